/*
 * Loads a native ad for one placement and renders it into a given RelativeLayout. loadAd creates
 * the ad and attaches a listener. On error, the listener shows the layout and hands the fallback
 * id to NativeAdLoader. On success, if the ad is still the current one, it clears the layout and
 * calls renderAd. renderAd inflates the ad layout, fills in the text, adds the AdChoices icon and
 * registers the clickable views. Exceptions from either method are caught and dropped.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdHelper
{
    public Activity activity;
    public NativeAd nativeAd;

    public NativeAdHelper(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Nothing is loaded when activity is null. Each call replaces nativeAd, which the load
     * callback compares against to ignore ads from earlier calls.
     */
    public void loadAd(final String placementId, final String fallbackId, final RelativeLayout layout)
    {
        try
        {
            if (activity != null)
            {
                nativeAd = new NativeAd(activity, placementId);

                nativeAd.setAdListener(new NativeAdListener()
                {
                    @Override
                    public void onError(Ad ad, AdError error)
                    {
                        // The layout is made visible even on error. The fallback load passes null
                        // as its own fallback, so at most one fallback is tried.
                        layout.setVisibility(View.VISIBLE);
                        if (activity != null)
                        {
                            // Fall back to the second ad unit when one is given
                            if (fallbackId != null && fallbackId.length() > 0)
                            {
                                new NativeAdLoader(activity).loadAd(fallbackId, null, layout);
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        // Compares by reference, so only the ad this helper currently holds is
                        // rendered.
                        if (nativeAd != null && nativeAd == ad)
                        {
                            layout.removeAllViews();
                            layout.setVisibility(View.VISIBLE);
                            renderAd(nativeAd, layout);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad)
                    {
                    }
                });

                nativeAd.loadAd();
            }
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * unregisterView runs first to detach the ad from views a previous render registered. The
     * layout is given to inflate only to supply layout parameters, because attachToRoot is false
     * and addView attaches the view explicitly.
     */
    public final void renderAd(final NativeAd ad, final RelativeLayout layout)
    {
        try
        {
            // Unregister last ad
            ad.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(activity);
            LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, layout,
                    false);
            layout.addView(adView);

            // Add the AdChoices icon
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

            AdChoicesView adChoicesView = new AdChoicesView(activity, ad, true);
            // Index 0 places the AdChoices view first in its container.
            adChoicesContainer.addView(adChoicesView, 0);

            AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(
                    R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(ad.getAdvertiserName());
            nativeAdBody.setText(ad.getAdBodyText());
            nativeAdSocialContext.setText(ad.getAdSocialContext());
            // INVISIBLE hides the button but keeps its space, so the layout does not shift when an
            // ad has no call to action.
            nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(ad.getAdCallToAction());
            sponsoredLabel.setText(ad.getSponsoredTranslation());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // The media and icon views are passed as their own arguments, and only the title and
            // the call-to-action button are in the clickable list.
            ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

        } catch (Exception ex)
        {
        }
    }


}

/*
 * Checks the promotional interstitial screen: it shows the statically held promo bitmap as its
 * background, opens the store page with a referrer for the package given in the extras, and
 * finishes on close.
 */
package org.gs.customlist.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PromoImageTask;
import videoplayer.freeplayer.videoplayer2019.AppStart;
import videoplayer.freeplayer.videoplayer2019.R;

@RunWith(RobolectricTestRunner.class)
public class InterstrialADActivityTest {

    /**
     * PromoImageTask.bitmap is static, so it is cleared to keep it out of later tests.
     */
    @After
    public void dropPromoImage() {
        PromoImageTask.bitmap = null;
    }

    @Test
    public void showsPromoImageOpensStorePageAndCloses() {
        // Set before the activity is built because the test expects that exact bitmap object as
        // the background.
        PromoImageTask.bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(AppStart.app(), InterstrialADActivity.class)
                .putExtra("appname", "Promo Game").putExtra("packagename", "com.promo.app").putExtra("desc", "Fun");
        InterstrialADActivity activity = Robolectric.buildActivity(InterstrialADActivity.class, intent).setup().get();
        BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.rootview).getBackground();
        assertSame(PromoImageTask.bitmap, background.getBitmap());

        activity.findViewById(R.id.rlt_install).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The package from the "packagename" extra is appended after the referrer parameter.
        assertEquals("https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=com.promo.app",
                store.getDataString());

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}

package org.gs.customlist.module;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AdBitmapHolder;
import unnamed.BaseActivity;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * Full-screen ad page. The background comes from the bitmap held in AdBitmapHolder, the close
 * button finishes the page, and the install area opens the store listing for the package passed in
 * the intent.
 */
public class InterstrialADActivity extends BaseActivity {


    public RelativeLayout rootLayout,installLayout;
    public ImageView closeButton;
    public String packageName="Package Name";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_interstrial_ad);
        LinearLayout llt_ad1 = (LinearLayout) findViewById(ViewIds.adContainerLayout);
        LinearLayout adSTRIP = (LinearLayout) findViewById(ViewIds.headerLayout);
        ImageView themeImage = (ImageView) findViewById(ViewIds.iv_image1);
        LinearLayout llt_ad = (LinearLayout) findViewById(ViewIds.adLayout);
        TextView tv_appName = (TextView) findViewById(ViewIds.tv_appname);
        RatingBar ratingbar = (RatingBar) findViewById(ViewIds.ratingbar1);
        TextView tv_downloads = (TextView) findViewById(ViewIds.tv_downloads);
        TextView tv_description = (TextView) findViewById(ViewIds.tv_discription);
        closeButton = (ImageView) findViewById(ViewIds.iv_close);
        rootLayout = (RelativeLayout) findViewById(ViewIds.rootview);
        installLayout = (RelativeLayout) findViewById(ViewIds.rlt_install);
        // The background is set only when a bitmap is already held. setBackground needs API 16;
        // older versions use setBackgroundDrawable. Any exception here is ignored and the page
        // still opens.
        try {
            if (AdBitmapHolder.bitmap != null) {
                BitmapDrawable drw= new BitmapDrawable(getResources(),AdBitmapHolder.bitmap);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootLayout.setBackground(drw);
                } else {
                    rootLayout.setBackgroundDrawable(drw);
                }
            }
        } catch (Exception e) {
        }





        String appname = getIntent().getStringExtra("appname");

        // Replaces the default field value. It is null when the extra is absent, and then the
        // install area does nothing.
        packageName = getIntent().getStringExtra("packagename");
        String description = getIntent().getStringExtra("desc");

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        installLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(packageName!=null) {
                    String url = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=" + packageName;
                    Intent openURL = new Intent(Intent.ACTION_VIEW);
                    openURL.setData(Uri.parse(url));
                    startActivity(openURL);
                }
            }
        });
    }


}

/*
 * Shows a full-screen promotion. onCreate inflates the layout and uses PromoImageTask.bitmap as
 * the page background when it holds an image. It also reads the promoted package from the
 * launching intent. The close button finishes the activity, and a tap on the install area opens
 * that package's store listing in whatever app handles the web link.
 */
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

import unnamed.PromoImageTask;
import androidx.appcompat.app.AppCompatActivity;
import videoplayer.freeplayer.videoplayer2019.R;

/**
 * Full-screen ad page. The background comes from the bitmap held in PromoImageTask, the close
 * button finishes the page, and the install area opens the store listing for the package passed in
 * the intent.
 */
public class InterstrialADActivity extends AppCompatActivity {


    public RelativeLayout rootLayout,installLayout;
    public ImageView closeButton;
    public String packageName="Package Name";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstrial_ad);
        LinearLayout llt_ad1 = (LinearLayout) findViewById(R.id.adContainerLayout);
        LinearLayout adSTRIP = (LinearLayout) findViewById(R.id.headerLayout);
        ImageView themeImage = (ImageView) findViewById(R.id.iv_image1);
        LinearLayout llt_ad = (LinearLayout) findViewById(R.id.adLayout);
        TextView tv_appName = (TextView) findViewById(R.id.tv_appname);
        RatingBar ratingbar = (RatingBar) findViewById(R.id.ratingbar1);
        TextView tv_downloads = (TextView) findViewById(R.id.tv_downloads);
        TextView tv_description = (TextView) findViewById(R.id.tv_discription);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        rootLayout = (RelativeLayout) findViewById(R.id.rootview);
        installLayout = (RelativeLayout) findViewById(R.id.rlt_install);
        // Any failure while setting the background is swallowed, so the page still opens, just
        // without the image.
        try {
            if (PromoImageTask.bitmap != null) {
                BitmapDrawable drw= new BitmapDrawable(getResources(),PromoImageTask.bitmap);
                // setBackground exists only from API level 16; older devices fall back to
                // setBackgroundDrawable.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootLayout.setBackground(drw);
                } else {
                    rootLayout.setBackgroundDrawable(drw);
                }
            }
        } catch (Exception e) {
        }





        String appname = getIntent().getStringExtra("appname");

        // getStringExtra returns null when the extra is absent. That replaces the default value
        // and makes the install tap do nothing.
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
                    // The listing URL carries a referrer parameter ahead of the package id.
                    // ACTION_VIEW leaves it to the system to pick the app that opens it.
                    String url = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=" + packageName;
                    Intent openURL = new Intent(Intent.ACTION_VIEW);
                    openURL.setData(Uri.parse(url));
                    startActivity(openURL);
                }
            }
        });
    }


}

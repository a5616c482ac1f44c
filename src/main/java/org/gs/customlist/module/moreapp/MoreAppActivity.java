/*
 * Shows promoted apps the user has not installed, plus a rewarded-video row, and keeps a coin
 * balance in preferences that sets an ad-free flag once it reaches 100. On create, the list is
 * fetched from a remote JSON config when the network is up; otherwise it is rebuilt from the last
 * saved list. The response handler drops installed apps and saves the rest under the app-list key.
 * On each resume that saved list is checked again: entries whose package is now installed earn
 * their coin value and are removed. A rewarded-ad listener adds 25 coins per reward.
 */
package org.gs.customlist.module.moreapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.gs.customlist.module.classess.MoreAppResponse;
import videoplayer.freeplayer.videoplayer2019.Utils.CustomTextview;

import unnamed.AdHelper;
import unnamed.AdSettings;
import unnamed.R;
import unnamed.MoreAppAdapter;
import unnamed.MoreAppItemDecoration;
import unnamed.PrefKeys;
import unnamed.PreferenceUtils;
import unnamed.RewardedAdManager;
import unnamed.SharedPrefs;
import androidx.appcompat.app.AppCompatActivity;

public class MoreAppActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public MoreAppAdapter adapter;
    public CustomTextview coinText, messageText;
    public TextView showButton;
    public boolean videoRewardPending;

    /**
     * Static route to hasPackage, used by the response handler to filter out apps that are already
     * installed.
     */
    public static boolean isAppInstalledFor(MoreAppActivity moreAppActivity, String appId) {
        return moreAppActivity.hasPackage(appId);
    }

    /**
     * Looks the package up with no flags; a NameNotFoundException means it is absent, and any
     * successful lookup counts as installed.
     */
    public final boolean hasPackage(String packageName) {
        try {
            this.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A stored value of -1 (the default asked for here) means no balance yet, so 0 is written
     * first; e.g. no key and i = 25 stores 25, while a stored 40 becomes 65. Only the stored
     * balance changes: coinText and the 100-coin check are left untouched.
     */
    public void addCoins(int i) {
        int coin = PreferenceUtils.getInt2(this.getApplicationContext(), AdSettings.COIN_KEY, -1);
        if (coin == -1) {
            PreferenceUtils.putInt(this.getApplicationContext(), AdSettings.COIN_KEY, 0);
            coin = 0;
        }
        PreferenceUtils.putInt(this.getApplicationContext(), AdSettings.COIN_KEY, i + coin);
    }

    /**
     * Rebuilds the offline list from the saved JSON. An absent or empty saved list gives an empty
     * result rather than null; otherwise only entries whose app_id is not installed are kept.
     */
    public ArrayList<MoreAppItemClass> getNotInstalledApps() {
        ArrayList<MoreAppItemClass> result;
        ArrayList<MoreAppItemClass> result2 = new ArrayList<>();
        Gson gson = new Gson();
        ArrayList<MoreAppItemClass> list = gson.fromJson(PreferenceUtils.getString(this.getApplicationContext(), AdSettings.APP_LIST_KEY), new TypeToken<ArrayList<MoreAppItemClass>>() {
        }.getType());
        if (list == null || list.size() <= 0) {
            result = result2;
        } else {
            for (int i = 0; i < list.size(); i++) {
                Log.e("=>>>>", "" + list.get(i).getApp_id());
                if (!hasPackage(list.get(i).getApp_id())) {
                    result2.add(list.get(i));
                }
            }
            result = result2;
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_more_app);
        RewardedAdManager.getInstance().attach(this);
        // Must run before setupRecyclerView, because it assigns messageText, which the recycler
        // setup and loadRemoteAppList show when there is no data or no network.
        this.setupVideoView();
        this.setupRecyclerView();
        this.registerRewardListener();
        // The toolbar's up arrow is handled in onOptionsItemSelected, which closes the screen.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_apppurchase, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every return to the screen, so an app installed from the list is credited
            // when the user comes back. It relies on coinText, which onCreate has already set. Any
            // exception is ignored.
            this.checkInstalledApps(this.getApplicationContext());
        } catch (Exception e) {
        }
    }

    /**
     * With a network, this hides the message and sends an asynchronous GET with a 60-second
     * timeout. The URL comes from preferences, with a built-in default when none is stored, and
     * MoreAppResponseHandler handles the result. Without a network it only shows the message.
     */
    public void loadRemoteAppList() {
        if (new AdHelper(this).isNetworkAvailable()) {
            this.messageText.setVisibility(View.GONE);
            RequestParams params = new RequestParams();
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(60000);
            String listUrl = SharedPrefs.getString(this, PrefKeys.APP_LIST_URL);
            client.get(listUrl != null ? listUrl : "https://config.example/adremove_module.json", params, new MoreAppResponseHandler());
        } else {
            this.messageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each reward adds 25 coins through addCoins and restores the show button's background, if the
     * button exists.
     */
    public final void registerRewardListener() {
        RewardedAdManager.Listener listener = new RewardedAdManager.Listener() {
            @Override
            public void onRewarded() {
                MoreAppActivity.this.addCoins(25);
                if (MoreAppActivity.getInstallButton(MoreAppActivity.this) != null) {
                    MoreAppActivity.getInstallButton(MoreAppActivity.this).setBackgroundResource(R.drawable.install_grid_btn);
                }
            }
        };
        RewardedAdManager.getInstance().addListener(listener);
    }

    public final void setupRecyclerView() {
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(MoreAppActivity.this);
        recyclerView.setLayoutManager(mLayoutManager1);
        // Online, the adapter is created later by the response handler. Offline, the filtered
        // saved list is used, or the message is shown when nothing is left.
        if (new AdHelper(MoreAppActivity.this.getApplicationContext()).isNetworkAvailable()) {
            this.loadRemoteAppList();
        } else {
            ArrayList<MoreAppItemClass> data2 = new ArrayList<>();
            data2 = this.getNotInstalledApps();
            if (data2 != null && data2.size() > 0) {
                this.adapter = new MoreAppAdapter(this, this.getNotInstalledApps());
                this.recyclerView.setAdapter(adapter);
            } else {
                this.messageText.setVisibility(View.VISIBLE);
            }
        }
        this.recyclerView.addItemDecoration(new MoreAppItemDecoration(this));
        // On the online path this.adapter is still unset at this point; the response handler
        // attaches the real adapter when the request completes.
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // coinText is assigned last. checkInstalledApps and awardCoins write to it, so they depend
        // on this setup having run.
        this.coinText = (CustomTextview) this.findViewById(R.id.txt_coin);
    }

    /**
     * Fills the included row with the video icon and texts, and turns its button into SHOW.
     */
    public final void setupVideoView() {
        this.messageText = (CustomTextview) this.findViewById(R.id.txt_msg);
        View view = this.findViewById(R.id.include_videoview);
        ((ImageView) view.findViewById(R.id.imgicon)).setImageResource(R.drawable.img_purchase_video);
        ((TextView) view.findViewById(R.id.txtappname)).setText("Watch Video");
        ((TextView) view.findViewById(R.id.txtdesc)).setText("Earn 25 Coins by watching video");
        this.showButton = (TextView) view.findViewById(R.id.tvInstal);
        this.showButton.setText("SHOW");
        this.showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When no rewarded ad object exists, the tap does nothing. When one exists but
                    // is not loaded, a toast is shown instead.
                    if (RewardedAdManager.getInstance().getRewardedAd() != null) {
                        if (RewardedAdManager.getInstance().getRewardedAd().isLoaded()) {
                            RewardedAdManager.getInstance().getRewardedAd().show();
                            videoRewardPending = false;
                        } else {
                            Toast.makeText(MoreAppActivity.this, "Now Video Ad not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Static accessor the reward listener uses to reach the show button.
     */
    public static TextView getInstallButton(MoreAppActivity activity) {
        return activity.showButton;
    }

    // Credits coins for saved apps that are now installed and drops them from the saved list.
    public void checkInstalledApps(Context context) {
        try {
            Gson gson = new Gson();
            ArrayList<MoreAppItemClass> list = gson.fromJson(PreferenceUtils.getString(context, AdSettings.APP_LIST_KEY), new TypeToken<ArrayList<MoreAppItemClass>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                // After a removal, i is stepped back so that the element shifted into slot i is
                // checked too. For example, with [A, B] and A installed, A is removed, i goes to
                // -1 and then 0, and B is checked.
                for (int i = 0; i < list.size(); i++) {
                    if (this.isPackageInstalled(list.get(i).getApp_id())) {
                        this.awardCoins(context, list.get(i).getCoin());
                        // Removes by object; the element at index i is the one matched.
                        list.remove(list.get(i));
                        i--;
                    }
                }
                // Re-read after all awards, with 0 as the default; a stored -1 is shown as 0.
                int total = PreferenceUtils.getInt2(context, AdSettings.COIN_KEY, 0);
                if (total == -1) {
                    this.coinText.setText("0");
                } else {
                    this.coinText.setText("" + total);
                }
                // Saves the reduced list, so each installed app is credited only once across
                // resumes.
                PreferenceUtils.putString(context, AdSettings.APP_LIST_KEY, gson.toJson(list, new TypeToken<ArrayList<MoreAppItemClass>>() {
                }.getType()));
                // At 100 or more coins, the ad-free flag is set, the balance is reset to 0 and the
                // screen closes.
                if (total >= 100) {
                    PreferenceUtils.putBoolean(this.getApplicationContext(), AdSettings.AD_FREE_KEY, true);
                    PreferenceUtils.putInt(this.getApplicationContext(), AdSettings.COIN_KEY, 0);
                    Toast.makeText(this, "Restart app and Enjoy ad free version..", Toast.LENGTH_SHORT).show();
                    this.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the same installed/not-installed answer as hasPackage, but asks for activity info in
     * the lookup.
     */
    public boolean isPackageInstalled(String packageName) {
        boolean found = true;
        try {
            this.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    /**
     * Adds a reward, treating a stored -1 as 0, then updates the display and the stored balance.
     * For example, a stored 80 plus coin 30 gives 110, which is at least 100, so the ad-free flag
     * is set, the balance is reset to 0 and the screen finishes.
     */
    public void awardCoins(Context context, int coin) {
        int total = PreferenceUtils.getInt2(context, AdSettings.COIN_KEY, 0);
        if (total == -1) {
            this.coinText.setText("0");
            PreferenceUtils.putInt(context, AdSettings.COIN_KEY, 0);
            total = 0;
        }
        int total2 = total + coin;
        this.coinText.setText("" + total2);
        PreferenceUtils.putInt(context, AdSettings.COIN_KEY, total2);
        if (total2 >= 100) {
            PreferenceUtils.putBoolean(this.getApplicationContext(), AdSettings.AD_FREE_KEY, true);
            PreferenceUtils.putInt(this.getApplicationContext(), AdSettings.COIN_KEY, 0);
            Toast.makeText(this, "Restart app and Enjoy ad free version..", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    /**
     * onStart shows a progress dialog before the request. onSuccess and onFailure dismiss it only
     * while the activity is not finishing.
     */
    public class MoreAppResponseHandler extends AsyncHttpResponseHandler {
        public ProgressDialog progressDialog;

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            try {
                if (this.progressDialog != null && !MoreAppActivity.this.isFinishing() && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                ArrayList<MoreAppItemClass> item_list = new ArrayList<>();
                // Decodes the body with the platform default charset.
                String jsonString = new String(response);
                Gson gson = new Gson();
                Type type = new com.google.gson.reflect.TypeToken<ArrayList<MoreAppItemClass>>() {
                }.getType();
                // Parses the body into the MoreAppResponse wrapper, then copies the title, app_id,
                // url_m and coin of each not-installed entry into a MoreAppItemClass.
                MoreAppResponse result = gson.fromJson(jsonString, MoreAppResponse.class);
                if (result.getData() != null && result.getData().size() > 0) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (!MoreAppActivity.isAppInstalledFor(MoreAppActivity.this, result.getData().get(i).getApp_id())) {
                            item_list.add(new MoreAppItemClass(result.getData().get(i).getTitle(), result.getData().get(i).getApp_id(), result.getData().get(i).getUrl_m(), result.getData().get(i).getCoin()));
                        }
                    }
                }
                if (item_list.size() > 0) {
                    MoreAppActivity.this.adapter = new MoreAppAdapter(MoreAppActivity.this, item_list);
                    MoreAppActivity.this.recyclerView.setAdapter(MoreAppActivity.this.adapter);
                    // Saves the filtered list for checkInstalledApps and the offline path. Apps
                    // already installed at fetch time are left out, so they never earn coins.
                    PreferenceUtils.putString(MoreAppActivity.this, AdSettings.APP_LIST_KEY, gson.toJson(item_list, type));
                } else {
                    // With no entries left, the saved list keeps its previous contents.
                    MoreAppActivity.this.messageText.setVisibility(View.VISIBLE);
                    MoreAppActivity.this.messageText.setText("No data available");
                    Toast.makeText(MoreAppActivity.this, "No data available", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            try {
                if (this.progressDialog != null && !MoreAppActivity.this.isFinishing() && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                // On failure only the message is shown; the saved list and adapter stay as they
                // were.
                MoreAppActivity.this.messageText.setVisibility(View.VISIBLE);
            } catch (Exception e1) {
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            this.progressDialog = new ProgressDialog(MoreAppActivity.this);
            this.progressDialog.setMessage("Please wait..");
            this.progressDialog.show();
        }
    }
}

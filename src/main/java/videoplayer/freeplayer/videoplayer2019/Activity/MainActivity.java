/*
 * Runs the app's main screen: it asks for storage read and write access, then builds a three-page
 * pager (Video, Folder, Secret) with custom tab views, a search bar and a toolbar that switches to
 * selection actions while MyApplication.selectedVideos is non-empty. The activity, the page
 * fragments and the list adapters talk through static Handler fields, using what codes such as
 * 1000 for a search query and 100 for select all, and an empty message to reset selection. Hiding
 * moves the selected files into a hidden folder under external storage and records each name's
 * original folder in hiddenPathMap, which is saved as JSON. Unhiding reads that map to move the
 * files back and rewrites their MediaStore rows. setupUi must run before the static handlers
 * exist, and it also schedules the delayed rating, update, notification and ad prompts.
 */
package videoplayer.freeplayer.videoplayer2019.Activity;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.gs.customlist.module.apimaster.CustomNotification;
import org.gs.customlist.module.moreapp.MoreAppActivity;

import unnamed.VideoPagerAdapter;
import unnamed.AdHelper;
import unnamed.AdSettings;
import unnamed.FolderFragment;
import unnamed.VideoListFragment;
import unnamed.RecyclerFragment;
import unnamed.VideoItem;
import unnamed.FileDeleteTask;
import unnamed.VideoLoaderTask;
import unnamed.SharedPrefs;
import unnamed.SaveDataTask;
import unnamed.AdListener;
import unnamed.RateListener;
import unnamed.PrefKeys;
import unnamed.BottomSheetDialog;
import unnamed.SetupChecker;
import unnamed.AdManager;
import unnamed.RateMeDialog;
import unnamed.RatingDialog;
import unnamed.VideoListAdapter;
import unnamed.HiddenListAdapter;
import unnamed.PreferenceUtils;
import unnamed.VideoListAdapter3;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;
import videoplayer.freeplayer.videoplayer2019.Utils.CustomViewPager;

/**
 * Several fields are static, and the two static task classes at the end use hiddenPathMap,
 * movedFile, gson and selectionHandler directly, with no reference to an activity instance.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in setupUi; the handlers below read getCurrentItem() from it to route messages,
     * with 0 for Video, 1 for Folder and 2 for Secret.
     */
    public static CustomViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Last tab position recorded by onTabSelected. onTabUnselected reads it before onTabSelected
     * overwrites it, so it still names the tab being left at that point.
     */
    public int selectedTab = 0;
    public ImageView backArrowButton, sortButton, searchButton, moreOptionButton, hideButton, unhideButton, deleteButton, mainBackButton, selectAllButton, moreAppButton;
    public TextView headerText;
    /**
     * Parallel to tabTitles, indexed by tab position; the tab loop in setupUi indexes both arrays,
     * so the pager must not have more than three pages.
     */
    public int[] tabIcons = {
            R.drawable.ic_video,
            R.drawable.ic_folder,
            R.drawable.ic_hiddedvideo
    };
    public String[] tabTitles = {
            "Video",
            "Folder",
            "Secret"
    };
    public RelativeLayout searchToolbar;
    public EditText searchText;
    /**
     * Destination of the file most recently moved by HideTask or UnhideTask; both tasks overwrite
     * this one shared field for each item.
     */
    public static File movedFile;
    /**
     * Both stay null until setupUi creates them; a sendMessage call on either before then throws
     * NullPointerException.
     */
    public static Handler selectionHandler, headerHandler;
    public static Gson gson = new Gson();
    /**
     * Maps a bare file name to the folder path the file was hidden from. setupUi replaces it with
     * the stored map, and it can then be null because Gson returns null for null or empty JSON, so
     * both tasks check for null before using it.
     */
    public static HashMap<String, String> hiddenPathMap = new HashMap<>();

    /**
     * Folder name last received by headerHandler, reused when the user returns to the Folder tab
     * while a folder is open.
     */
    public String openFolderName;
    /**
     * Sort choice pending in the open sort dialog; it is written to preferences only when OK is
     * tapped.
     */
    public String sortOrder;
    /**
     * Requested together under request code 1; onRequestPermissionsResult takes grantResults[0] as
     * read and grantResults[1] as write, following this order.
     */
    public String permissions[] = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * A TypeToken subclass keeps the generic type that erasure removes, so Gson can rebuild a
     * HashMap<String, String> rather than a map of raw objects.
     */
    public Type mapType = new TypeToken<HashMap<String, String>>() {
    }.getType();


    /**
     * Posts to a Handler on the calling thread's looper and runs after 4000 ms; any exception from
     * the update prompt is swallowed.
     */
    public void checkAppStatus() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AdManager.getInstance().showUpdatePrompt(getPackageName());
                } catch (Exception ex) {
                }
            }
        }, 4 * 1000);
    }


    @Override
    public void onBackPressed() {
        // Back is intercepted: with a network the RateMeDialog is shown and this method does not
        // finish the activity itself; without one the activity finishes at once.
        AdHelper adHelper = new AdHelper(this);
        if (adHelper.isNetworkAvailable()) {
            new RateMeDialog(this).show();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because setupUi looks up every view by id.
        setContentView(R.layout.activity_main);

        // setupUi runs only once both permissions are held, either here or later from
        // onRequestPermissionsResult.
        if (!hasStoragePermissions())
            requestStoragePermissions();
        else {
            setupUi();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {

        // Code 1 matches requestStoragePermissions and the retry in the confirm dialog below.
        if (requestCode == 1 && grantResults != null && grantResults.length > 0) {
            boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            // Both grants are required; a grant of only one of the two takes the denied branch.
            if (readGranted && writeGranted) {
                Toast.makeText(this, "Permission Granted, Now you can access data and camera.", Toast.LENGTH_LONG).show();
                setupUi();

            } else {
                Toast.makeText(this, "Permission Denied, You cannot access data and camera.", Toast.LENGTH_LONG).show();
                // The retry dialog appears only when the system asks for a rationale for both
                // permissions; otherwise only the toast is shown and setupUi does not run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showConfirmDialog("You need to allow access to all the permissions", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(MainActivity.this.permissions, 1);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Three seconds after being called, starts the CustomNotification service with the stored
     * action string, provided a network is present and the action is non-empty.
     */
    public final void startNotificationService() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AdHelper adHelper = new AdHelper(getApplicationContext());
                    if (adHelper.isNetworkAvailable()) {
                        // A null or empty action string means no service is started.
                        String action = PreferenceUtils.getString(MainActivity.this, AdSettings.notificationActionKey);
                        if (action != null && action.length() > 0) {
                            CustomNotification cn = new CustomNotification(MainActivity.this);
                            // From Android O the foreground variant is used; the service started
                            // that way is then expected to call startForeground.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                startForegroundService(new Intent(getApplicationContext(), cn.getClass()).putExtra("action", "" + action));
                            else
                                startService(new Intent(getApplicationContext(), cn.getClass()).putExtra("action", "" + action));
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        }, 3000);
    }

    /**
     * Called two seconds after setupUi, and exceptions from the rating flow are ignored.
     */
    public void showAdIfNeeded() {
        try {
            // This runs only while RATE_ENABLED is true. Completing the rate flow clears the
            // key, so the prompt does not come back after that.
            if (PreferenceUtils.getBoolean2(this, AdSettings.RATE_ENABLED)) {
                // Only onRateClicked does anything; the other three callbacks are left empty.
                RateListener rateListener = new RateListener()
                {
                    @Override
                    public void onRateClicked()
                    {
                        PreferenceUtils.putBoolean(MainActivity.this, AdSettings.RATE_ENABLED, false);
                    }

                    @Override
                    public void onRateUnavailable()
                    {
                    }

                    @Override
                    public void onUpdatePending()
                    {
                    }

                    @Override
                    public void onRateDialogShown()
                    {
                    }
                };
                // The listener is set before showRateDialogIfNeeded so that callbacks arising from
                // that call reach it.
                AdManager.getInstance().setRateListener(rateListener);
                AdManager.getInstance().showRateDialogIfNeeded();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true only when both the read and the write permission are granted.
     */
    public final boolean hasStoragePermissions() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("RestrictedApi")
    public final void setupUi() {
        // Restores the hidden-file map saved by HideTask before any hide or unhide task can run.
        hiddenPathMap = gson.fromJson(SharedPrefs.getHiddenPathsJson(this), mapType);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        headerText = (TextView) findViewById(R.id.headerTxt);
        sortButton = (ImageView) findViewById(R.id.sortDialog);
        searchButton = (ImageView) findViewById(R.id.searchDialog);
        moreOptionButton = (ImageView) findViewById(R.id.moreOption);
        backArrowButton = (ImageView) findViewById(R.id.backArrow);
        hideButton = (ImageView) findViewById(R.id.hideSelectedVideo);
        unhideButton = (ImageView) findViewById(R.id.unhideSelectedVideo);
        deleteButton = (ImageView) findViewById(R.id.deleteSelectedVideo);
        selectAllButton = (ImageView) findViewById(R.id.selectall);
        searchToolbar = (RelativeLayout) findViewById(R.id.searchToolbar);
        searchText = (EditText) findViewById(R.id.searchTxt);
        mainBackButton = (ImageView) findViewById(R.id.mainback);
        moreAppButton = (ImageView) findViewById(R.id.more_app);

        try{
            // A failure to load the animator, or a result that is not an ObjectAnimator, is
            // caught, and the button then simply does not rotate.
            ObjectAnimator a = (ObjectAnimator)AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.rotateanimation);
            a.setTarget(moreAppButton);
            a.start();
        }catch (Exception e){

        }

        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MoreAppActivity.class);
                // NEW_TASK is set because the intent is started with the application context in
                // mind.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        mainBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText(null) empties the box, which fires the search watcher with empty text,
                // so the current page receives an empty query and restores its list.
                searchText.setText(null);
                MyApplication.isRefreshing = false;
                searchToolbar.setVisibility(View.GONE);
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // An empty query is sent too, so clearing the box restores the page's list.
                    // Message code 1000 carries the query string in obj to the current page's
                    // handler.
                    Message m = new Message();
                    // A fresh Message is built on each keystroke because a Message that has
                    // already been sent cannot be sent again.
                    m.what = 1000;
                    m.obj = s.toString();
                    if (viewPager.getCurrentItem() == 0) {
                        // A null handler on the current page throws here, and the catch below
                        // drops that keystroke's query.
                        RecyclerFragment.dataHandler.sendMessage(m);
                    } else if (viewPager.getCurrentItem() == 1) {
                        FolderFragment.dataHandler.sendMessage(m);
                    } else if (viewPager.getCurrentItem() == 2) {
                        VideoListFragment.uiHandler.sendMessage(m);
                    }
                } catch (Exception ignored) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sets the header from folder-open state. It returns false, so Handler's own handleMessage
        // also runs, which does nothing for this Handler.
        headerHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // With isFolderOpen set, the header shows msg.obj and the back arrow appears. If obj
                // is null, toString throws and the previous openFolderName is kept.
                if (MyApplication.isFolderOpen) {
                    try {
                        openFolderName = msg.obj.toString();
                    } catch (Exception e) {

                    }
                    backArrowButton.setVisibility(View.VISIBLE);
                    headerText.setText(openFolderName);
                } else {
                    backArrowButton.setVisibility(View.GONE);
                    headerText.setText(getResources().getString(R.string.app_name));
                }
                return false;
            }
        });
        // Page positions 0, 1 and 2 come from VideoPagerAdapter and must match the routing used by
        // search, delete and select all.
        viewPager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), this));
        // A limit of 3 with three pages keeps every page created while any one of them is shown.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        // Replaces each tab's view with a custom icon and title layout; getTabAt(i) is non-null
        // here because i stays below getTabCount().
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout tabView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tablayout, null);
            TextView tabTxt = (TextView) tabView.findViewById(R.id.tabTxt);
            ImageView tabimg = (ImageView) tabView.findViewById(R.id.tabIcon);
            tabTxt.setText(tabTitles[i]);
            tabimg.setImageDrawable(getResources().getDrawable(tabIcons[i]));

            // Tab 0 starts in the primary colour because the pager opens on page 0; the others
            // start grey.
            if (i == 0) {
                tabTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                tabimg.setColorFilter(getResources().getColor(R.color.colorPrimary));
            } else {
                tabTxt.setTextColor(getResources().getColor(R.color.colorGray));
                tabimg.setColorFilter(getResources().getColor(R.color.colorGray));
            }
            tabLayout.getTabAt(i).setCustomView(tabView);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing the text also passes through the search watcher as an empty query.
                searchText.setText("");
                MyApplication.isRefreshing = false;
                searchToolbar.setVisibility(View.GONE);

                // Switching pages drops any multi-selection so that actions such as delete cannot
                // apply to items on another page. The empty message makes selectionHandler restore
                // the normal toolbar, 201 redraws the Video tab's rows unmarked, and the Folder and
                // Secret tabs' adapters leave selection mode on their empty message.
                if (MyApplication.selectedVideos.size() != 0) {
                    MyApplication.selectedVideos.clear();
                    MyApplication.isLocked = true;
                    selectionHandler.sendMessage(new Message());
                    RecyclerFragment.refreshHandler.sendEmptyMessage(201);
                    if (VideoListAdapter.handler != null)
                        VideoListAdapter.handler.sendMessage(new Message());
                    if (HiddenListAdapter.handler != null)
                        HiddenListAdapter.handler.sendMessage(new Message());
                }

                // The Secret page has no sort button; the other two pages show it.
                if (position == 2) {
                    sortButton.setVisibility(View.GONE);
                } else {
                    sortButton.setVisibility(View.VISIBLE);
                }
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                try {
                    // Recorded here so that the next onTabUnselected can grey this tab.
                    selectedTab = tabLayout.getSelectedTabPosition();
                    try {
                        // A failure to recolour is logged and does not stop the header update
                        // below.
                        View tabView = tabLayout.getTabAt(selectedTab).getCustomView();
                        TextView tabTxt = (TextView) tabView.findViewById(R.id.tabTxt);
                        ImageView tabimg = (ImageView) tabView.findViewById(R.id.tabIcon);
                        tabTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tabimg.setColorFilter(getResources().getColor(R.color.colorPrimary));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the Folder page may keep the back arrow and a non-default header, and
                    // only while MyApplication.isFolderOpen is set.
                    if (selectedTab == 0 || selectedTab == 2) {
                        backArrowButton.setVisibility(View.GONE);
                        headerText.setText(getResources().getString(R.string.app_name));
                    } else {
                        if (MyApplication.isFolderOpen) {
                            backArrowButton.setVisibility(View.VISIBLE);
                            // If no folder is open, the header and arrow are left as they were.
                            headerText.setText(openFolderName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                try {
                    // TabLayout calls onTabUnselected before onTabSelected, so selectedTab still
                    // holds the old position here; for example, going from tab 0 to tab 2 greys
                    // tab 0, then onTabSelected sets selectedTab to 2 and colours tab 2.
                    View tabView = tabLayout.getTabAt(selectedTab).getCustomView();
                    TextView tabTxt = (TextView) tabView.findViewById(R.id.tabTxt);
                    ImageView tabimg = (ImageView) tabView.findViewById(R.id.tabIcon);
                    tabTxt.setTextColor(getResources().getColor(R.color.colorGray));
                    tabimg.setColorFilter(getResources().getColor(R.color.colorGray));

                } catch (Exception ignored) {

                }
            }
        });

        backArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does no navigation itself; FolderFragment.backHandler receives an
                // empty message.
                FolderFragment.backHandler.sendMessage(new Message());

            }
        });

        selectionHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // A non-empty selection swaps the normal toolbar for delete, select all and hide.
                // The unhide button is not shown in this branch, only hidden in the other.
                if (MyApplication.selectedVideos.size() != 0) {
                    sortButton.setVisibility(View.GONE);
                    moreOptionButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                    moreAppButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    selectAllButton.setVisibility(View.VISIBLE);
                    hideButton.setVisibility(View.VISIBLE);
                } else {
                    hideButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    selectAllButton.setVisibility(View.GONE);
                    unhideButton.setVisibility(View.GONE);
                    moreOptionButton.setVisibility(View.VISIBLE);
                    moreAppButton.setVisibility(View.VISIBLE);
                    sortButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);

                    // Resets the select-all toggle so that the next selection starts from the
                    // unselected icon.
                    allSelected = false;
                    selectAllButton.setImageResource(R.drawable.ic_unselectall);
                }
                return false;
            }
        });

        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSortDialog(MainActivity.this);
            }
        });

        moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchToolbar.setVisibility(View.VISIBLE);
                // Only makes the field focusable; it does not request focus or open the keyboard.
                searchText.setFocusable(true);
            }
        });

        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Confirmation")
                        .setMessage("Do you want to Hide the video?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Passes MyApplication.selectedVideos itself, so HideTask reads
                                // and clears the same list object.
                                new HideTask(MyApplication.selectedVideos, MainActivity.this).execute();

                            }
                        })

                        .setNegativeButton("Cancel", null)
                        .create()
                        .show();
            }
        });

        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Confirmation")
                        .setMessage("Do you want to Unhide the video?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The same shared selection list goes to UnhideTask, which updates
                                // its items in place.
                                new UnhideTask(MyApplication.selectedVideos, MainActivity.this).execute();

                            }
                        })

                        .setNegativeButton("Cancel", null)
                        .create()
                        .show();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty selection the button shows no dialog and deletes nothing.
                if (MyApplication.selectedVideos.size() != 0) {

                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("Confirmation")
                            .setMessage("Do you want to Delete the video?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // File objects are built from each selected item's path at the
                                    // moment OK is tapped.
                                    ArrayList<File> filelist = new ArrayList<>();
                                    for (int i = 0; i < MyApplication.selectedVideos.size(); i++) {
                                        filelist.add(new File(MyApplication.selectedVideos.get(i).getPath()));
                                    }

                                    // Video and Secret delete against their fragment's full list
                                    // and skip the task when that list is null or empty; Folder
                                    // passes the selection list in its place.
                                    if (viewPager.getCurrentItem() == 0) {
                                        if (RecyclerFragment.videoList != null && RecyclerFragment.videoList.size() > 0) {
                                            new FileDeleteTask(MainActivity.this, RecyclerFragment.videoList, filelist, RecyclerFragment.deleteHandler, "Video").execute();
                                        }
                                    } else if (viewPager.getCurrentItem() == 1) {

                                        new FileDeleteTask(MainActivity.this, MyApplication.selectedVideos, filelist, FolderFragment.deleteHandler, "Folder").execute();
                                    } else if (viewPager.getCurrentItem() == 2) {
                                        if (VideoListFragment.videoList != null && VideoListFragment.videoList.size() > 0) {
                                            new FileDeleteTask(MainActivity.this, VideoListFragment.videoList, filelist, VideoListFragment.deleteHandler, "Hidden").execute();
                                        }
                                    }

                                }
                            })

                            .setNegativeButton("Cancel", null)
                            .create()
                            .show();
                }
            }
        });

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles between two states; the icon and allSelected always change together
                // here.
                if (!allSelected) {
                    selectAllButton.setImageResource(R.drawable.ic_selectall);
                    allSelected = true;
                    Message message = new Message();
                    // What code 100 asks the current page's adapter to select everything; the
                    // empty message in the other branch, with what 0, clears the selection.
                    message.what = 100;
                    if (viewPager.getCurrentItem() == 0) {
                        if (VideoListAdapter3.messageHandler != null)

                            VideoListAdapter3.messageHandler.sendMessage(message);
                    } else if (viewPager.getCurrentItem() == 1) {
                        if (VideoListAdapter.handler != null)
                            VideoListAdapter.handler.sendMessage(message);
                    } else if (viewPager.getCurrentItem() == 2) {
                        if (HiddenListAdapter.handler != null)
                            HiddenListAdapter.handler.sendMessage(message);
                    }
                } else {
                    selectAllButton.setImageResource(R.drawable.ic_unselectall);
                    allSelected = false;

                    // Here the handlers are used without the null checks of the select branch.
                    if (viewPager.getCurrentItem() == 0) {
                        VideoListAdapter3.messageHandler.sendMessage(new Message());
                    } else if (viewPager.getCurrentItem() == 1) {
                        VideoListAdapter.handler.sendMessage(new Message());
                    } else if (viewPager.getCurrentItem() == 2) {
                        HiddenListAdapter.handler.sendMessage(new Message());
                    }
                }
            }
        });

        try {
            // An exception at any step skips every later step in this block. Otherwise, counted
            // from now, the rating check fires at 1500 ms, showAdIfNeeded at 2000 ms, the ad check
            // at 2500 ms, the notification service at 3000 ms and the update prompt at 4000 ms.
            AdManager.getInstance().init(this, null, null);
            AdManager.getInstance().showUpdateDialog();
            scheduleDelayedChecks();
            checkAppStatus();
            startNotificationService();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAdIfNeeded();
                }
            }, 2000);

        } catch (Exception ex) {
        }
    }

    /**
     * Schedules two network-gated checks on the main looper: the rating dialog, then an ad.
     */
    public final void scheduleDelayedChecks() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AdHelper adHelper = new AdHelper(MainActivity.this.getApplicationContext());
                    if (adHelper.isNetworkAvailable()) {
                        SetupChecker setupChecker = new SetupChecker(MainActivity.this);

                        // The rating dialog is skipped only when isSetupDone() is false and ratingShownKey is
                        // already true.
                        if (setupChecker.isSetupDone()) {
                            new RatingDialog(MainActivity.this).showDialog();
                        } else {
                            if (!PreferenceUtils.getBoolean2(MainActivity.this.getApplicationContext(), AdSettings.ratingShownKey)) {
                                new RatingDialog(MainActivity.this).showDialog();
                            }
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        }, 1500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AdHelper adHelper = new AdHelper(MainActivity.this.getApplicationContext());
                    if (adHelper.isNetworkAvailable()) {
                        // loadStoredIds runs before showAd, and only when canShowAds allows it.
                        // AD_FREE_KEY then stops the ad itself.
                        if (AdManager.getInstance().canShowAds((Context) MainActivity.this)) {
                            AdManager.getInstance().loadStoredIds();
                            if (!PreferenceUtils.getBoolean2(MainActivity.this.getApplicationContext(), AdSettings.AD_FREE_KEY)) {
                                AdManager.getInstance().showAd();
                            }
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        }, 1500 * 10 / 6);
    }

    /**
     * Static entry point that only forwards to the given activity's showSortDialog.
     */
    public static void openSortDialog(final MainActivity context) {
        context.showSortDialog();
    }

    public final void showSortDialog() {
        final BottomSheetDialog sortDialog = new BottomSheetDialog(this);
        sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sortDialog.setContentView(R.layout.dialog_sortlist);

        TextView okTxtBtn = (TextView) sortDialog.findViewById(R.id.ok);
        TextView cancelTxtBtn = (TextView) sortDialog.findViewById(R.id.cancel);

        LinearLayout atozSortLayout = (LinearLayout) sortDialog.findViewById(R.id.atozSortLayout);
        LinearLayout ztoaSortLayout = (LinearLayout) sortDialog.findViewById(R.id.ztoaSortLayout);
        LinearLayout sizeSortLayout = (LinearLayout) sortDialog.findViewById(R.id.sizeSortLayout);
        LinearLayout dateSortLayout = (LinearLayout) sortDialog.findViewById(R.id.dateSortLayout);
        LinearLayout dateModifyLayout = (LinearLayout) sortDialog.findViewById(R.id.dateModifyLayout);

        ImageView atozSort = (ImageView) sortDialog.findViewById(R.id.atozSort);
        ImageView ztoaSort = (ImageView) sortDialog.findViewById(R.id.ztoaSort);
        ImageView sizeSort = (ImageView) sortDialog.findViewById(R.id.sizeSort);
        ImageView dateSort = (ImageView) sortDialog.findViewById(R.id.dateSort);
        ImageView dateModify = (ImageView) sortDialog.findViewById(R.id.dateModify);

        // The stored order sets both the initial checkmark and sortOrder, so tapping OK with no
        // other choice stores the same value again; a null or unrecognised value marks no row.
        String preSortOrder = SharedPrefs.getString(this, PrefKeys.SORT_ORDER);
        sortOrder = preSortOrder;
        if (preSortOrder != null) {
            if (preSortOrder.equals("asc")) {
                atozSort.setImageResource(R.drawable.ic_select_sort);
            } else if (preSortOrder.equals("desc")) {
                ztoaSort.setImageResource(R.drawable.ic_select_sort);
            } else if (preSortOrder.equals("size")) {
                sizeSort.setImageResource(R.drawable.ic_select_sort);
            } else if (preSortOrder.equals("date")) {
                dateSort.setImageResource(R.drawable.ic_select_sort);
            } else if (preSortOrder.equals("lastDate")) {
                dateModify.setImageResource(R.drawable.ic_select_sort);
            }
        }

        // Each row marks its own icon, unmarks the other four and changes only sortOrder; nothing
        // is saved until OK.
        atozSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atozSort.setImageResource(R.drawable.ic_select_sort);
                ztoaSort.setImageResource(R.drawable.ic_unselect_sort);
                sizeSort.setImageResource(R.drawable.ic_unselect_sort);
                dateSort.setImageResource(R.drawable.ic_unselect_sort);
                dateModify.setImageResource(R.drawable.ic_unselect_sort);
                sortOrder = "asc";
            }
        });

        ztoaSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atozSort.setImageResource(R.drawable.ic_unselect_sort);
                ztoaSort.setImageResource(R.drawable.ic_select_sort);
                sizeSort.setImageResource(R.drawable.ic_unselect_sort);
                dateSort.setImageResource(R.drawable.ic_unselect_sort);
                dateModify.setImageResource(R.drawable.ic_unselect_sort);
                sortOrder = "desc";
            }
        });

        sizeSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atozSort.setImageResource(R.drawable.ic_unselect_sort);
                ztoaSort.setImageResource(R.drawable.ic_unselect_sort);
                sizeSort.setImageResource(R.drawable.ic_select_sort);
                dateSort.setImageResource(R.drawable.ic_unselect_sort);
                dateModify.setImageResource(R.drawable.ic_unselect_sort);
                sortOrder = "size";
            }
        });

        dateSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atozSort.setImageResource(R.drawable.ic_unselect_sort);
                ztoaSort.setImageResource(R.drawable.ic_unselect_sort);
                sizeSort.setImageResource(R.drawable.ic_unselect_sort);
                dateSort.setImageResource(R.drawable.ic_select_sort);
                dateModify.setImageResource(R.drawable.ic_unselect_sort);
                sortOrder = "date";
            }
        });

        dateModifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atozSort.setImageResource(R.drawable.ic_unselect_sort);
                ztoaSort.setImageResource(R.drawable.ic_unselect_sort);
                sizeSort.setImageResource(R.drawable.ic_unselect_sort);
                dateSort.setImageResource(R.drawable.ic_unselect_sort);
                dateModify.setImageResource(R.drawable.ic_select_sort);
                sortOrder = "lastDate";
            }
        });

        okTxtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortDialog.dismiss();

                // The stored order is the last option tapped, or the one stored before, and
                // VideoLoaderTask reloads the lists with it.
                SharedPrefs.putString(MainActivity.this, PrefKeys.SORT_ORDER, sortOrder);
                // The lists are reloaded with VideoLoaderTask after the new order is saved, so the
                // reload reads the new value.
                new VideoLoaderTask(MainActivity.this).execute((Void) null);
            }
        });

        cancelTxtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stores nothing, although sortOrder keeps the last row tapped until the
                // next dialog resets it.
                sortDialog.dismiss();
            }
        });

        sortDialog.show();
    }

    public final void requestStoragePermissions() {
        // Request code 1 is what onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    /**
     * True after select all is pressed; selectionHandler sets it back to false when the selection
     * empties.
     */
    public boolean allSelected = false;

    /**
     * Shows an interstitial with probability 1 in the stored AD_FREQUENCY_KEY value.
     */
    public static void showRandomAd(Activity context) {


        // AD_FREE_KEY suppresses every ad from this method, whatever the other flags say.
        if (!PreferenceUtils.getBoolean2(context, AdSettings.AD_FREE_KEY)) {

            // With INTERSTITIAL_SHOW_ONCE_KEY set, an ad is shown only while AdSettings.adShownInSession is false, and
            // onAdShown sets it. In the other branch adShown is set but never checked.
            if (PreferenceUtils.getBoolean2(context, AdSettings.INTERSTITIAL_SHOW_ONCE_KEY)) {

                if (!AdSettings.adShownInSession) {
                    // The frequency defaults to 1, so nextInt(1) is always 0 and an ad is always
                    // tried; with 3, nextInt returns 0, 1 or 2 and an ad is tried one time in
                    // three.
                    int seed = PreferenceUtils.getInt2(context, AdSettings.AD_FREQUENCY_KEY, 1);
                    Random random = new Random();
                    // nextInt throws IllegalArgumentException for a value of zero or below; both
                    // callers in this file wrap this method in a try.
                    boolean val = random.nextInt(seed) == 0;
                    if (val) {

                        AdListener adListener = new AdListener() {
                            @Override
                            public void onAdShown() {
                                AdSettings.adShownInSession = true;
                            }

                            @Override
                            public void onAdNotShown() {
                            }

                            @Override
                            public void onAdClosed() {
                            }
                        };
                        // The listener is registered before the activity is attached and the ad
                        // displayed, so onAdShown from this display reaches it.
                        AdManager.getInstance().setAdListener(adListener);
                        AdManager.getInstance().onActivityAttached(context);
                        AdManager.getInstance().displayAd();
                    }
                }
            } else {
                // Same random draw as above, without the once-per-session check.
                int seed = PreferenceUtils.getInt2(context, AdSettings.AD_FREQUENCY_KEY, 1);
                Random random = new Random();
                boolean val = random.nextInt(seed) == 0;
                if (val) {
                    AdListener adListener = new AdListener() {
                        @Override
                        public void onAdShown() {
                            AdSettings.adShownInSession = true;
                        }

                        @Override
                        public void onAdNotShown() {
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    };
                    AdManager.getInstance().setAdListener(adListener);
                    AdManager.getInstance().onActivityAttached(context);
                    AdManager.getInstance().displayAd();

                }
            }
        }
    }

    /**
     * Shows a two-button dialog; only OK runs the given listener, and Cancel just closes it.
     */
    public final void showConfirmDialog(String msg, DialogInterface.OnClickListener okLis) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("OK", okLis)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Moves each given video back to the folder stored for its name in hiddenPathMap, or to DCIM
     * when none is stored, and updates MediaStore, the item and the map for each successful move.
     */
    public static class UnhideTask extends AsyncTask<Void, Integer, Void> {
        public Activity activity;
        public ArrayList<VideoItem> videos = new ArrayList<>();

        public ProgressDialog progressDialog;

        public UnhideTask(ArrayList<VideoItem> videos, Activity activity) {
            // Keeps the caller's list object, so the item changes made below show up in that list.
            this.videos = videos;
            this.activity = activity;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (progressDialog != null) {
                progressDialog.setProgress(values[0]);
                progressDialog.setMessage("Unhiding Videos " + values[0]);

            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Built in onPreExecute, on the UI thread, before doInBackground starts; it cannot be
            // cancelled and is dismissed in onPostExecute.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Unhidding...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            ArrayList<String> videoPathList = new ArrayList<>();
            for (int i = 0; i < videos.size(); i++) {
                VideoItem item = new VideoItem();
                item.setName(videos.get(i).getName());

                File myDir = null;
                // The lookup uses the bare name: "a.mp4" stored with "/storage/emulated/0/Movies"
                // goes back to that folder, while a name with no entry goes to the DCIM root of
                // external storage.
                if (hiddenPathMap != null && hiddenPathMap.containsKey(videos.get(i).getName())) {
                    myDir = new File(hiddenPathMap.get(videos.get(i).getName()));
                } else {
                    myDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/");
                }
                // Recreates the target folder if it was removed while the file was hidden.
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                movedFile = new File(myDir, videos.get(i).getName());
                Log.e("", "doInBackground: " + videos.get(i).getName());
                try {
                    File file = new File(videos.get(i).getPath());
                    // renameTo returns false rather than throwing when the move cannot be done,
                    // for example across storage volumes, and a file of the same name already in
                    // the folder is not replaced. Such an item is skipped with no progress
                    // update, and the map and MediaStore are left unchanged for it.
                    if (!movedFile.exists() && file.renameTo(movedFile)) {
                        // METADATA_KEY_DURATION gives milliseconds as a string, or null, in which
                        // case no DURATION column is written.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(activity, Uri.fromFile(movedFile));
                        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        retriever.release();


                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(activity, "videoplayer.freeplayer.videoplayer2019.provider", new File(file.getAbsolutePath()));
                        } else {
                            uri = Uri.fromFile(new File(file.getAbsolutePath()));
                        }
                        // Removes the MediaStore row keyed by the hidden path, so no row keeps
                        // pointing at a file that has moved.
                        String selection = MediaStore.Video.Media.DATA + "=?";
                        activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection, new String[]{file.getAbsolutePath()});

                        // The new row records the restored path, the file's last-modified time in
                        // milliseconds as DATE_TAKEN, and the duration when known.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Video.Media.DATA, movedFile.getPath());
                        values.put(MediaStore.Video.Media.DATE_TAKEN, movedFile.lastModified());
                        if (duration != null) {
                            values.put(MediaStore.Video.Media.DURATION, Long.parseLong(duration));
                        }
                        activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(activity, "videoplayer.freeplayer.videoplayer2019.provider", movedFile);
                        } else {
                            uri = Uri.fromFile(movedFile);
                        }

                        // Listeners are notified on the URI of the file at its new location.
                        activity.getContentResolver().notifyChange(uri, null);

                        // Updates the item in the caller's list, which SaveDataTask then receives
                        // in onPostExecute.
                        VideoItem video = videos.get(i);
                        video.setHidden(false);
                        try {
                            // The item's folder name is the parent folder's name, for example
                            // "Movies" for /storage/emulated/0/Movies/a.mp4, with "DCIM" as the
                            // fallback.
                            video.setFolderName(movedFile.getParentFile().getName());
                        } catch (Exception e) {
                            video.setFolderName("DCIM");
                        }
                        video.setPath(movedFile.getPath());

                        // The entry is removed only after the move has succeeded.
                        if (hiddenPathMap != null) {
                            hiddenPathMap.remove(videos.get(i).getName());
                        }

                        publishProgress(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Hands the updated items to SaveDataTask under the "UnHideData" tag.
            new SaveDataTask(activity, videos, "UnHideData").execute((Void) null);
            // Asks the media scanner to rescan external storage; before KitKat a MEDIA_MOUNTED
            // broadcast is sent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanFileIntent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                activity.sendBroadcast(scanFileIntent);
            } else {
                activity.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }

            Toast.makeText(activity, "UnHide videos successfully.", Toast.LENGTH_SHORT).show();
            // The selection is cleared and isLocked set before the list pages are refreshed.
            MyApplication.selectedVideos.clear();
            MyApplication.isLocked = true;

            try {
                // The Secret page's handler gets an empty message; a null handler is caught and
                // ignored.
                VideoListFragment.uiHandler.sendMessage(new Message());
            } catch (Exception e) {

            }
            new VideoLoaderTask(activity).execute();
            // When started from HiddenVideoActivity, its static list is dropped and its handlers
            // are pinged so that it reloads.
            if (activity instanceof HiddenVideoActivity) {
                HiddenVideoActivity.hiddenVideos = null;
                HiddenVideoActivity.loadHandler.sendMessage(new Message());
                HiddenVideoActivity.selectionHandler.sendMessage(new Message());
            }
            MyApplication.selectedVideos.clear();
            // Resets this screen's toolbar through its selection handler.
            selectionHandler.sendMessage(new Message());

            try {
                // An exception from dismiss, for instance when the window has already gone, is
                // logged rather than thrown.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Any exception while showing the ad is swallowed, so it cannot undo the finished
                // unhide.
                showRandomAd(activity);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Moves each given video into the hidden folder, removes its MediaStore row and records the
     * name against its original folder in hiddenPathMap, which is saved as JSON when done.
     */
    @SuppressLint("StaticFieldLeak")
    public static class HideTask extends AsyncTask<Void, Integer, Void> {
        public Activity activity;
        public ArrayList<VideoItem> videos = new ArrayList<>();
        public ProgressDialog progressDialog;

        public HideTask(ArrayList<VideoItem> videos, Activity activity) {
            this.videos = videos;
            this.activity = activity;

            // The dialog is built and shown in the constructor, so it appears on the thread that
            // creates the task, which is the UI thread in the OK click handler.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Hidding...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {

            // A single folder for all hidden files, named with a leading dot, which marks it
            // hidden by the Unix naming convention.
            File myDir = new File(Environment.getExternalStorageDirectory() + "/.vidplayer");

            if (!myDir.exists()) {
                myDir.mkdirs();
            }

            for (int i = 0; i < videos.size(); i++) {

                // Files keep their names in the hidden folder, so two videos with the same name
                // from different folders collide there.
                movedFile = new File(myDir, videos.get(i).getName());

                try {
                    // Progress is reported before each move is attempted, one-based, so hiding
                    // three videos reports 1, 2 and 3 even if a move fails.
                    publishProgress(i + 1);
                    File file = new File(videos.get(i).getPath());

                    // On success the MediaStore row for the old path is deleted and listeners are
                    // notified, so the hidden copy leaves the gallery. The folder mapping is then
                    // recorded. A video whose name is already hidden stays where it is, so the
                    // earlier hidden file is not replaced.
                    if (!movedFile.exists() && file.renameTo(movedFile)) {

                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // This URI is built from the original path, the one the file is
                            // leaving.
                            uri = FileProvider.getUriForFile(activity, "videoplayer.freeplayer.videoplayer2019.provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }

                        String selection = MediaStore.Video.Media.DATA + "=?";
                        System.out.println("=>>>Delete Path=>" + selection);
                        // Deletes the row whose DATA column equals the old absolute path.
                        activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection, new String[]{file.getAbsolutePath()});
                        activity.getContentResolver().notifyChange(uri, null);

                        File vidPath = new File(videos.get(i).getPath());
                        // The folder recorded is the parent of the original path, which UnhideTask
                        // later uses as the destination.
                        String parentPath = vidPath.getParent();
                        Log.e("TAG", "doInBackground: " + parentPath);
                        if (hiddenPathMap != null) {
                            // The key is the bare file name and the value is the folder it came
                            // from, which UnhideTask reads to move the file back.
                            hiddenPathMap.put(new File(videos.get(i).getPath()).getName(), parentPath);
                        } else {
                            // Creates the map when setupUi left it null, so the first hide still
                            // records its entry.
                            hiddenPathMap = new HashMap<>();
                            hiddenPathMap.put(new File(videos.get(i).getPath()).getName(), parentPath);
                        }
                    }

                } catch (Exception e) {
                    Log.e("TAG", "IOException: " + e.getMessage());
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (progressDialog != null) {
                progressDialog.setProgress(values[0]);
                progressDialog.setMessage("Hiding Videos.. " + values[0]);

            }

        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A null or empty map is not written, so a run in which every move failed and no
            // earlier entry exists leaves the stored JSON unchanged.
            if (hiddenPathMap != null && hiddenPathMap.size() > 0) {
                SharedPrefs.saveHiddenPathsJson(activity, gson.toJson(hiddenPathMap));
            }

            // Same rescan request as UnhideTask, sent once for the whole run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanFileIntent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                activity.sendBroadcast(scanFileIntent);
            } else {
                activity.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            Toast.makeText(activity, "Hide videos successfully.", Toast.LENGTH_SHORT).show();
            // SaveDataTask and the refresh of the hidden list and of the Video and Folder tabs run
            // only while a selection exists. Hiding always starts from the selection, and the
            // selection is cleared afterwards.
            if (MyApplication.selectedVideos.size() != 0) {
                // SaveDataTask receives the list under the "HideData" tag before the selection is
                // cleared below.
                new SaveDataTask(activity, videos, "HideData").execute((Void) null);
                VideoListFragment.uiHandler.sendMessage(new Message());
                new VideoLoaderTask(activity).execute();

                MyApplication.selectedVideos.clear();
                MyApplication.isLocked = true;
                selectionHandler.sendMessage(new Message());
            }

            try {
                // Dismissed after the refreshes are started; an exception is logged.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Any exception while showing the ad is swallowed, so it cannot undo the finished
                // hide.
                showRandomAd(activity);
            } catch (Exception e) {

            }
        }
    }
}

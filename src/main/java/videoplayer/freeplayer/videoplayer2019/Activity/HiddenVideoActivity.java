/*
 * Lists the videos in a dot-prefixed folder on external storage and lets the user select some and
 * unhide them. A background task scans the folder into the static list hiddenVideos. It then shows
 * either a recycler bound to a VideoListAdapter2 or the empty layout. Three static handlers
 * connect the screen and the adapter: loadHandler rebuilds the view or rescans, deleteHandler
 * refreshes after a delete, and selectionHandler shows or hides the buttons based on the shared
 * selection in MyApplication. Unhide passes that shared selection to MainActivity.UnhideTask after
 * the user confirms.
 */
package videoplayer.freeplayer.videoplayer2019.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import unnamed.VideoItem;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.VideoListAdapter2;

import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;

public class HiddenVideoActivity extends AppCompatActivity {

    /**
     * Built once per instance from the external storage root. The scan reads only the direct
     * entries of this folder, not its subfolders.
     */
    public String hiddenDirectory = Environment.getExternalStorageDirectory() + "/.vidplayer/";
    /**
     * Static, so it outlives the activity and is shared with anything that messages loadHandler.
     * Null means no scan has filled it yet, and loadHandler then starts one. Each scan assigns a
     * new list rather than clearing the old one.
     */
    public static ArrayList<VideoItem> hiddenVideos;
    public VideoListAdapter2 videoAdapter;
    /**
     * The static handlers are reassigned in each onCreate, so they always point at the newest
     * instance. They are created on the main thread and run their callbacks there.
     */
    public static Handler deleteHandler;
    public static Handler loadHandler;
    public ImageView selectAllButton, unhideButton;
    public static Handler selectionHandler;
    public ProgressDialog progressDialog;
    public RecyclerView videoRecycler;
    public LinearLayout emptyLayout;
    /**
     * Select-all toggle state. It flips on each press of selectAllButton, and selectionHandler
     * resets it to false when the selection becomes empty.
     */
    public boolean allSelected = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_video);

        findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Any message rebinds the view; the message content is never read. A fresh adapter is
        // built rather than the old one being notified, so the recycler picks up a list that a
        // later scan replaced. With a null list it starts a scan instead, and that scan's
        // onPostExecute does the same binding.
        loadHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (hiddenVideos != null) {
                    if (hiddenVideos.size() > 0) {
                        getEmptyLayout(HiddenVideoActivity.this).setVisibility(View.GONE);
                        videoRecycler.setVisibility(View.VISIBLE);
                        // deleteHandler is handed to the adapter so the adapter can send it
                        // messages.
                        videoAdapter = new VideoListAdapter2(HiddenVideoActivity.this, hiddenVideos, deleteHandler);
                        videoRecycler.setAdapter(videoAdapter);
                    } else {
                        getEmptyLayout(HiddenVideoActivity.this).setVisibility(View.VISIBLE);
                        videoRecycler.setVisibility(View.GONE);
                    }
                } else {
                    new LoadVideosTask().execute();
                }
                return false;
            }
        });
        // Nothing is reloaded here. The existing adapter redraws from whatever its list holds at
        // that moment, and nothing happens if no adapter has been bound yet.
        deleteHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Toast.makeText(getApplicationContext(), "Delete successfully", Toast.LENGTH_SHORT).show();

                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }

                return false;
            }
        });
        selectAllButton = findViewById(R.id.selectall);
        unhideButton = findViewById(R.id.unhideSelectedVideo);
        emptyLayout = findViewById(R.id.privatenovideolayout);
        videoRecycler = findViewById(R.id.privaterecyclerview);
        // The layout manager is set before any adapter is attached; without it the recycler lays
        // out no items.
        videoRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Started before selectionHandler and the button listeners exist. Its results still arrive
        // safely in order because onPostExecute runs on the main thread, which is busy until
        // onCreate returns.
        new LoadVideosTask().execute();
        // A non-empty shared selection shows both buttons. An empty one hides them and resets
        // allSelected and the select-all icon to its unselected image.
        selectionHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (MyApplication.selectedVideos.size() != 0) {
                    selectAllButton.setVisibility(View.VISIBLE);

                    unhideButton.setVisibility(View.VISIBLE);

                } else {
                    selectAllButton.setVisibility(View.GONE);

                    unhideButton.setVisibility(View.GONE);
                    allSelected = false;
                    selectAllButton.setImageResource(R.drawable.ic_unselectall);
                }
                return false;
            }
        });

        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel has a null listener, so it only closes the dialog. Only OK starts the
                // unhide.
                new AlertDialog.Builder(HiddenVideoActivity.this)
                        .setTitle("Confirmation")
                        .setMessage("Do you want to Unhide the video?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                new MainActivity.UnhideTask(MyApplication.selectedVideos, HiddenVideoActivity.this).execute();
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .create()
                        .show();
            }
        });
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First press: the icon and flag change, then a message with what 100 goes to the
                // adapter's static handler. Second press: the same changes are undone and an empty
                // message (what 0) is sent. The button is only visible while the selection is not
                // empty.
                if (!allSelected) {
                    selectAllButton.setImageResource(R.drawable.ic_selectall);
                    allSelected = true;
                    Message message = new Message();
                    message.what = 100;
                    VideoListAdapter2.selectionHandler.sendMessage(message);

                } else {
                    selectAllButton.setImageResource(R.drawable.ic_unselectall);
                    allSelected = false;
                    Message message = new Message();
                    VideoListAdapter2.selectionHandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * Runs the folder scan off the main thread. A non-cancelable progress dialog is shown in
     * onPreExecute and dismissed in onPostExecute. execute() passes no arguments, and
     * doInBackground always returns null.
     */
    public class LoadVideosTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... strings) {
            // A new list object each time, so an adapter still holding the previous list keeps its
            // old items until onPostExecute binds a new adapter.
            hiddenVideos = new ArrayList<>();

            try {
                // listFiles returns null when the folder is missing, and the length check then
                // throws. The catch below ends the whole scan and keeps the files added so far. A
                // file with no readable duration is left out and the scan goes on.
                File[] hiddenDirectorys = new File(hiddenDirectory).listFiles();

                if (hiddenDirectorys.length > 0) {
                    for (File hiddenFile : hiddenDirectorys) {
                        if (hiddenFile.exists()) {
                            final MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
                            try {
                                metaRetriver.setDataSource(HiddenVideoActivity.this, Uri.fromFile(hiddenFile));
                                // The duration arrives as a millisecond count in text, for example
                                // "90000" for a 90-second clip, and is stored as that same text. A
                                // null or non-numeric value makes parseLong throw, and this one
                                // file is skipped.
                                long sec = Long.parseLong(metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                                VideoItem videoItem = new VideoItem();

                                videoItem.setName(hiddenFile.getName());
                                videoItem.setPath(hiddenFile.getAbsolutePath());
                                // Size is the byte count as text, for example "1048576" for a 1
                                // MiB file.
                                videoItem.setSize(String.valueOf(hiddenFile.length()));
                                videoItem.setDuration(String.valueOf(sec));
                                videoItem.setType(1);
                                hiddenVideos.add(videoItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Released in finally, so the retriever's native resources are
                                // freed for skipped files as well.
                                metaRetriver.release();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            setProgressDialog(HiddenVideoActivity.this, new ProgressDialog(HiddenVideoActivity.this));
            getProgressDialog(HiddenVideoActivity.this).setMessage("Loading...");
            getProgressDialog(HiddenVideoActivity.this).setCancelable(false);
            // Showing a dialog on a finishing activity can fail, so the dialog is shown only while
            // the activity is still alive.
            if (!isFinishing() && getProgressDialog(HiddenVideoActivity.this) != null) {
                getProgressDialog(HiddenVideoActivity.this).show();
            }
        }

        @Override
        public void onPostExecute(String s) {

            // Dismisses only a dialog that is still showing on a live activity. The binding below
            // runs in every case.
            if (getProgressDialog(HiddenVideoActivity.this) != null && !isFinishing()
                    && getProgressDialog(HiddenVideoActivity.this).isShowing()) {
                getProgressDialog(HiddenVideoActivity.this).dismiss();
            }

            // Same binding as loadHandler: a non-empty list gets a new adapter, and an empty one
            // shows the empty layout and hides the recycler.
            if (hiddenVideos.size() > 0) {
                getEmptyLayout(HiddenVideoActivity.this).setVisibility(View.GONE);
                videoRecycler.setVisibility(View.VISIBLE);
                videoAdapter = new VideoListAdapter2(HiddenVideoActivity.this, hiddenVideos, deleteHandler);
                videoRecycler.setAdapter(videoAdapter);
            } else {
                getEmptyLayout(HiddenVideoActivity.this).setVisibility(View.VISIBLE);
                videoRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The static accessors take the activity explicitly and read or write its instance fields. The
     * task and the handlers reach the empty layout and the dialog through them.
     */
    public static LinearLayout getEmptyLayout(HiddenVideoActivity hiddenVideoActivity) {
        return hiddenVideoActivity.emptyLayout;
    }

    public static ProgressDialog getProgressDialog(HiddenVideoActivity hiddenVideoActivity) {
        return hiddenVideoActivity.progressDialog;
    }

    /**
     * Stores the dialog on the given activity and returns that same dialog.
     */
    public static ProgressDialog setProgressDialog(HiddenVideoActivity hiddenVideoActivity, ProgressDialog progressDialog) {
        hiddenVideoActivity.progressDialog = progressDialog;
        return progressDialog;
    }

    public static String getHiddenDirectory(HiddenVideoActivity hiddenVideoActivity) {
        return hiddenVideoActivity.hiddenDirectory;
    }
}

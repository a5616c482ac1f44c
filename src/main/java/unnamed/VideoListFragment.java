/*
 * Lists video files stored in hidden folders on external storage. onCreateView inflates the view
 * and creates two static handlers. It then sets a key listener and starts a VideoScanTask. The
 * task rebuilds the static videoList off the main thread by walking the directory tree. In
 * onPostExecute it copies the list into MyApplication.videoList and shows either the list or the
 * empty layout. deleteHandler finishes a delete, and uiHandler either filters the list or rescans.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;

@SuppressLint("ValidFragment")
public class VideoListFragment extends Fragment {
    /**
     * Reassigned to a fresh list when each scan starts, filled by scanDirectory on the background
     * thread, and read in onPostExecute on the main thread.
     */
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Static accessors that VideoScanTask uses to reach the fragment's empty layout and scanning
     * method.
     */
    public static LinearLayout getEmptyLayout(VideoListFragment videoListFragment) {
        return videoListFragment.emptyLayout;
    }

    public static void scanFolderOn(VideoListFragment videoListFragment, File file) {
        videoListFragment.scanDirectory(file);
    }

    public View rootView;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;

    public HiddenListAdapter adapter;

    public Activity activity;

    /**
     * These handlers are static and reassigned in every onCreateView, so code that posts to them
     * reaches the most recently created view.
     */
    public static Handler deleteHandler;
    public static Handler uiHandler;

    /**
     * The root view is made focusable in touch mode and given focus so that it receives key
     * events. While any video is selected, every key event is consumed and an empty Message goes
     * to the adapter's handler. Otherwise false lets keys such as Back be handled normally.
     */
    public final void setupKeyListener() {
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                try {
                    // While videos are selected, keys are consumed and the list is told to leave selection
                    if (MyApplication.selectedVideos.size() != 0) {
                        if (HiddenListAdapter.handler != null) {
                            HiddenListAdapter.handler.sendMessage(new Message());
                        }
                        return true;
                    }
                } catch (Exception ex) {

                }
                return false;
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a MainActivity.
        this.activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_recycler, viewGroup, false);
        this.recyclerView = this.rootView.findViewById(R.id.videorecyclerView);
        this.emptyLayout = this.rootView.findViewById(R.id.novideolayout);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        // After a delete, this clears the selection, notifies MainActivity, shows a toast and
        // refreshes the adapter if one exists.
        deleteHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message message) {
                MyApplication.selectedVideos.clear();
                MainActivity.selectionHandler.sendMessage(new Message());
                Toast.makeText(VideoListFragment.this.activity, "Delete Successfully", Toast.LENGTH_SHORT).show();
                if (VideoListFragment.this.adapter != null) {
                    VideoListFragment.this.adapter.notifyDataSetChanged();
                }
                return false;
            }
        });

        uiHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message message) {
                // When what is 1000, the list is filtered by message.obj's string, which must not
                // be null. Any other value starts a new scan.
                if (message.what == 1000) {
                    if (VideoListFragment.this.adapter != null)
                        VideoListFragment.this.adapter.filter(message.obj.toString());
                } else {
                    new VideoScanTask().execute();
                }
                return false;
            }

        });

        setupKeyListener();

        // A full rescan runs each time the view is created.
        new VideoScanTask().execute();

        return this.rootView;
    }

    public class VideoScanTask extends AsyncTask<Void, Void, Void> {
        public VideoScanTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            videoList = new ArrayList<>();
            // The scan starts at the root of external storage.
            scanFolderOn(VideoListFragment.this, Environment.getExternalStorageDirectory());
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread. With at least one video it hides the empty
            // layout and installs a new adapter that receives deleteHandler. The return skips the
            // empty-state lines that follow.
            try {
                MyApplication.videoList.clear();
                MyApplication.videoList.addAll(videoList);
                if (videoList.size() > 0) {
                    VideoListFragment.getEmptyLayout(VideoListFragment.this).setVisibility(View.GONE);
                    VideoListFragment.this.recyclerView.setVisibility(View.VISIBLE);
                    VideoListFragment.this.adapter = new HiddenListAdapter(VideoListFragment.this.activity, videoList, deleteHandler);
                    VideoListFragment.this.recyclerView.setAdapter(VideoListFragment.this.adapter);
                    return;
                }
                VideoListFragment.getEmptyLayout(VideoListFragment.this).setVisibility(View.VISIBLE);
                VideoListFragment.this.recyclerView.setVisibility(View.GONE);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Walks the tree depth-first. listFiles returns null for an unreadable directory, and the
     * catch then drops it. Because each level has its own catch, an exception ends only the
     * current directory's loop, and the parent continues with its next entry.
     */
    public final void scanDirectory(File file) {
        if (file != null) {
            try {
                for (File file2 : file.listFiles()) {
                    if (file2.isDirectory()) {
                        scanDirectory(file2);
                    } else if (!file2.getParentFile().getName().equals(".vidplayer") && file2.getParentFile().isHidden()
                            && (file2.getAbsolutePath().contains(".mp4") || file2.getAbsolutePath().contains(".3gp")
                            || file2.getAbsolutePath().contains(".avi") || file2.getAbsolutePath().contains(".flv")
                            || file2.getAbsolutePath().contains(".wmv") || file2.getAbsolutePath().contains(".mov")
                            || file2.getAbsolutePath().contains(".m4v") || file2.getAbsolutePath().contains(".webm")
                            || file2.getAbsolutePath().contains(".mpg") || file2.getAbsolutePath().contains(".mkv"))) {

                        // A file qualifies when its parent folder is hidden and is not named
                        // ".vidplayer", and when its full path contains one of the listed
                        // extensions anywhere. For example, "/storage/emulated/0/.private/a.mkv"
                        // qualifies, while any file inside a ".vidplayer" folder does not. The
                        // size is stored as the byte count in string form.
                        VideoItem videoFile = new VideoItem();
                        videoFile.setType(1);
                        videoFile.setLabel("");
                        videoFile.setName(file2.getName());
                        videoFile.setPath(file2.getAbsolutePath());
                        videoFile.setSize(String.valueOf(file2.length()));
                        if (file2.exists()) {
                            String str;
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                // The duration is read through a FileProvider URI and is in
                                // milliseconds. A missing or unparsable value falls back to "000".
                                // The retriever is released in finally, and an IOException from
                                // release is ignored.
                                Uri uriForFile = FileProvider.getUriForFile(activity, "videoplayer.freeplayer.videoplayer2019.provider", file2);
                                mediaMetadataRetriever.setDataSource(activity, uriForFile);
                                str = String.valueOf(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                            } catch (Exception ignored) {
                                str = "000";
                            } finally {
                                try {
                                    mediaMetadataRetriever.release();
                                } catch (IOException ignored) {
                                }
                            }
                            videoFile.setType(1);
                            videoFile.setDuration(str);
                            videoList.add(videoFile);

                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
    }
}

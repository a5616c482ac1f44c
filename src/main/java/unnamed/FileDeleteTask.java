/*
 * Deletes a list of files in the background while a non-cancelable progress dialog is up, then
 * prunes the deleted paths from the shared in-memory video lists and folder map. doInBackground
 * deletes each file, drops its MediaStore row and trims the list down to the files that are gone.
 * onPostExecute then runs on the UI thread and picks a cache update by mediaType. It sends empty
 * messages to the handlers that refresh the screens. Last, it may show an interstitial ad,
 * depending on stored preferences.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class FileDeleteTask extends AsyncTask<Void, Integer, Void> {
    public Activity activity;
    public Handler handler;
    /**
     * Caller-owned list of hidden items; only the Hidden branch of onPostExecute edits it.
     */
    public ArrayList<VideoItem> hiddenFiles;
    public ProgressDialog progressDialog;
    /**
     * Files to delete; doInBackground removes the entries it could not delete, so afterwards this
     * holds only the files that are gone.
     */
    public ArrayList<File> files;
    /**
     * Chooses the cache update in onPostExecute, compared ignoring case with Video, Folder or
     * Hidden; null or any other value skips the list updates.
     */
    public String mediaType = null;

    public FileDeleteTask(Activity activity, ArrayList<VideoItem> hiddenFiles, ArrayList<File> files, Handler handler, String mediaType) {
        this.activity = activity;
        this.files = files;
        this.handler = handler;
        this.hiddenFiles = hiddenFiles;
        this.mediaType = mediaType;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // size() is read on every pass because the list shrinks while it is walked.
        for (int i = 0; i < this.files.size(); i++) {
            File file = new File(this.files.get(i).toString());
            // A file that stays on disk keeps its MediaStore row and its list entries.
            if (!file.delete() && file.exists()) {
                // The post-decrement steps i back so the element shifted into this slot is checked
                // next; with [a, b, c] and b kept on disk, i goes 1, 0, then 1 again and c is
                // visited.
                this.files.remove(i--);
                continue;
            }
            Uri fileUri;
            // From Android N the URI passed to notifyChange comes from FileProvider; earlier
            // versions use a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(this.activity, "videoplayer.freeplayer.videoplayer2019.provider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
            try {
                // Removes the MediaStore video rows whose _data path matches the deleted file; a
                // resolver error is swallowed, so progress is still published.
                this.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file.getAbsolutePath()});
                this.activity.getContentResolver().notifyChange(fileUri, null);
            } catch (Exception e) {
            }
            // Publishes the file's index in the trimmed list, so the dialog shows zero-based
            // counts such as "Deleting... 0".
            publishProgress(i);
        }
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity);
        if (!this.activity.isFinishing() && this.progressDialog != null) {
            this.progressDialog = new ProgressDialog(this.activity);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Deleting...");
            this.progressDialog.show();
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        this.progressDialog.setMessage("Deleting... " + values[0]);
        super.onProgressUpdate(values);
    }

    @Override
    public void onPostExecute(Void result) {
        // Used by the second loop of the Video and Folder branches and by the Hidden loop; only
        // one branch runs, so it still starts at 0.
        int i = 0;
        super.onPostExecute(result);
        try {
            // If the activity is finishing, nothing below runs: no cache update, no handler
            // message and no ad. Any exception in this block is swallowed by the outer catch.
            if (!this.activity.isFinishing()) {
                if (this.progressDialog != null) {
                    try {
                        this.progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
                if (this.mediaType != null) {
                    int j;
                    if (this.mediaType.equalsIgnoreCase("Video")) {
                        VideoItem videoItem;
                        if (!(this.files == null || this.files.size() <= 0 || RecyclerFragment.videoList == null || RecyclerFragment.videoList.size() <= 0)) {
                            for (j = 0; j < this.files.size(); j++) {
                                // A probe item with only its path set; contains and remove rely on
                                // VideoItem.equals to match it to the stored item.
                                videoItem = new VideoItem();
                                videoItem.setPath(this.files.get(j).getAbsolutePath());
                                if (RecyclerFragment.videoList.contains(videoItem)) {
                                    RecyclerFragment.videoList.remove(videoItem);
                                }
                                // Removed from the adapter's unfiltered list whether or not
                                // videoList held it.
                                VideoListAdapter3.originalVideos.remove(videoItem);
                            }
                        }
                        if (!(this.files == null || this.files.size() <= 0 || FolderFragment.folderMap == null || FolderFragment.folderMap.size() <= 0)) {
                            while (i < this.files.size()) {
                                // folderMap is keyed by the parent directory's name alone, so
                                // /a/Movies/x.mp4 and /b/Movies/y.mp4 both look in the Movies
                                // entry.
                                String name = this.files.get(i).getParentFile().getName();
                                if (FolderFragment.folderMap.containsKey(name)) {
                                    ArrayList<VideoItem> list = FolderFragment.folderMap.get(name);
                                    videoItem = new VideoItem();
                                    videoItem.setPath(this.files.get(i).getAbsolutePath());
                                    if (list.contains(videoItem)) {
                                        list.remove(videoItem);
                                    }
                                }
                                i++;
                            }
                        }
                        // Empty messages: the receivers act on their arrival alone. The folder
                        // screen is told first, then the caller's handler.
                        FolderFragment.refreshHandler.sendMessage(new Message());
                        this.handler.sendMessage(new Message());
                    } else if (this.mediaType.equalsIgnoreCase("Folder")) {
                        if (!(this.files == null || this.files.size() <= 0 || FolderFragment.folderMap == null || FolderFragment.folderMap.size() <= 0)) {
                            for (j = 0; j < this.files.size(); j++) {
                                String name = this.files.get(j).getParentFile().getName();
                                if (FolderFragment.folderMap.containsKey(name)) {
                                    ArrayList<VideoItem> list = FolderFragment.folderMap.get(name);
                                    VideoItem videoItem = new VideoItem();
                                    videoItem.setPath(this.files.get(j).getAbsolutePath());
                                    if (list.contains(videoItem)) {
                                        list.remove(videoItem);
                                    }
                                }
                            }
                        }
                        if (!(this.files == null || this.files.size() <= 0 || RecyclerFragment.videoList == null || RecyclerFragment.videoList.size() <= 0)) {
                            while (i < this.files.size()) {
                                VideoItem videoItem = new VideoItem();
                                videoItem.setPath(this.files.get(i).getAbsolutePath());
                                if (RecyclerFragment.videoList.contains(videoItem)) {
                                    RecyclerFragment.videoList.remove(videoItem);
                                }
                                VideoListAdapter3.originalVideos.remove(videoItem);
                                i++;
                            }
                        }
                        // The Folder branch updates the same two caches in the other order and
                        // signals the video list's deleteHandler instead of the folder refresh
                        // handler.
                        RecyclerFragment.deleteHandler.sendMessage(new Message());
                        this.handler.sendMessage(new Message());
                    } else if (this.mediaType.equalsIgnoreCase("Hidden")) {
                        // The caller's hiddenFiles list and the Secret tab's search list are
                        // updated; the shared caches stay as they are.
                        if (!(this.files == null || this.files.size() <= 0 || this.hiddenFiles == null || this.hiddenFiles.size() <= 0)) {
                            while (i < this.files.size()) {
                                VideoItem videoItem = new VideoItem();
                                videoItem.setPath(this.files.get(i).getAbsolutePath());
                                if (this.hiddenFiles.contains(videoItem)) {
                                    this.hiddenFiles.remove(videoItem);
                                }
                                // allVideos may be null, so it is checked before each removal.
                                if (HiddenListAdapter.allVideos != null) {
                                    HiddenListAdapter.allVideos.remove(videoItem);
                                }
                                i++;
                            }
                        }
                        this.handler.sendMessage(new Message());
                    }
                }
                // Runs for every mediaType, null included, after the dialog is dismissed.
                maybeShowAd();
            }
        } catch (Exception e2) {
        }
    }

    // Shows an ad with a one-in-N chance, N read from preferences.
    public void maybeShowAd() {
        // With the ad-free flag set, no random draw takes place.
        if (!PreferenceUtils.getBoolean2(this.activity, AdSettings.AD_FREE_KEY)) {
            AdListener adCallback;
            if (PreferenceUtils.getBoolean2(this.activity, AdSettings.INTERSTITIAL_SHOW_ONCE_KEY)) {
                // With show-once on, a draw happens only until an ad has been shown this session.
                // nextInt(N) returns 0 one time in N: the default 2 gives even odds and 3 gives
                // one in three. N must be positive, or nextInt throws.
                if (!AdSettings.adShownInSession && new Random().nextInt(PreferenceUtils.getInt2(this.activity, AdSettings.AD_FREQUENCY_KEY, 2)) == 0) {
                    adCallback = new AdListener() {
                        @Override
                        public void onAdNotShown() {
                        }

                        @Override
                        public void onAdShown() {
                            // Setting the session flag here stops later show-once draws.
                            AdSettings.adShownInSession = true;
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    };
                    // The listener is set before displayAd so that onAdShown reaches this
                    // callback.
                    AdManager.getInstance().setAdListener(adCallback);
                    AdManager.getInstance().onActivityAttached(this.activity);
                    AdManager.getInstance().displayAd();
                }
            } else if (new Random().nextInt(PreferenceUtils.getInt2(this.activity, AdSettings.AD_FREQUENCY_KEY, 2)) == 0) {
                adCallback = new AdListener() {
                    @Override
                    public void onAdNotShown() {
                    }

                    @Override
                    public void onAdShown() {
                        AdSettings.adShownInSession = true;
                    }

                    @Override
                    public void onAdClosed() {
                    }
                };
                AdManager.getInstance().setAdListener(adCallback);
                AdManager.getInstance().onActivityAttached(this.activity);
                AdManager.getInstance().displayAd();
            }
        }
    }
}

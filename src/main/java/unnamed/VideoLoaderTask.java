/*
 * Scans the device's video MediaStore on a background thread and builds a VideoItem for each row
 * whose file exists. It groups those items by bucket name, and the sort order comes from a saved
 * preference. The results replace the shared static list and bucket map. The list is then posted
 * to the recycler fragment's handler with code 400 and the map to the folder fragment's handler
 * with code 401 when that handler exists.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoLoaderTask extends AsyncTask< Void , Void , Void > {

    public Activity activity;
    /**
     * These collections are static, so they are shared by all task instances, and each run
     * replaces them.
     */
    public static HashMap<String, ArrayList<VideoItem>> videosByBucket = new HashMap<>();
    public static ArrayList<VideoItem> videos = new ArrayList<>();

    public VideoLoaderTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... voids) {
        loadVideos();
        return null;
    }

    public void loadVideos() {
        // New collections are created on each run instead of clearing the old ones, so lists
        // already sent in earlier messages are not changed by a later scan.
        videos = new ArrayList<>();
        videosByBucket = new HashMap<>();


        final String[] projection = new String[]{MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Video.Media.DATE_TAKEN};

        String sort = "";


        // Preference values map as follows: asc and desc sort by display name, size puts the
        // largest first, date sorts by date taken oldest first, and lastDate sorts by modification
        // time newest first; any other value leaves sort unchanged.
        String s = SharedPrefs.getString(activity, PrefKeys.SORT_ORDER);
        if (s != null) {
            if (s.equals("asc")) {
                sort = MediaStore.Video.Media.DISPLAY_NAME + " ASC";

            } else if (s.equals("desc")) {
                sort = MediaStore.Video.Media.DISPLAY_NAME + " DESC";
            } else if (s.equals("size")) {
                sort = MediaStore.Video.Media.SIZE + " DESC";
            } else if (s.equals("date")) {
                sort = MediaStore.Video.Media.DATE_TAKEN + " ASC";

            } else if (s.equals("lastDate")) {
                sort = MediaStore.Video.Media.DATE_MODIFIED + " DESC";

            }
        }

        // The query may return null, which skips the loop; the messages below are still sent, with
        // empty results.
        Cursor c = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, sort);


        if (c != null && c.moveToFirst()) {
            do {
                VideoItem item = new VideoItem();
                item.setType(1);
                item.setId(c.getString(c.getColumnIndex(MediaStore.Video.Media._ID)));
                item.setName(c.getString(c.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
                item.setPath(c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA)));
                item.setSize(c.getString(c.getColumnIndex(MediaStore.Video.Media.SIZE)));
                item.setBucketName(c.getString(c.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)));
                // The duration column may be null, in which case it is read from the file's
                // metadata below.
                String dur = c.getString(c.getColumnIndex(MediaStore.Video.Media.DURATION));
                File file = null;
                try {
                    // A null DATA path makes the File constructor throw, which leaves file null so
                    // the row is skipped.
                    file = new File(c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA)));
                } catch (Exception e) {
                }
                if (file != null) {
                    // Rows whose file no longer exists on disk are left out of both collections.
                    if (file.exists()) {
                        if (dur == null) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                // getUriForFile throws if the provider authority does not cover
                                // this path; that falls into the catch and sets the fallback
                                // duration.
                                Uri photoURI = FileProvider.getUriForFile(activity,
                                        "videoplayer.freeplayer.videoplayer2019" + ".provider",
                                        file);
                                retriever.setDataSource(activity, photoURI);
                                // Parsing to a long and back normalises the value, and a null or
                                // non-numeric metadata string throws into the catch.
                                dur = String.valueOf(Long.parseLong(
                                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                            } catch (Exception e) {
                                dur = "000";
                            } finally {
                                try {
                                    // release runs whether or not extraction succeeded, which
                                    // frees the retriever's native resources.
                                    retriever.release();
                                } catch (IOException e) {
                                }
                            }
                        }

                        item.setType(1);
                        item.setDuration(dur);
                        videos.add(item);
                        // An empty map and a missing key both start a new one-item list, while an
                        // existing bucket list is appended to. Example: items A and B in Camera
                        // and C in Download give {Camera:[A,B], Download:[C]}, each list in cursor
                        // order.
                        if (videosByBucket != null && videosByBucket.size() > 0) {
                            // Rows with a null bucket name form their own group, because HashMap
                            // accepts a null key.
                            if (videosByBucket.containsKey(item.getBucketName())) {
                                ArrayList<VideoItem> videoItems = videosByBucket.get(item.getBucketName());
                                videoItems.add(item);
                                videosByBucket.put(item.getBucketName(), videoItems);
                            } else {
                                ArrayList<VideoItem> videoItems = new ArrayList<>();
                                videoItems.add(item);
                                videosByBucket.put(item.getBucketName(), videoItems);
                            }
                        } else {
                            ArrayList<VideoItem> videoItems = new ArrayList<>();
                            videoItems.add(item);
                            videosByBucket.put(item.getBucketName(), videoItems);
                        }


                    }
                }



            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }

        // The list is posted even when no videos were found, so its receiver still gets an empty
        // result.
        Message msg = new Message();
        msg.what = 400;
        msg.obj = videos;
        RecyclerFragment.dataHandler.sendMessage(msg);





        Message msg1 = new Message();
        msg1.what = 401;
        msg1.obj = videosByBucket;
        // The grouped result is posted only if FolderFragment has registered a handler; otherwise
        // it is reachable only through the static field.
        if (FolderFragment.handler != null)
            FolderFragment.handler.sendMessage(msg1);
    }


}

package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Persists the videos a hide or unhide has just moved (path, folder and hidden flag), as JSON in
 * the app's settings under the given tag ("HideData" / "UnHideData").
 * The callers clear the list they pass right after starting this task, so it works on a copy.
 */
public class SaveDataTask extends AsyncTask<Void, Void, Void> {

    public Activity activity;
    public ArrayList<VideoItem> videos;
    public String tag;

    public SaveDataTask(Activity activity, ArrayList<VideoItem> videos, String tag) {
        this.activity = activity;
        this.videos = new ArrayList<>(videos);
        this.tag = tag;
    }

    @Override
    public Void doInBackground(Void... voids) {
        SharedPrefs.putString(activity, tag, new Gson().toJson(videos));
        return null;
    }
}

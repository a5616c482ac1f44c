/*
 * Shows the video list in a RecyclerView and reacts to messages from other components.
 * onCreateView inflates the layout and installs three static Handlers. One clears the selection on
 * code 201. One resets the selection after a delete. One either filters the adapter on code 1000
 * or installs a loaded list on code 400. Only after the handlers exist does it start
 * VideoLoaderTask. A key listener on the root view consumes key events while any video is
 * selected. Because the handlers and videoList are static, each new view replaces those of the
 * fragment before it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;

@SuppressLint("ValidFragment")
public class RecyclerFragment extends Fragment {



    public View rootView;
    public Activity activity;
    /**
     * Static and reassigned in every onCreateView, so messages go to the fragment whose view was
     * created most recently. Until the first onCreateView all three are null.
     */
    public static Handler refreshHandler = null, dataHandler, deleteHandler;
    public RecyclerView recyclerView;
    /**
     * Static, shared by every instance, and replaced wholesale when a code-400 message arrives.
     */
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
    public VideoListAdapter3 adapter;
    public LinearLayout emptyLayout;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is MainActivity.
        activity = (MainActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recycler, container, false);
        recyclerView = rootView.findViewById(R.id.videorecyclerView);

        emptyLayout = rootView.findViewById(R.id.novideolayout);
        // Create LinearLayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // A Handler created with a callback uses the looper of the creating thread, here the
        // thread running onCreateView. Only code 201 acts: it unselects every video and clears
        // MyApplication.selectedVideos. It then notifies MainActivity and takes the adapter out of
        // selection mode. Other codes fall through.
        refreshHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 201) {
                    for (VideoItem video : videoList) {
                        video.setSelected(false);
                    }
                    MyApplication.selectedVideos.clear();
                    MainActivity.selectionHandler.sendMessage(new Message());
                    if (adapter != null) {
                        adapter.setSelectionMode(false);
                        adapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });


        // Acts on every message, whatever its code. It clears the global selection, leaves
        // selection mode and shows a toast. The adapter built at the code-400 step receives this
        // handler.
        deleteHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                MyApplication.selectedVideos.clear();
                MainActivity.selectionHandler.sendMessage(new Message());
                if (adapter != null) {
                    adapter.setSelectionMode(false);
                    adapter.notifyDataSetChanged();
                }
                Toast.makeText(activity, "Delete Successfully", Toast.LENGTH_SHORT).show();


                return false;
            }
        });


        dataHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Code 1000 filters by msg.obj's text, which must be non-null. It does nothing
                // until code 400 has created an adapter.
                if (msg.what == 1000) {
                    if (adapter != null) {
                        adapter.filter(msg.obj.toString());
                    }
                } else if (msg.what == 400) {
                    // msg.obj must be an ArrayList of VideoItem, or the cast fails when it is
                    // used. The list is copied into MyApplication.videoList. A non-empty list gets
                    // a fresh adapter. An empty one shows emptyLayout and keeps any earlier
                    // adapter.
                    videoList = (ArrayList<VideoItem>) msg.obj;
                    MyApplication.videoList.clear();
                    MyApplication.videoList.addAll(videoList);


                    if (videoList.size() > 0) {
                        getEmptyLayout(RecyclerFragment.this).setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter = new VideoListAdapter3(activity, videoList, deleteHandler);
                        recyclerView.setAdapter(adapter);
                    } else {
                        getEmptyLayout(RecyclerFragment.this).setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });


        // Must run after rootView is inflated, since it sets focus and the key listener on it.
        setupBackKey();

        // Started last, so all three handlers already exist when loading begins.
        new VideoLoaderTask(activity).execute(new Void[]{null});
        return rootView;
    }

    public final void setupBackKey() {
        // The root view must be focusable and focused, or the key listener gets no events.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Every key event reaching the view is consumed while the selection is non-empty,
                // whatever its key code or action. It sends a message to
                // VideoListAdapter3.messageHandler. Returning false otherwise leaves the event to
                // normal handling.
                if (MyApplication.selectedVideos.size() != 0) {
                    VideoListAdapter3.messageHandler.sendMessage(new Message());
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Static accessor used from the anonymous data handler to reach the fragment's empty-state
     * layout.
     */
    public static LinearLayout getEmptyLayout(RecyclerFragment fragment) {
        return fragment.emptyLayout;
    }
}

/*
 * Five static handlers, rebuilt in the constructor, are how other screens reach this page: loaded
 * folder data, search text, back presses, finished deletes and refresh requests each arrive as a
 * message and end in showFolders or openFolder. The openFolder field is the mode switch: while it
 * is null the recycler shows a FolderAdapter, otherwise it shows a VideoListAdapter over a copy of
 * that folder's list. The static folderMap is the shared state that every rebuild reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;

/**
 * The Folder page: one row per folder (VideoLoaderTask's what=401 map, folder name to its videos);
 * a tap shows that folder's videos in a VideoListAdapter and puts the folder name and back arrow
 * in MainActivity's header (MyApplication.isFolderOpen = inside a folder); back returns to the
 * folders.
 */
public class FolderFragment extends Fragment {

    /**
     * Replaced whole by each what=401 message and read by every list rebuild; being static, it
     * outlives any one fragment instance.
     */
    public static HashMap<String, ArrayList<VideoItem>> folderMap = new HashMap<>();
    /**
     * Static so that senders reach the page without holding a reference; each new instance
     * overwrites them, so messages go to the newest fragment.
     */
    public static Handler handler, dataHandler, backHandler, deleteHandler, refreshHandler;

    public Activity activity;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public FolderAdapter folderAdapter;
    public VideoListAdapter videoAdapter;
    /** Name of the open folder, null while the folder list is shown. */
    public String openFolder;

    public FolderFragment() {
        // Made when the pager builds its pages, before page 0 starts VideoLoaderTask, so the
        // loader's what=401 always finds a receiver.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Other codes are ignored. The rows are rebuilt only once onCreateView has set
                // recyclerView; before that, onCreateView's own showFolders call picks up the
                // stored map.
                if (msg.what == 401) {
                    folderMap = (HashMap<String, ArrayList<VideoItem>>) msg.obj;
                    if (recyclerView != null) {
                        if (openFolder != null && folderMap.containsKey(openFolder)) {
                            // Reopening rebuilds the folder's adapter from the new list, so the
                            // user stays inside the folder.
                            openFolder(openFolder);
                        } else if (openFolder != null) {
                            // The open folder has no videos left: back to the folder list.
                            backHandler.sendMessage(new Message());
                        } else {
                            showFolders("");
                        }
                    }
                }
                return false;
            }
        });
        dataHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // what=1000 carries a search query: inside a folder it filters the video rows,
                // otherwise it filters the folder names.
                if (msg.what == 1000) {
                    if (openFolder != null && videoAdapter != null) {
                        videoAdapter.filter(msg.obj.toString());
                    } else if (recyclerView != null) {
                        showFolders(msg.obj.toString());
                    }
                }
                return false;
            }
        });
        backHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A back message while the folder list is shown does nothing, so repeated presses
                // are harmless.
                if (openFolder != null) {
                    openFolder = null;
                    videoAdapter = null;
                    MyApplication.isFolderOpen = false;
                    // Sent with no obj, unlike openFolder's message, which carries the folder
                    // name.
                    MainActivity.headerHandler.sendMessage(new Message());
                    showFolders("");
                }
                return false;
            }
        });
        deleteHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A delete clears the shared selection and tells MainActivity that the selection
                // changed, before the rows are rebuilt.
                MyApplication.selectedVideos.clear();
                MainActivity.selectionHandler.sendMessage(new Message());
                refresh();
                return false;
            }
        });
        refreshHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                refresh();
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler, container, false);
        recyclerView = rootView.findViewById(R.id.videorecyclerView);
        emptyLayout = rootView.findViewById(R.id.novideolayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        showFolders("");
        return rootView;
    }

    /** Shows the folders that hold videos and whose name contains the query. */
    public final void showFolders(String query) {
        ArrayList<String> names = new ArrayList<>();
        for (String name : folderMap.keySet()) {
            // Null names and empty folders are skipped, and the query is matched as a
            // case-insensitive substring, so "" keeps every non-empty folder. Example: query "cam"
            // keeps "Camera" but not "Download".
            if (name != null && folderMap.get(name).size() > 0 && name.toLowerCase().contains(query.toLowerCase())) {
                names.add(name);
            }
        }
        // Ignoring case, "apps" sorts before "Music".
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        folderAdapter = new FolderAdapter(names);
        recyclerView.setAdapter(folderAdapter);
        // Either the empty layout or the list is shown, never both: zero names shows only the
        // empty layout.
        emptyLayout.setVisibility(names.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(names.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public final void openFolder(String name) {
        // Setting this first switches dataHandler, backHandler and refresh into folder mode.
        openFolder = name;
        // A copy, since the adapter's filter() rebuilds the list it is given in place.
        videoAdapter = new VideoListAdapter(activity, new ArrayList<>(folderMap.get(name)), deleteHandler);
        recyclerView.setAdapter(videoAdapter);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        MyApplication.isFolderOpen = true;
        Message message = new Message();
        message.obj = name;
        MainActivity.headerHandler.sendMessage(message);
    }

    /** After a delete: the open folder's rows, or the folder list, are rebuilt from folderMap. */
    public final void refresh() {
        // Reopening re-reads the folder's list from folderMap rather than patching the old
        // adapter.
        if (openFolder != null && videoAdapter != null) {
            openFolder(openFolder);
        } else if (recyclerView != null) {
            showFolders("");
        }
    }

    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
        public ArrayList<String> names;

        public FolderAdapter(ArrayList<String> names) {
            this.names = names;
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        @Override
        public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(FolderHolder holder, int position) {
            final String name = names.get(position);
            int count = 0;
            // Only items whose getType() is 1 are counted, so other entry types in a folder don't
            // raise the shown count.
            for (VideoItem video : folderMap.get(name)) {
                if (video.getType() == 1) {
                    count++;
                }
            }
            holder.folderName.setText(name);
            // Singular only for one: 1 gives "1 Video", while 0 and 3 give "0 Videos" and "3
            // Videos".
            holder.folderCount.setText(count + (count == 1 ? " Video" : " Videos"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // name is captured per bind, so the tap opens the folder this holder was last
                    // bound to.
                    openFolder(name);
                }
            });
        }

        public class FolderHolder extends RecyclerView.ViewHolder {
            public TextView folderName;
            public TextView folderCount;

            public FolderHolder(View itemView) {
                super(itemView);
                folderName = itemView.findViewById(R.id.folderName);
                folderCount = itemView.findViewById(R.id.folderCount);
            }
        }
    }
}

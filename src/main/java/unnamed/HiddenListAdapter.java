/*
 * Each adapter built replaces the static handler, so select-all and clear messages reach the
 * newest Secret list. The constructor also copies its list into the static allVideos, which
 * filter() draws from, while videos holds what is shown. Selection lives in three places that
 * change together: each VideoItem's selected flag, MyApplication.selectedVideos and selectionMode,
 * and MainActivity.selectionHandler is told after changes. Row taps either toggle selection or
 * hand the list to PlayerActivity. The options sheet starts UnhideTask or FileDeleteTask, and the
 * page passes in the delete handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.PlayerActivity;
import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;

/**
 * Adapter of the Secret page (VideoListFragment): videos found in hidden folders. Same rows and
 * options sheet as the other pages' adapters, without an ad row; its own static handler takes
 * what=100 (select all) and anything else (clear the selection).
 */
public class HiddenListAdapter extends RecyclerView.Adapter<HiddenListAdapter.VideoViewHolder> {

    /**
     * Rebound by every constructor call, so senders reach only the most recently built adapter.
     */
    public static Handler handler;

    public Activity activity;
    /**
     * The shown list. filter() clears and refills it in place, so the caller's list object changes
     * too.
     */
    public ArrayList<VideoItem> videos;
    /** Static like handler, so that FileDeleteTask keeps deleted videos out of later searches. */
    public static ArrayList<VideoItem> allVideos;
    public Handler deleteHandler;
    public boolean selectionMode;

    public HiddenListAdapter(Activity activity, final ArrayList<VideoItem> videos, Handler deleteHandler) {
        this.activity = activity;
        this.videos = videos;
        // A copy, so clearing videos in filter() leaves the full set intact.
        allVideos = new ArrayList<>(videos);
        this.deleteHandler = deleteHandler;
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Select all: every shown row is marked, and the shared selection is rebuilt to
                // exactly these videos; clearing it first avoids duplicates.
                if (message.what == 100) {
                    selectionMode = true;
                    MyApplication.selectedVideos.clear();
                    for (int i = 0; i < videos.size(); i++) {
                        videos.get(i).setSelected(true);
                        MyApplication.selectedVideos.add(videos.get(i));
                        notifyItemChanged(i);
                    }
                } else {
                    // Only rows that were selected are redrawn.
                    for (int i = 0; i < videos.size(); i++) {
                        if (videos.get(i).isSelected()) {
                            videos.get(i).setSelected(false);
                            notifyItemChanged(i);
                        }
                    }
                    selectionMode = false;
                    // A fresh list rather than clear(), so any holder of the old list reference,
                    // such as an UnhideTask started from it, keeps its items.
                    MyApplication.selectedVideos = new ArrayList<>();
                    MainActivity.selectionHandler.sendMessage(new Message());
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videolist, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        // The listeners below capture video and position, so they act on the item bound at this
        // time.
        final VideoItem video = videos.get(position);
        ImageView thumb = holder.itemView.findViewById(R.id.videoThumb);
        ImageView more = holder.itemView.findViewById(R.id.videolistmoreOption);
        TextView name = holder.itemView.findViewById(R.id.videoName);
        TextView size = holder.itemView.findViewById(R.id.videoSize);
        TextView duration = holder.itemView.findViewById(R.id.videoDuration);
        RelativeLayout videoLayout = holder.itemView.findViewById(R.id.videoLayout);
        RelativeLayout selectLayout = holder.itemView.findViewById(R.id.selectLayout);
        // Thumbnail failures are swallowed so that one bad file doesn't stop the row binding;
        // Glide caches both the original and the resized image on disk.
        try {
            Glide.with(activity).load(video.getPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.place_holder)).into(thumb);
        } catch (Exception e) {
        }
        name.setText(video.getName());
        // Size and duration are stored as strings; if either fails to parse, both fields are
        // blanked.
        try {
            size.setText(formatSize(Long.parseLong(video.getSize())));
            duration.setText(formatDuration(Long.parseLong(video.getDuration())));
        } catch (Exception e) {
            size.setText("");
            duration.setText("");
        }
        // The checkmark overlay follows the item's selected flag, so recycled rows show the right
        // state.
        selectLayout.setVisibility(video.isSelected() ? View.VISIBLE : View.GONE);

        videoLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press enters selection mode; adding only when the item is unselected
                // keeps selectedVideos free of duplicates.
                selectionMode = true;
                if (!video.isSelected()) {
                    MyApplication.selectedVideos.add(video);
                }
                video.setSelected(true);
                notifyItemChanged(position);
                MainActivity.selectionHandler.sendMessage(new Message());
                return true;
            }
        });
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap toggles the row; otherwise it plays the list starting at
                // this row.
                if (selectionMode) {
                    if (video.isSelected()) {
                        MyApplication.selectedVideos.remove(video);
                        video.setSelected(false);
                    } else {
                        MyApplication.selectedVideos.add(video);
                        video.setSelected(true);
                    }
                    notifyItemChanged(position);
                } else {
                    // The player gets the shown list, which may be filtered, copied into the
                    // shared videoList and passed with this row's index.
                    MyApplication.videoList.clear();
                    MyApplication.videoList.addAll(videos);
                    PlayerActivity.setPlaylist(videos, position);
                    activity.startActivity(new Intent(activity, PlayerActivity.class));
                }
                // Runs after both branches: once the selection is empty, selection mode ends and
                // MainActivity is told.
                if (MyApplication.selectedVideos.size() == 0) {
                    selectionMode = false;
                    MainActivity.selectionHandler.sendMessage(new Message());
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreOptions(video.getPath(), position);
            }
        });
    }

    /**
     * Builds a new bottom sheet on each tap; the layout is shared with the other pages, so options
     * not wanted here are hidden.
     */
    public final void showMoreOptions(final String path, final int position) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_videolist_moreoption);
        LinearLayout shareLayout = dialog.findViewById(R.id.videolistshareLayout);
        LinearLayout hideLayout = dialog.findViewById(R.id.hideLayout);
        LinearLayout unhideLayout = dialog.findViewById(R.id.unhideLayout);
        LinearLayout renameLayout = dialog.findViewById(R.id.renameLayout);
        LinearLayout deleteLayout = dialog.findViewById(R.id.videodeleteLayout);
        LinearLayout detailLayout = dialog.findViewById(R.id.folderrenameLayout);

        // This page lists hidden videos: it offers Unhide, and, like the vault, no rename.
        hideLayout.setVisibility(View.GONE);
        unhideLayout.setVisibility(View.VISIBLE);
        renameLayout.setVisibility(View.GONE);

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Shares through the app's FileProvider authority, the package name plus
                    // ".provider"; a path outside the provider's configured roots throws, and the
                    // toast is shown instead.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path)));
                    share.setType("video/*");
                    activity.startActivity(Intent.createChooser(share, "Share with"));
                } catch (Exception e) {
                    Toast.makeText(activity, "Can't share this video", Toast.LENGTH_SHORT).show();
                }
            }
        });
        unhideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new AlertDialog.Builder(activity).setTitle("Confirmation").setMessage("Do you want to Unhide this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The single video replaces whatever was in the shared selection, because
                        // UnhideTask takes that list.
                        MyApplication.selectedVideos.clear();
                        MyApplication.selectedVideos.add(videos.get(position));
                        new MainActivity.UnhideTask(MyApplication.selectedVideos, activity).execute();
                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new AlertDialog.Builder(activity).setTitle("Confirmation").setMessage("Do you want to Delete this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ArrayList<File> files = new ArrayList<>();
                        files.add(new File(path));
                        // The file goes by the path captured when the sheet opened, not by a
                        // position that a later filter could shift.
                        new FileDeleteTask(activity, videos, files, deleteHandler, "Hidden").execute();
                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Created outside the try, so that finally can release it whatever fails.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    BottomSheetDialog detailDialog = new BottomSheetDialog(activity);
                    detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    detailDialog.setContentView(R.layout.dialog_videodetail);
                    VideoItem video = videos.get(position);
                    ((TextView) detailDialog.findViewById(R.id.nameDetail)).setText("Name : " + video.getName());
                    ((TextView) detailDialog.findViewById(R.id.pathDetail)).setText("Path : " + video.getPath());
                    ((TextView) detailDialog.findViewById(R.id.sizeDetail)).setText("Size : " + formatSize(Long.parseLong(video.getSize())));
                    ((TextView) detailDialog.findViewById(R.id.durationDetail)).setText("Duration : " + formatDuration(Long.parseLong(video.getDuration())));
                    ((TextView) detailDialog.findViewById(R.id.dateDetail)).setText("Date : " + new SimpleDateFormat("MMM dd,yyyy").format(new Date(new File(video.getPath()).lastModified())));
                    // Any failure here, such as a missing file or absent metadata, jumps to the
                    // catch before show(), so no detail sheet appears.
                    retriever.setDataSource(video.getPath());
                    int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    ((TextView) detailDialog.findViewById(R.id.resolutionDetail)).setText("Resolution :" + width + "*" + height);
                    detailDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The catch is needed because release() is declared to throw IOException.
                        retriever.release();
                    } catch (IOException e) {
                    }
                }
            }
        });
        dialog.show();
    }

    /** Case-insensitive name filter over the full list; an empty query restores every video. */
    public void filter(String query) {
        // Clearing first makes each call rebuild from allVideos rather than narrow the previous
        // result.
        videos.clear();
        if (query.length() == 0) {
            videos.addAll(allVideos);
            // isRefreshing is true only while a non-empty query is applied.
            MyApplication.isRefreshing = false;
        } else {
            MyApplication.isRefreshing = true;
            for (VideoItem video : allVideos) {
                // Example: query "Trip" keeps "my trip.mp4"; null names never match.
                if (video.getName() != null && video.getName().toLowerCase().contains(query.toLowerCase())) {
                    videos.add(video);
                }
            }
        }
        notifyDataSetChanged();
    }

    @SuppressLint("DefaultLocale")
    public final String formatDuration(long millis) {
        // Each part is the remainder below the next unit: 3,725,000 ms gives 1 h, 62-60=2 min and
        // 3725-3720=5 s, so "01:02:05". Hours are not capped at 24.
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /** 1024-based units with two decimals, as on the other pages. */
    public final String formatSize(long bytes) {
        double kb = bytes / 1024.0d;
        double mb = kb / 1024.0d;
        double gb = mb / 1024.0d;
        double tb = gb / 1024.0d;
        DecimalFormat format = new DecimalFormat("0.00");
        // The largest unit above 1 wins: 1,572,864 bytes gives kb 1536, mb 1.5 and gb under 1, so
        // "1.50 mb". Exactly 1024 bytes is not above 1 kb, so it shows "1024.00 b".
        if (tb > 1.0d) {
            return format.format(tb) + " tb";
        } else if (gb > 1.0d) {
            return format.format(gb) + " gb";
        } else if (mb > 1.0d) {
            return format.format(mb) + " mb";
        } else if (kb > 1.0d) {
            return format.format(kb) + " kb";
        }
        return format.format(bytes) + " b";
    }

    /**
     * The holder keeps no view fields; onBindViewHolder looks up each view on every bind.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }
}

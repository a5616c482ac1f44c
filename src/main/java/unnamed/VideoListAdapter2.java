/*
 * Shows a list of hidden videos in a RecyclerView. Items of type 1 become video rows, and every
 * other item becomes an ad row that is inflated but never bound. Tapping a video row either
 * toggles its selection or, outside selection mode, opens PlayerActivity at that position.
 * Selection lives in two places that must move together: each VideoItem's selected flag and the
 * shared MyApplication.selectedVideos list. Each change is announced to HiddenVideoActivity
 * through its static selectionHandler. A long-press enters selection mode, and a per-row menu
 * offers share, hide, unhide, delete and details.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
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

import videoplayer.freeplayer.videoplayer2019.Activity.HiddenVideoActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.PlayerActivity;
import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;

public class VideoListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list: the positions passed to notifyItemChanged and captured by the row listeners
     * index into it, and FileDeleteTask receives this same list.
     */
    public ArrayList<VideoItem> videos;
    public Activity activity;
    /**
     * True while taps toggle selection instead of playing. A long-press or a what == 100 message
     * sets it; any other handler message, or an emptied selection, clears it.
     */
    public boolean selectionMode;
    /**
     * Static and reassigned in every constructor, so messages sent here reach only the most
     * recently built adapter.
     */
    public static Handler selectionHandler;
    public Handler callbackHandler;

    public VideoListAdapter2(Activity activity, ArrayList<VideoItem> arrayList, Handler handler) {
        this.activity = activity;
        this.videos = arrayList;
        this.callbackHandler = handler;
        // The callback walks the list passed to the constructor, which is the same object as
        // videos as long as that field is not reassigned.
        selectionHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Message 100 means select all. The shared list is cleared first, so each video is
                // added once. Only type-1 items are marked, so ad rows never enter the selection.
                if (message.what == 100) {
                    selectionMode = true;
                    int i = 0;
                    MyApplication.selectedVideos.clear();
                    // 下面for循环起到了初始化每个item 状态的效果
                    while (i < arrayList.size()) {
                        if (arrayList.get(i).getType() == 1) {
                            arrayList.get(i).setSelected(true);
                            MyApplication.selectedVideos.add(arrayList.get(i));
                            notifyItemChanged(i);
                        }
                        i++;
                    }
                    // Returning false lets the Handler's own handleMessage run too; the plain
                    // Handler built here does nothing there.
                    return false;
                } else {
                    // Any other message clears the selection. Only rows that were selected are
                    // redrawn. selectedVideos then gets a new list rather than being cleared, and
                    // HiddenVideoActivity is told.
                    int i = 0;
                    // 下面for循环起到了初始化每个item 状态的效果
                    while (i < arrayList.size()) {
                        if (arrayList.get(i).isSelected()) {
                            arrayList.get(i).setSelected(false);
                            notifyItemChanged(i);
                        }
                        i++;
                    }
                    selectionMode = false;

                    MyApplication.selectedVideos = new ArrayList();

                    HiddenVideoActivity.selectionHandler.sendMessage(new Message());
                }
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int i) {
        // Every item that is not type 1, whatever its type value, maps to view type 2, so
        // onCreateViewHolder only ever receives 1 or 2 from this adapter.
        if (this.videos.get(i).getType() == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 inflates the video row layout and view type 2 inflates the ad layout;
        // neither holder caches its child views.
        if (viewType == 1) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemprivate_videolist, viewGroup, false));
        } else if (viewType == 2) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_ads, viewGroup, false));
        } else {
            throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    @SuppressLint({"DefaultLocale"})
    public final String formatDuration(long j) {
        return String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(j)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(j))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j)))});
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        // Only video rows are bound; ad rows keep their inflated layout as is.
        if (holder.getItemViewType() == 1) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Child views are looked up on every bind, because the holders keep no references of
            // their own.
            ImageView thumb = videoViewHolder.itemView.findViewById(R.id.privatevideoThumb);
            ImageView more = videoViewHolder.itemView.findViewById(R.id.privatevideolistmoreOption);
            TextView name = videoViewHolder.itemView.findViewById(R.id.privatevideoName);
            TextView size = videoViewHolder.itemView.findViewById(R.id.privatevideoSize);
            TextView duration = videoViewHolder.itemView.findViewById(R.id.privatevideoDuration);
            RelativeLayout videoLayout = videoViewHolder.itemView.findViewById(R.id.privatevideoLayout);
            RelativeLayout selectLayout = videoViewHolder.itemView.findViewById(R.id.privateselectLayout);

            // 这里加载缩略图片
            Glide.with(this.activity).load(this.videos.get(i).getPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.place_holder)).into(thumb);

            name.setText(this.videos.get(i).getName());
            // Size is stored as a string and must parse as a long; unlike duration below, a parse
            // failure here is not caught inside this method.
            size.setText(formatFileSize(Long.parseLong(this.videos.get(i).getSize())));
            try {
                // A duration that does not parse leaves the field blank instead of failing the
                // bind.
                duration.setText(formatDuration(Long.parseLong(this.videos.get(i).getDuration())));
            } catch (Exception ignored) {
                duration.setText("");
            }

            // 根据状态来判断
            if (this.videos.get(i).isSelected()) {
                // Visibility is set in both branches, because a recycled holder may still show the
                // overlay from a previously selected item.
                selectLayout.setVisibility(View.VISIBLE);
            } else {
                selectLayout.setVisibility(View.GONE);
            }
            // The item is added to selectedVideos only if it was not already selected, which keeps
            // the shared list free of duplicates. Returning true consumes the long-press, so the
            // click listener does not also fire.
            videoLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    VideoListAdapter2.this.selectionMode = true;
                    if (!VideoListAdapter2.this.videos.get(i).isSelected()) {
                        MyApplication.selectedVideos.add(VideoListAdapter2.this.videos.get(i));
                    }
                    VideoListAdapter2.this.videos.get(i).setSelected(true);
                    VideoListAdapter2.this.notifyItemChanged(i);
                    HiddenVideoActivity.selectionHandler.sendMessage(new Message());
                    return true;
                }
            });
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In selection mode a tap flips the item's flag and its membership in the
                    // shared list together, then redraws the row.
                    if (VideoListAdapter2.this.selectionMode) {
                        if (((VideoItem) VideoListAdapter2.this.videos.get(i)).isSelected()) {
                            MyApplication.selectedVideos.remove(VideoListAdapter2.this.videos.get(i));
                            ((VideoItem) VideoListAdapter2.this.videos.get(i)).setSelected(false);
                            VideoListAdapter2.this.notifyItemChanged(i);
                        } else {
                            MyApplication.selectedVideos.add(VideoListAdapter2.this.videos.get(i));
                            ((VideoItem) VideoListAdapter2.this.videos.get(i)).setSelected(true);
                            VideoListAdapter2.this.notifyItemChanged(i);
                        }
                    } else {
                        // Outside selection mode, the global videoList is replaced with this
                        // adapter's list. PlayerActivity receives the list and this position
                        // before it starts.
                        MyApplication.videoList.clear();
                        MyApplication.videoList.addAll(VideoListAdapter2.this.videos);
                        Intent intent = new Intent(VideoListAdapter2.this.activity, PlayerActivity.class);
                        PlayerActivity.setPlaylist(VideoListAdapter2.this.videos, i);
                        VideoListAdapter2.this.activity.startActivity(intent);
                    }
                    // This runs after either branch. For example, deselecting the last selected
                    // item leaves the size at 0, which ends selection mode and notifies
                    // HiddenVideoActivity.
                    if (MyApplication.selectedVideos.size() == 0) {
                        VideoListAdapter2.this.selectionMode = false;
                        MyApplication.selectedVideos.clear();
                        HiddenVideoActivity.selectionHandler.sendMessage(new Message());
                    }
                }
            });
            more.setOnClickListener(new View.OnClickListener()     {
                @Override
                public void onClick(View view) {
                    // The menu receives this row's file path and position; every action in it
                    // works on that one item.
                    VideoListAdapter2.this.showMoreOptionsDialog(videos.get(i).getPath(), i);
                }
            });
        }
    }

    /**
     * Builds a title-less bottom sheet of actions for one video. Each action first dismisses the
     * sheet, and the destructive ones then ask for confirmation in an AlertDialog. The row with
     * the rename layout id opens the details sheet.
     */
    public final void showMoreOptionsDialog(final String path, final int i) {
        final BottomSheetDialog optionsDialog = new BottomSheetDialog(this.activity);
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionsDialog.setContentView(R.layout.dialog_private_moreoption);
        LinearLayout shareLayout = optionsDialog.findViewById(R.id.privateshareLayout);
        LinearLayout hideLayout = optionsDialog.findViewById(R.id.privatehideLayout);
        LinearLayout unhideLayout = optionsDialog.findViewById(R.id.privateunhideLayout);
        LinearLayout deleteLayout = optionsDialog.findViewById(R.id.privatedeleteLayout);
        LinearLayout detailLayout = optionsDialog.findViewById(R.id.privaterenameLayout);
        // The unhide row is forced visible here; the other rows keep the visibility set in the
        // layout.
        unhideLayout.setVisibility(View.VISIBLE);
        shareLayout.setOnClickListener(new View.OnClickListener()     {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
                try {
                    // The URI authority is the package name plus ".provider" and must match a
                    // FileProvider declared for the app. getUriForFile throws for a path outside
                    // that provider's configured paths, which ends in the toast below.
                    Uri fromFile = FileProvider.getUriForFile(VideoListAdapter2.this.activity, VideoListAdapter2.this.activity.getPackageName() + ".provider", new File(path));
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The chooser is started with the new-task flag set on the share intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("android.intent.extra.STREAM", fromFile);
                    intent.setType("video/*");
                    VideoListAdapter2.this.activity.startActivity(Intent.createChooser(intent, "Share with"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(VideoListAdapter2.this.activity, "Can't share this video", Toast.LENGTH_SHORT).show();
                }
            }
        });
        hideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
                new android.app.AlertDialog.Builder(VideoListAdapter2.this.activity).setTitle("Confirmation").setMessage("Do you want to Hide this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The shared list is emptied first, so HideTask receives exactly this one
                        // video and any multi-selection in progress is discarded.
                        MyApplication.selectedVideos.clear();
                        MyApplication.selectedVideos.add(VideoListAdapter2.this.videos.get(i));
                        new MainActivity.HideTask(MyApplication.selectedVideos, VideoListAdapter2.this.activity).execute(new Void[0]);
                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });
        unhideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
                new android.app.AlertDialog.Builder(VideoListAdapter2.this.activity).setTitle("Confirmation").setMessage("Do you want to Unhide this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Same single-item handoff as hide, but passed to UnhideTask.
                        MyApplication.selectedVideos.clear();
                        MyApplication.selectedVideos.add(VideoListAdapter2.this.videos.get(i));
                        new MainActivity.UnhideTask(MyApplication.selectedVideos, VideoListAdapter2.this.activity).execute(new Void[0]);
                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
                new android.app.AlertDialog.Builder(VideoListAdapter2.this.activity).setTitle("Confirmation").setMessage("Do you want to Delete this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Delete works by file path rather than by item. The adapter's list,
                        // callbackHandler and the "Hidden" label are passed along to
                        // FileDeleteTask.
                        ArrayList<File> arrayList = new ArrayList<>();
                        arrayList.add(new File(path));
                        new FileDeleteTask(VideoListAdapter2.this.activity, VideoListAdapter2.this.videos, arrayList, VideoListAdapter2.this.callbackHandler, "Hidden").execute(new Void[0]);
                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
                // The retriever is created outside the try, so the finally block can release it
                // whether or not building the sheet succeeds.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    BottomSheetDialog detailDialog = new BottomSheetDialog(VideoListAdapter2.this.activity);
                    detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    detailDialog.setContentView(R.layout.dialog_private_videodetail);
                    TextView nameDetail = detailDialog.findViewById(R.id.privatenameDetail);
                    TextView pathDetail = detailDialog.findViewById(R.id.privatepathDetail);
                    TextView durationDetail = detailDialog.findViewById(R.id.privatedurationDetail);
                    TextView sizeDetail = detailDialog.findViewById(R.id.privatesizeDetail);
                    TextView resolutionDetail = detailDialog.findViewById(R.id.privateresolutionDetail);
                    TextView dateDetail = detailDialog.findViewById(R.id.privatedateDetail);
                    nameDetail.setText("Name : " + VideoListAdapter2.this.videos.get(i).getName());
                    pathDetail.setText("Path : " + VideoListAdapter2.this.videos.get(i).getPath());
                    // Any exception while filling the sheet skips detailDialog.show(), so the
                    // sheet never appears and only a stack trace is printed. Causes include an
                    // unparseable size or duration, or missing width or height metadata, since
                    // Integer.valueOf throws on null.
                    sizeDetail.setText("Size : " + VideoListAdapter2.this.formatFileSize(Long.parseLong(VideoListAdapter2.this.videos.get(i).getSize())));
                    durationDetail.setText("Duration : " + VideoListAdapter2.this.formatDuration(Long.parseLong(VideoListAdapter2.this.videos.get(i).getDuration())));
                    File file = new File(VideoListAdapter2.this.videos.get(i).getPath());
                    // The date comes from the file's last-modified time in the default locale and
                    // time zone; a missing file reports time zero.
                    dateDetail.setText("Date : " + new SimpleDateFormat("MMM dd,yyyy").format(new Date(file.lastModified())));
                    mediaMetadataRetriever.setDataSource(VideoListAdapter2.this.videos.get(i).getPath());
                    int width = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    // For a video 1920 wide and 1080 high, this shows "Resolution :1920*1080".
                    resolutionDetail.setText("Resolution :" + width + "*" + height);
                    detailDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // A failure during release is ignored, so it cannot replace an exception
                        // already caught above.
                        mediaMetadataRetriever.release();
                    } catch (IOException e) {
                    }
                }
            }
        });
        optionsDialog.show();
    }

    /**
     * Both holder classes only wrap the row view; onBindViewHolder tells them apart by view type,
     * not by class.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(View view) {
            super(view);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Divides by 1024 step by step and returns the largest unit whose value is strictly above 1,
     * with two decimals in the default locale. For example, 1,572,864 bytes gives 1536 kb and 1.5
     * mb, so the result is "1.50 mb". Exactly 1024 bytes gives a kb value of 1.0, which is not
     * above 1, so the result is "1024.00 b".
     */
    public final String formatFileSize(long j) {
        double d = (double) j;
        double d2 = d / 1024.0d;
        double d3 = d2 / 1024.0d;
        double d4 = d3 / 1024.0d;
        double d5 = d4 / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (d5 > 1.0d) {
            return decimalFormat.format(d5).concat(" tb");
        }
        if (d4 > 1.0d) {
            return decimalFormat.format(d4).concat(" gb");
        }
        if (d3 > 1.0d) {
            return decimalFormat.format(d3).concat(" mb");
        }
        if (d2 > 1.0d) {
            return decimalFormat.format(d2).concat(" kb");
        }
        return decimalFormat.format(d).concat(" b");
    }
}

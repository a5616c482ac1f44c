/*
 * Drives a RecyclerView of video rows and ad rows, and handles the actions on each video. The
 * constructor may insert an ad item into the list it is given, so the caller's list and the
 * adapter's videos are one object. allVideos is a copy taken before that insert, and filter
 * searches it. A tap either toggles selection or builds an ad-free playlist and launches
 * PlayerActivity, possibly behind an interstitial ad. Selection is kept in
 * MyApplication.selectedVideos and reported to MainActivity.selectionHandler. The options sheet
 * offers share, hide or unhide, rename, delete and details, each acting on the row's path and
 * position.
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
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.PlayerActivity;
import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes, compared directly with VideoItem.getType, so getItemViewType can return an
     * item's type as its view type.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_AD = 2;
    /**
     * Static and reassigned by each constructor call, so messages sent to it reach only the newest
     * adapter's callback.
     */
    public static Handler handler;
    /**
     * The same list object the caller passed in. Ad rows are inserted into it and filter rewrites
     * it in place, so the caller sees both changes.
     */
    public ArrayList<VideoItem> videos;
    /**
     * List index where the ad row is inserted. The constructor reads it from preferences, with a
     * default of 6.
     */
    public int adPosition = 6;
    public Activity activity;
    /**
     * Unfiltered snapshot taken at construction, before any ad row is added. filter refills videos
     * from it.
     */
    public ArrayList<VideoItem> allVideos;
    /**
     * Handed to FileDeleteTask when a video is deleted from the options sheet.
     */
    public Handler updateHandler;
    /**
     * True while taps toggle selection instead of starting playback.
     */
    public boolean selectionMode;

    public VideoListAdapter(Activity context, ArrayList<VideoItem> mediaItems, Handler handler1) {
        this.activity = context;
        this.videos = mediaItems;
        this.allVideos = new ArrayList<>(mediaItems);

        // No ad is added when the ad-free flag is set or there is no network. With 10 videos and
        // position 6, the ad becomes index 6 and the list grows to 11. With only 5 videos, no ad
        // is added.
        adPosition = PreferenceUtils.getInt2(context, AdSettings.AD_POSITION_KEY, 6);
        if (!PreferenceUtils.getBoolean2(context, AdSettings.AD_FREE_KEY)) {
            if (new AdHelper(context).isNetworkAvailable()) {
                if (mediaItems != null && mediaItems.size() > 0) {
                    // Clears earlier ad items out of the shared list before a new one is inserted.
                    for (int i = 0; i < mediaItems.size(); i++) {
                        if (mediaItems.get(i).getType() == TYPE_AD) mediaItems.remove(i);
                    }
                    // Insert an ad row at the configured position
                    if (mediaItems.size() >= adPosition) {
                        VideoItem videoItem = new VideoItem();
                        videoItem.setType(TYPE_AD);
                        this.videos.add(adPosition, videoItem);
                    }
                }
            }
        }
        this.updateHandler = handler1;
        // what == 100 selects all videos, anything else clears the selection
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 100) {
                    setSelectionMode(true);
                    // The global selection is emptied first, then refilled with each video row. Ad
                    // rows stay unselected.
                    MyApplication.selectedVideos.clear();
                    for (int i = 0; i < mediaItems.size(); i++) {
                        if (mediaItems.get(i).getType() == TYPE_VIDEO) {
                            mediaItems.get(i).setSelected(true);
                            MyApplication.selectedVideos.add(mediaItems.get(i));
                            notifyItemChanged(i);
                        }
                    }


                } else {
                    for (int i = 0; i < mediaItems.size(); i++) {
                        if (mediaItems.get(i).isSelected()) {
                            mediaItems.get(i).setSelected(false);
                            notifyItemChanged(i);
                        }
                    }
                    setSelectionMode(false);
                    // A new list replaces the shared selection instead of clearing it, so a list
                    // handed out earlier keeps its contents. MainActivity is then sent an empty
                    // message so it can refresh.
                    MyApplication.selectedVideos = new ArrayList<>();
                    MainActivity.selectionHandler.sendMessage(new Message());
                }
                // Returning false lets the Handler also call its own handleMessage, which this
                // instance does not override.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than the video code is shown as an ad row.
        if (this.videos.get(position).getType() == TYPE_VIDEO)
            return TYPE_VIDEO;
        return TYPE_AD;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_VIDEO) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_videolist, viewGroup, false);
            return new VideoViewHolder(view);

        } else if (viewType == TYPE_AD) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_ads, viewGroup, false);
            return new AdViewHolder(view);
        } else {
            throw new RuntimeException("The type has to be ONE or TWO");
        }


    }

    /**
     * Each part is the total in that unit minus what the larger unit already counts. For example,
     * 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, printed as
     * 01:02:05. Hours are not capped at 24.
     */
    @SuppressLint("DefaultLocale")
    public final String formatDuration(long j) {
        return String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(j)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(j))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j)))});
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == TYPE_VIDEO) {
            // A bind for a position past the end of videos leaves the row untouched.
            if (videos != null && position < videos.size()) {
                final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                ImageView videoImage = videoViewHolder.itemView.findViewById(R.id.videoThumb);
                final ImageView more = videoViewHolder.itemView.findViewById(R.id.videolistmoreOption);
                TextView videoName = videoViewHolder.itemView.findViewById(R.id.videoName);
                TextView videoSize = videoViewHolder.itemView.findViewById(R.id.videoSize);
                TextView videoDuration = videoViewHolder.itemView.findViewById(R.id.videoDuration);
                RelativeLayout videoLayout = videoViewHolder.itemView.findViewById(R.id.videoLayout);
                RelativeLayout selectLayout = videoViewHolder.itemView.findViewById(R.id.selectLayout);
                // Glide loads the thumbnail from the video path with full disk caching. Exceptions
                // thrown while starting the load are swallowed so that binding continues.
                try {
                    Glide.with(activity).load(videos.get(position).getPath()).apply(((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.place_holder)).into(videoImage);
                } catch (Exception e) {
                }
                videoName.setText(videos.get(position).getName());
                // Size and duration are stored as strings. If either fails to parse, both views
                // are emptied, so a reused holder shows no other row's values.
                try {
                    String quantitiy = formatSize(Long.parseLong(videos.get(position).getSize()));
                    videoSize.setText("" + quantitiy);
                    String duration = formatDuration(Long.parseLong(videos.get(position).getDuration()));
                    videoDuration.setText("" + duration);
                } catch (Exception e) {
                    videoSize.setText("");
                    videoDuration.setText("");
                }
                // Selection state is reapplied on every bind because holders are reused across
                // rows.
                if (videos.get(position).isSelected()) {
                    selectLayout.setVisibility(View.VISIBLE);
                } else {
                    selectLayout.setVisibility(View.GONE);
                }

                // These listeners capture the position at bind time, so they act on whatever item
                // sits at that index when tapped.
                videoLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press always enters selection mode. The item is added to the
                        // global selection only if it was not already selected, and MainActivity
                        // is told to refresh.
                        setSelectionMode(true);
                        if (!videos.get(position).isSelected()) {
                            MyApplication.selectedVideos.add(videos.get(position));
                        }
                        videos.get(position).setSelected(true);
                        notifyItemChanged(position);
                        MainActivity.selectionHandler.sendMessage(new Message());
                        return true;
                    }
                });
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In selection mode a tap toggles the item in and out of the global
                        // selection. Items without a path are left as they are.
                        if (isSelectionMode(VideoListAdapter.this)) {
                            if (getVideos(VideoListAdapter.this) != null && getVideos(VideoListAdapter.this).size() > position) {
                                if (videos.get(position).isSelected()) {
                                    if (videos.get(position).getPath() != null) {
                                        MyApplication.selectedVideos.remove(videos.get(position));
                                        videos.get(position).setSelected(false);
                                        notifyItemChanged(position);
                                    }
                                } else {
                                    if (videos.get(position).getPath() != null) {
                                        MyApplication.selectedVideos.add(videos.get(position));
                                        videos.get(position).setSelected(true);
                                        notifyItemChanged(position);
                                    }
                                }

                            }
                        } else {
                            // MyApplication.videoList is cleared before playback, and the playlist
                            // is passed through PlayerActivity.setPlaylist.
                            MyApplication.videoList.clear();
                            int realPosition = position;
                            String path = videos.get(position).getPath();
                            // Works on a copy, so removing ad rows below leaves the adapter's own
                            // list and rows intact.
                            ArrayList<VideoItem> videoItems = new ArrayList<>(videos);

                            // Drop ad rows so the player gets only videos
                            AdHelper adHelper = new AdHelper(getActivity(VideoListAdapter.this));
                            // Ad rows are stripped only when the network is up, the same condition
                            // under which the constructor adds them, and only from a list of two
                            // or more.
                            if (adHelper.isNetworkAvailable() && videoItems.size() > 1) {

                                if (videoItems.size() >= adPosition) {
                                    // When the list reaches adPosition, only indexes 0 through
                                    // adPosition are scanned, which covers the slot the
                                    // constructor fills.
                                    for (int j = 0; j <= adPosition && j < videoItems.size(); j++) {
                                        if (videoItems.get(j).getType() == TYPE_AD) {
                                            videoItems.remove(j);
                                        }
                                    }
                                } else {
                                    for (int j = 0; j < videoItems.size(); j++) {
                                        if (videoItems.get(j).getType() == TYPE_AD) {
                                            videoItems.remove(j);
                                        }
                                    }
                                }
                                VideoItem item = new VideoItem();
                                item.setPath(path);
                                // The tapped item is found again by path in the stripped list.
                                // This relies on VideoItem.equals matching a bare item that has
                                // only its path set. For example, tapping row 8 with the ad at
                                // index 6 gives index 7.
                                realPosition = videoItems.indexOf(item);
                            }


                            final Intent intent = new Intent(getActivity(VideoListAdapter.this), PlayerActivity.class);

                            // Without network, or with a single item, realPosition stays the
                            // adapter position.
                            PlayerActivity.setPlaylist(videoItems, realPosition);
                            // Ad-free users go straight to the player. Everyone else goes through
                            // startPlayer, which may show an interstitial first.
                            if (!PreferenceUtils.getBoolean2(getActivity(VideoListAdapter.this), AdSettings.AD_FREE_KEY)) {
                                startPlayer(intent);
                            } else {
                                getActivity(VideoListAdapter.this).startActivity(intent);
                            }

                        }


                        // Runs after either branch. When the last selected item is toggled off, or
                        // when playback starts with nothing selected, selection mode ends and
                        // MainActivity is told to refresh.
                        if (MyApplication.selectedVideos.size() == 0) {
                            setSelectionMode(false);
                            MyApplication.selectedVideos.clear();
                            MainActivity.selectionHandler.sendMessage(new Message());
                        }
                    }
                });

                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The path is read at tap time from the item currently at that index.
                        showMoreOptions(videos.get(position).getPath(), position);
                    }
                });
            }
        } else {
            // Ad rows need no binding here, because AdViewHolder requests its native ad when the
            // holder is created.
            final AdViewHolder adViewHolder = (AdViewHolder) holder;


        }

    }


    /**
     * Builds a fresh options sheet on every call. Each action closes the sheet before doing its
     * work.
     */
    public final void showMoreOptions(final String path, final int position) {

        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_videolist_moreoption);

        LinearLayout shareLayout = (LinearLayout) dialog.findViewById(R.id.videolistshareLayout);
        LinearLayout hideLayout = (LinearLayout) dialog.findViewById(R.id.hideLayout);
        LinearLayout unhideLayout = (LinearLayout) dialog.findViewById(R.id.unhideLayout);
        LinearLayout renameLayout = (LinearLayout) dialog.findViewById(R.id.renameLayout);
        LinearLayout deleteLayout = (LinearLayout) dialog.findViewById(R.id.videodeleteLayout);
        LinearLayout folderRenameLayout = (LinearLayout) dialog.findViewById(R.id.folderrenameLayout);

        // On pager page 2 the sheet offers unhide instead of hide. On every other page it offers
        // hide.
        if (MainActivity.viewPager.getCurrentItem() == 2) {
            unhideLayout.setVisibility(View.VISIBLE);
            hideLayout.setVisibility(View.GONE);
        } else {
            unhideLayout.setVisibility(View.GONE);
            hideLayout.setVisibility(View.VISIBLE);
        }
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The file is exposed through a FileProvider whose authority is the package
                    // name plus ".provider". getUriForFile throws for a path outside the
                    // provider's configured roots, and the catch below turns that into a toast.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(getActivity(VideoListAdapter.this), getActivity(VideoListAdapter.this).getPackageName() + ".provider", new File(path)));
                    intent.setType("video/*");
                    getActivity(VideoListAdapter.this).startActivity(Intent.createChooser(intent, "Share with"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(VideoListAdapter.this), "Can't share this video", Toast.LENGTH_SHORT).show();
                }
            }
        });
        hideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new AlertDialog.Builder(getActivity(VideoListAdapter.this)).setTitle("Confirmation").setMessage("Do you want to Hide this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The shared selection is replaced by this one video, because HideTask is
                        // given the whole selection list.
                        MyApplication.selectedVideos.clear();
                        MyApplication.selectedVideos.add(videos.get(position));
                        new MainActivity.HideTask(MyApplication.selectedVideos, getActivity(VideoListAdapter.this)).execute(new Void[0]);
                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });
        // The rename flow gets this sheet so it can close it before showing its own.
        renameLayout.setOnClickListener(new RenameClickListener(this, dialog, path, position));

        unhideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new AlertDialog.Builder(getActivity(VideoListAdapter.this)).setTitle("Confirmation").setMessage("Do you want to Unhide this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Same pattern as hide: the shared selection is reduced to this one video
                        // before UnhideTask receives it.
                        MyApplication.selectedVideos.clear();
                        MyApplication.selectedVideos.add(videos.get(position));
                        new MainActivity.UnhideTask(MyApplication.selectedVideos, getActivity(VideoListAdapter.this)).execute(new Void[0]);
                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new AlertDialog.Builder(getActivity(VideoListAdapter.this)).setTitle("Confirmation").setMessage("Do you want to Delete this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        ArrayList<File> files = new ArrayList<>();
                        files.add(new File(path));
                        // FileDeleteTask gets a one-file list plus the adapter's live list and its
                        // update handler.
                        new FileDeleteTask(getActivity(VideoListAdapter.this), getVideos(VideoListAdapter.this), files, getUpdateHandler(VideoListAdapter.this), "Folder").execute(new Void[0]);
                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });
        // Shows the video details dialog
        folderRenameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Created outside the try so that the finally block can release it whether or not
                // reading succeeds.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {

                    // This details sheet shadows the options sheet that was just dismissed.
                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(VideoListAdapter.this));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_videodetail);

                    TextView nameDetail = (TextView) dialog.findViewById(R.id.nameDetail);
                    TextView pathDetail = (TextView) dialog.findViewById(R.id.pathDetail);
                    TextView durationDetail = (TextView) dialog.findViewById(R.id.durationDetail);
                    TextView sizeDetail = (TextView) dialog.findViewById(R.id.sizeDetail);
                    TextView resolutionDetail = (TextView) dialog.findViewById(R.id.resolutionDetail);
                    TextView dateDetail = (TextView) dialog.findViewById(R.id.dateDetail);
                    nameDetail.setText("Name : " + videos.get(position).getName());
                    pathDetail.setText("Path : " + videos.get(position).getPath());
                    // A size or duration that does not parse as a number throws here. The details
                    // sheet is then never shown, and only the stack trace is printed.
                    sizeDetail.setText("Size : " + formatSize(Long.parseLong(videos.get(position).getSize())));
                    durationDetail.setText("Duration : " + formatDuration(Long.parseLong(videos.get(position).getDuration())));
                    File file = new File(videos.get(position).getPath());
                    // The date is the file's last-modified time, formatted in the default locale
                    // as an abbreviated month, then day and year with no space after the comma.
                    dateDetail.setText("Date : " + new SimpleDateFormat("MMM dd,yyyy").format(new Date(file.lastModified())));
                    retriever.setDataSource(videos.get(position).getPath());
                    // Integer.valueOf throws when the metadata value is absent; the catch below
                    // handles it, and the retriever is released either way.
                    int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    resolutionDetail.setText("Resolution :" + width + "*" + height);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // The catch is needed because release is declared to throw IOException.
                        retriever.release();
                    } catch (IOException e) {
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Static forwarders that take the adapter explicitly. The listener classes and inner callbacks
     * reach the adapter's fields and methods through them.
     */
    public static boolean isSelectionMode(VideoListAdapter adapter) {
        return adapter.selectionMode;
    }

    public static ArrayList<VideoItem> getVideos(VideoListAdapter adapter) {
        return adapter.videos;
    }

    public static Activity getActivity(VideoListAdapter adapter) {
        return adapter.activity;
    }

    public static Handler getUpdateHandler(VideoListAdapter adapter) {
        return adapter.updateHandler;
    }

    /**
     * Returns the value it stored, unlike the instance setter below.
     */
    public static boolean setSelectionMode(VideoListAdapter adapter, boolean selectionMode) {
        adapter.selectionMode = selectionMode;
        return selectionMode;
    }

    public static String formatDuration(VideoListAdapter adapter, long duration) {
        return adapter.formatDuration(duration);
    }

    public static void showMoreOptions(VideoListAdapter adapter, String path, int position) {
        adapter.showMoreOptions(path, position);
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public static boolean renameFile(VideoListAdapter adapter, File file, File file2) {
        return adapter.renameFile(file, file2);
    }

    public static String formatSize(VideoListAdapter adapter, long size) {
        return adapter.formatSize(size);
    }

    /**
     * Divides by 1024 at each step and picks the largest unit whose value is above 1, printed with
     * two decimals. For example, 5,242,880 bytes is 5.00 at the megabyte step. Exactly 1024 bytes
     * is not above 1 kb, so it prints as 1024.00 b.
     */
    public final String formatSize(long j) {
        double d = (double) j;
        Double.isNaN(d);
        double d2 = d / 1024.0d;
        double d3 = d2 / 1024.0d;
        double d4 = d3 / 1024.0d;
        double d5 = d4 / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (d5 > 1.0d) {
            StringBuilder sb = new StringBuilder();
            sb.append(decimalFormat.format(d5));
            sb.append(" tb");
            return sb.toString();
        } else if (d4 > 1.0d) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(decimalFormat.format(d4));
            sb2.append(" gb");
            return sb2.toString();
        } else if (d3 > 1.0d) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(decimalFormat.format(d3));
            sb3.append(" mb");
            return sb3.toString();
        } else if (d2 > 1.0d) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(decimalFormat.format(d2));
            sb4.append(" kb");
            return sb4.toString();
        } else {
            StringBuilder sb5 = new StringBuilder();
            sb5.append(decimalFormat.format(d));
            sb5.append(" b");
            return sb5.toString();
        }
    }


    /**
     * Rebuilds videos in place from allVideos. An empty query restores every item. Any other query
     * keeps items whose name contains it, ignoring case, and skips items whose name lookup throws.
     * isRefreshing is set true on a match and false for an empty query; a query with no matches
     * leaves it unchanged.
     */
    public void filter(String str) {
        videos.clear();
        if (str.length() == 0) {
            videos.addAll(allVideos);
            MyApplication.isRefreshing = false;
        } else {
            Iterator it = allVideos.iterator();
            while (true) {
                if (it.hasNext()) {
                    VideoItem next = (VideoItem) it.next();
                    try {
                        if (next.getName().toLowerCase().contains(str.toLowerCase())) {
                            videos.add(next);
                            MyApplication.isRefreshing = true;
                        }

                    } catch (Exception e) {
                    }

                } else {

                    break;
                }
            }
        }
        // A full refresh, because any number of rows may have changed.
        notifyDataSetChanged();
    }

    /**
     * With short-circuit evaluation, renameTo runs only when the parent folder and the source file
     * both exist.
     */
    public final boolean renameFile(File file, File file2) {
        return file.getParentFile().exists() && file.exists() && file.renameTo(file2);
    }

    // Starts the player, showing an interstitial ad first on a random share of calls
    public void startPlayer(final Intent intent) {
        AdHelper adHelper = new AdHelper(activity);

        // Without network, the player starts at once with no ad attempt.
        if (adHelper.isNetworkAvailable()) {
            // With the show-once flag, ads are tried only until one has been displayed this
            // session. Without the flag, every call may try.
            if (PreferenceUtils.getBoolean2(activity, AdSettings.INTERSTITIAL_SHOW_ONCE_KEY)) {


                // adShownInSession is set once an ad displays and is never reset in this class.
                // After the first ad, this path always starts the player directly.
                if (!AdSettings.adShownInSession) {
                    // An ad is tried with probability 1 in adsFrequency. With the default of 2,
                    // nextInt returns 0 or 1, so about half the launches try an ad. A stored
                    // frequency of 0 or less makes nextInt throw.
                    int adsFrequency = PreferenceUtils.getInt2(activity, AdSettings.AD_FREQUENCY_KEY, 2);

                    Random r = new Random();
                    int i2 = r.nextInt(adsFrequency);
                    if (i2 == 0) {


                        // The player starts from onAdClosed or onAdNotShown, so it launches after
                        // the ad and not alongside it.
                        AdListener adListener = new AdListener() {
                            @Override
                            public void onAdShown() {
                                AdSettings.adShownInSession = true;
                            }

                            @Override
                            public void onAdClosed() {

                                getActivity(VideoListAdapter.this).startActivity(intent);

                            }

                            @Override
                            public void onAdNotShown() {


                                getActivity(VideoListAdapter.this).startActivity(intent);

                            }
                        };
                        // The listener is set on the shared AdManager before displayAd, so
                        // whichever callback fires starts the player.
                        AdManager.getInstance().setAdListener(adListener);
                        AdManager.getInstance().displayAd();


                    } else {
                        activity.startActivity(intent);

                    }
                } else {
                    activity.startActivity(intent);

                }
            } else {
                // Same random gate as the show-once path, but here adShownInSession is only
                // recorded, never checked.
                int adsFrequency = PreferenceUtils.getInt2(activity, AdSettings.AD_FREQUENCY_KEY, 2);
                Random r = new Random();
                int i2 = r.nextInt(adsFrequency);
                if (i2 == 0) {

                    AdListener adListener = new AdListener() {
                        @Override
                        public void onAdShown() {
                            AdSettings.adShownInSession = true;
                        }

                        @Override
                        public void onAdClosed() {


                            getActivity(VideoListAdapter.this).startActivity(intent);

                        }

                        @Override
                        public void onAdNotShown() {


                            getActivity(VideoListAdapter.this).startActivity(intent);

                        }
                    };
                    AdManager.getInstance().setAdListener(adListener);
                    AdManager.getInstance().displayAd();


                } else {
                    activity.startActivity(intent);

                }
            }
        } else {
            activity.startActivity(intent);

        }
    }

    /**
     * Plain holder; onBindViewHolder looks up its child views on every bind.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(View view) {
            super(view);

        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View view) {
            super(view);
            // The native ad is requested into adsLayout once per holder creation, not on each
            // bind.
            RelativeLayout adsLayout = view.findViewById(R.id.adsLayout);
            AdManager.getInstance().loadNativeAd(null, null, adsLayout);
        }
    }


}

/*
 * Shows video rows in a RecyclerView, with one native-ad row spliced into the list at a stored
 * position when ads apply. Each row binds its thumbnail, name, size and duration. A tap either
 * opens PlayerActivity with a copy of the list as playlist or, in selection mode, toggles the row
 * in the shared MyApplication.selectedVideos list. selectionMode is shared by the row listeners
 * and the static messageHandler, which selects all rows on message 100 and clears selection on any
 * other message, then tells MainActivity.selectionHandler to refresh. A per-row sheet offers
 * share, details, rename, hide or unhide and delete, and filter() narrows rows by name against the
 * saved originalVideos copy.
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
import java.util.Random;
import java.util.concurrent.TimeUnit;

import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;
import videoplayer.freeplayer.videoplayer2019.Activity.PlayerActivity;
import videoplayer.freeplayer.videoplayer2019.MyApplication;
import videoplayer.freeplayer.videoplayer2019.R;

public class VideoListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so each new adapter replaces it; messages reach only the selection logic of the most
     * recently constructed adapter.
     */
    public static Handler messageHandler;

    public Activity activity;
    public ArrayList<VideoItem> videos;
    /**
     * Static and reassigned by every constructor call like messageHandler, so FileDeleteTask can
     * drop deleted videos from what the most recent adapter's filter() restores.
     */
    public static ArrayList<VideoItem> originalVideos;
    /**
     * Handler supplied by the caller; here it is only passed on to FileDeleteTask when a video is
     * deleted.
     */
    public Handler handler;

    /**
     * True while taps toggle selection instead of opening the player; set by long press and
     * message 100, cleared by other messages or once selectedVideos is empty after a tap.
     */
    public boolean selectionMode;

    // Ad tracking properties
    private static final int VIDEO_TYPE = 1;
    private static final int AD_TYPE = 2;
    /**
     * Index at which the ad row is inserted; replaced in the constructor by the value read for
     * AD_POSITION_KEY.
     */
    public int adPosition = 0; // Position to insert ad

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Ad ViewHolder
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View adView) {
            super(adView);
            // The native ad is requested once, when the holder is created; onBindViewHolder does
            // no work for ad rows, so a recycled ad holder keeps whatever it already loaded.
            RelativeLayout nativeAdContainer = adView.findViewById(R.id.adsLayout);
            AdManager.getInstance().loadNativeAd(null, null, nativeAdContainer);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any type value other than VIDEO_TYPE maps to AD_TYPE, so onCreateViewHolder gets only
        // these two values from here.
        if (videos.get(position).getType() == VIDEO_TYPE) {
            return VIDEO_TYPE;
        }
        return AD_TYPE;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Only the two types returned by getItemViewType(int) are expected; anything else throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIDEO_TYPE) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_videolist, parent, false);
            holder = new VideoViewHolder(itemView);
        } else if (viewType == AD_TYPE) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.layout_ads, parent, false);
            holder = new AdViewHolder(view);
        } else {
            throw new RuntimeException("The type has to be ONE or TWO");
        }
        return holder;
    }

    public VideoListAdapter3(Activity activity, final ArrayList<VideoItem> videos, final Handler handler) {
        this.activity = activity;
        this.videos = videos;
        // Copied before the ad row is inserted below, so originalVideos holds only the passed
        // items and filter() restores them without the ad.
        this.originalVideos = new ArrayList<>(videos);

        // Example: a value of 1 with five videos puts the ad at index 1, giving six rows with the
        // ad second.
        adPosition = PreferenceUtils.getInt2(activity, AdSettings.AD_POSITION_KEY, 1);

        // The ad row is added only when ads are not removed, an ad is available and the list is
        // non-empty and reaches adPosition, since ArrayList.add(index, e) requires adPosition to
        // be between 0 and videos.size().
        if (!PreferenceUtils.getBoolean2(activity, AdSettings.AD_FREE_KEY)
                                    && new AdHelper(activity).isNetworkAvailable()
                                    && videos != null && videos.size() > 0 && videos.size() >= adPosition) {
            VideoItem video = new VideoItem();
            video.setType(AD_TYPE);
            // this.videos is the caller's list object, so the ad row is inserted into that same
            // ArrayList.
            this.videos.add(adPosition, video);
        }

        this.handler = handler;
        // Handler(Callback) binds to the calling thread's Looper, so the adapter must be
        // constructed on a thread that has one, normally the main thread.
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 100 selects all: selectedVideos is cleared and rebuilt from every
                // VIDEO_TYPE row, skipping ad rows, and each such row is redrawn.
                if (msg.what == 100) {
                    selectionMode = true;
                    MyApplication.selectedVideos.clear();
                    for (int i1 = 0; i1 < videos.size(); i1++) {
                        if (videos.get(i1).getType() == VIDEO_TYPE) {
                            videos.get(i1).setSelected(true);
                            MyApplication.selectedVideos.add(videos.get(i1));
                            notifyItemChanged(i1);
                        }
                    }
                } else {
                    // Any other what value clears selection: only rows currently selected are
                    // unselected and redrawn, the shared list is replaced with a new empty one and
                    // MainActivity is told to refresh.
                    for (int i1 = 0; i1 < videos.size(); i1++) {
                        if (videos.get(i1).isSelected()) {
                            videos.get(i1).setSelected(false);
                            notifyItemChanged(i1);
                        }
                    }
                    selectionMode = false;
                    MyApplication.selectedVideos = new ArrayList();
                    MainActivity.selectionHandler.sendMessage(new Message());
                }
                // Returning false lets Handler's own handleMessage run after this callback as
                // well.
                return false;
            }
        });
    }

    /**
     * Splits millis into whole hours, minutes within the hour and seconds within the minute.
     * Example: 3723000 ms gives 1 hour, 62 - 60 = 2 minutes and 3723 - 3720 = 3 seconds, so
     * "01:02:03". Hours are not capped at 24.
     */
    @SuppressLint("DefaultLocale")
    public final String formatDuration(long millis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Ad rows fall to the else branch; the size check skips binding when position is past the
        // end of videos.
        if (holder.getItemViewType() == VIDEO_TYPE) {
            if (videos != null && position < videos.size()) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                final ImageView thumb = videoViewHolder.itemView.findViewById(R.id.videoThumb);
                final ImageView more = videoViewHolder.itemView.findViewById(R.id.videolistmoreOption);
                final TextView name = videoViewHolder.itemView.findViewById(R.id.videoName);
                final TextView size = videoViewHolder.itemView.findViewById(R.id.videoSize);
                final TextView duration = videoViewHolder.itemView.findViewById(R.id.videoDuration);
                final RelativeLayout videoLayout = videoViewHolder.itemView.findViewById(R.id.videoLayout);
                final RelativeLayout selectLayout = videoViewHolder.itemView.findViewById(R.id.selectLayout);

                try {
                    // Glide loads from the video path into the thumbnail, showing place_holder
                    // until then and caching on disk; an exception while starting the load is
                    // ignored and the row binds without it.
                    Glide.with(activity)
                            .load(videos.get(position).getPath())
                            .apply(((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.place_holder))
                            .into(thumb);
                } catch (Exception e) {
                }

                name.setText(videos.get(position).getName());
                // Size and duration are stored as strings. If either fails to parse, both views
                // are emptied, so a reused holder shows no other row's values.
                try {
                    size.setText(formatSize(Long.parseLong(videos.get(position).getSize())));
                    duration.setText(formatDuration(Long.parseLong(videos.get(position).getDuration())));
                } catch (Exception e) {
                    size.setText("");
                    duration.setText("");
                }

                // The selection overlay is set in both cases because a reused holder may still
                // show the previous row's state.
                if (videos.get(position).isSelected()) {
                    selectLayout.setVisibility(View.VISIBLE);
                } else {
                    selectLayout.setVisibility(View.GONE);
                }

                // Long press enters selection mode, adds this row to selectedVideos unless it is
                // there already and tells MainActivity to refresh. It is consumed, so the release
                // does not also tap the row.
                videoLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        selectionMode = true;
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
                    public void onClick(View view) {
                        // In selection mode a tap toggles this row in selectedVideos; rows whose
                        // path is null are left unchanged.
                        if (selectionMode) {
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
                        } else {
                            // Opening a video: MyApplication.videoList is emptied, and the player
                            // gets a copy of videos instead, so removing the ad row does not
                            // change the adapter's own list.
                            MyApplication.videoList.clear();
                            int i = position;

                            // Get the actual path of the clicked video
                            String clickedVideoPath = videos.get(position).getPath();

                            // Remove ad from list if present and adjust position
                            ArrayList<VideoItem> videoList = new ArrayList(videos);
                            // Ad rows are stripped only when the network is available and the copy
                            // has more than one row; otherwise i stays the adapter position and
                            // the copy is passed as is. When the list reaches adPosition, only
                            // indexes 0 through adPosition are checked, since the constructor put
                            // the ad at adPosition.
                            if (new AdHelper(activity).isNetworkAvailable() && videoList.size() > 1) {
                                // Find and remove ad position item
                                if (videoList.size() >= adPosition) {
                                    for (int adIndex = 0; adIndex <= adPosition && adIndex < videoList.size(); adIndex++) {
                                        if (videoList.get(adIndex).getType() == AD_TYPE) {
                                            videoList.remove(adIndex);
                                        }
                                    }
                                } else {
                                    for (int adIndex = 0; adIndex < videoList.size(); adIndex++) {
                                        if (videoList.get(adIndex).getType() == AD_TYPE) {
                                            videoList.remove(adIndex);
                                        }
                                    }
                                }

                                // Find the actual position in the list without ad
                                VideoItem clickedVideo = new VideoItem();
                                clickedVideo.setPath(clickedVideoPath);
                                // Removing the ad moves later rows down by one, so the index is
                                // looked up again in the copy by a VideoItem carrying only the
                                // clicked path; e.g. adapter position 3 with the ad at 1 sits at
                                // copy index 2.
                                i = videoList.indexOf(clickedVideo);

                            }

                            Intent intent = new Intent(activity, PlayerActivity.class);
                            // The playlist and start index are set statically before the intent is
                            // started, so PlayerActivity can read them when it opens.
                            PlayerActivity.setPlaylist(videoList, i);
                            // Without the ad-free flag the launch goes through
                            // startActivityWithAd, which may show an interstitial first.
                            if (!PreferenceUtils.getBoolean2(activity, AdSettings.AD_FREE_KEY)) {
                                startActivityWithAd(intent);
                            } else {
                                activity.startActivity(intent);
                            }
                        }
                        // Checked after both branches: once the last selected row is toggled off,
                        // or whenever a video is opened with nothing selected, selection mode ends
                        // and MainActivity is told to refresh.
                        if (MyApplication.selectedVideos.size() == 0) {
                            selectionMode = false;
                            MyApplication.selectedVideos.clear();
                            MainActivity.selectionHandler.sendMessage(new Message());
                        }
                    }
                });

                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet's detail, hide, unhide and rename actions read videos at this
                        // adapter position; share and delete use the path.
                        showMoreOptions(videos.get(position).getPath(), position);
                    }
                });
            }
        } else {
            // Ad rows need no binding; their content was requested when the AdViewHolder was
            // created.
            AdViewHolder adViewHolder = (AdViewHolder) holder;
        }
    }

    /**
     * Returns false without renaming when the source or its parent directory does not exist;
     * otherwise returns File.renameTo's result, which is false when the rename fails.
     */
    public final boolean renameFile(File from, File to) {
        return from.getParentFile().exists() && from.exists() && from.renameTo(to);
    }

    public final void showMoreOptions(final String path, final int position) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setContentView((int) R.layout.dialog_videolist_moreoption);
        final LinearLayout shareLayout = bottomSheetDialog.findViewById(R.id.videolistshareLayout);
        final LinearLayout hideLayout = bottomSheetDialog.findViewById(R.id.hideLayout);
        final LinearLayout unhideLayout = bottomSheetDialog.findViewById(R.id.unhideLayout);
        final LinearLayout renameLayout = bottomSheetDialog.findViewById(R.id.renameLayout);
        LinearLayout deleteLayout = bottomSheetDialog.findViewById(R.id.videodeleteLayout);
        LinearLayout detailLayout = bottomSheetDialog.findViewById(R.id.folderrenameLayout);

        // On the ViewPager page at index 2 the sheet offers Unhide instead of Hide; every other
        // page offers Hide.
        if (MainActivity.viewPager.getCurrentItem() == 2) {
            unhideLayout.setVisibility(View.VISIBLE);
            hideLayout.setVisibility(View.GONE);
        } else {
            unhideLayout.setVisibility(View.GONE);
            hideLayout.setVisibility(View.VISIBLE);
        }

        shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                try {
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The file is shared through the FileProvider whose authority is the package
                    // name plus ".provider"; getUriForFile throws for a path outside that
                    // provider's configured roots, which lands in the catch and shows the toast.
                    share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path)));
                    share.setType("video/*");
                    activity.startActivity(Intent.createChooser(share, "Share with"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Can't share this video", Toast.LENGTH_SHORT).show();
                }
            }
        });

        detailLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                // show() is the last step in the try, so if size or duration fails to parse, the
                // file cannot be read, or width or height metadata is missing, the error is
                // printed and no detail dialog appears.
                try {
                    final BottomSheetDialog detailDialog = new BottomSheetDialog(activity);
                    detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    detailDialog.setContentView((int) R.layout.dialog_videodetail);
                    TextView name = detailDialog.findViewById(R.id.nameDetail);
                    TextView path = detailDialog.findViewById(R.id.pathDetail);
                    TextView duration = detailDialog.findViewById(R.id.durationDetail);
                    TextView size = detailDialog.findViewById(R.id.sizeDetail);
                    TextView resolution = detailDialog.findViewById(R.id.resolutionDetail);
                    TextView date = detailDialog.findViewById(R.id.dateDetail);
                    name.setText("Name : " + videos.get(position).getName());
                    path.setText("Path : " + videos.get(position).getPath());
                    size.setText("Size : " + formatSize(Long.parseLong(videos.get(position).getSize())));
                    duration.setText("Duration : " + formatDuration(Long.parseLong(videos.get(position).getDuration())));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy");
                    File file = new File(videos.get(position).getPath());
                    // lastModified gives the file's modification time in milliseconds, printed as
                    // abbreviated month, day and year.
                    String dateString = simpleDateFormat.format(new Date(file.lastModified()));
                    date.setText("Date : " + dateString);
                    mediaMetadataRetriever.setDataSource(videos.get(position).getPath());
                    Integer videoWidth = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    Integer videoHeight = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    resolution.setText("Resolution :" + videoWidth + "*" + videoHeight);
                    detailDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Released in finally so the retriever is freed whether or not the dialog
                        // was built.
                        mediaMetadataRetriever.release();
                    } catch (IOException e) {
                    }
                }
            }
        });

        // Rename is handled by RenameClickListener3, given this adapter, the sheet, the path and
        // the position.
        renameLayout.setOnClickListener(new RenameClickListener3(this, bottomSheetDialog, path, position));
        hideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                new AlertDialog.Builder(activity).setTitle("Confirmation").setMessage(
                        "Do you want to Hide this video?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // selectedVideos is reused as a one-item list holding just this
                                // row and handed to HideTask, so any earlier selection in it is
                                // dropped.
                                MyApplication.selectedVideos.clear();
                                MyApplication.selectedVideos.add(videos.get(position));
                                new MainActivity.HideTask(MyApplication.selectedVideos, activity).execute(new Void[0]);
                            }
                        }).setNegativeButton("Cancel", null).create().show();
            }
        });
        unhideLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                new AlertDialog.Builder(activity).setTitle("Confirmation").setMessage("Do you want to Unhide this video?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Same one-item list as Hide, handed to UnhideTask instead.
                        MyApplication.selectedVideos.clear();
                        MyApplication.selectedVideos.add(videos.get(position));
                        new MainActivity.UnhideTask(MyApplication.selectedVideos, activity).execute(new Void[0]);
                    }
                }).setNegativeButton("Cancel", null).create().show();
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                new AlertDialog.Builder(activity).setTitle("Confirmation").setMessage("Do you want to Delete this video?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog1, int which) {
                                // Only this video's file is queued for deletion; FileDeleteTask
                                // also gets the adapter's videos list, the caller's handler and
                                // the string "Video".
                                ArrayList<File> files = new ArrayList();
                                files.add(new File(path));
                                new FileDeleteTask(activity, videos, files, handler, "Video").execute( new Void[0]);
                            }
                        }).setNegativeButton("Cancel", null).create().show();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Picks the largest unit whose value is strictly above 1, at 1024 per step, and prints two
     * decimals using the default locale's symbols. Example: 1572864 bytes is 1536 kb and 1.5 mb,
     * so "1.50 mb"; exactly 1024 bytes gives kilobytes of 1.0, which is not above 1, so it prints
     * "1024.00 b".
     */
    public final String formatSize(long size) {
        double bytes = size;
        double kilobytes = bytes / 1024.0d;
        double megabytes = kilobytes / 1024.0d;
        double gigabytes = megabytes / 1024.0d;
        double terabytes = gigabytes / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (terabytes > 1.0d) {
            return decimalFormat.format(terabytes).concat(" tb");
        }
        if (gigabytes > 1.0d) {
            return decimalFormat.format(gigabytes).concat(" gb");
        }
        if (megabytes > 1.0d) {
            return decimalFormat.format(megabytes).concat(" mb");
        }
        if (kilobytes > 1.0d) {
            return decimalFormat.format(kilobytes).concat(" kb");
        }
        return decimalFormat.format(bytes).concat(" b");
    }

    /**
     * Rebuilds videos in place from originalVideos: empty text restores every saved item and
     * clears isRefreshing; otherwise a case-insensitive substring match on the name keeps items
     * and sets isRefreshing. An item whose name check throws, such as with a null name, is
     * skipped. No ad row is inserted again, since originalVideos was copied before the ad was
     * added.
     */
    public void filter(String charText) {
        videos.clear();
        if (charText.length() == 0) {
            videos.addAll(originalVideos);
            MyApplication.isRefreshing = false;
        } else {
            MyApplication.isRefreshing = true;
            for (VideoItem wp : originalVideos) {
                try {
                    if (wp.getName().toLowerCase().contains(charText.toLowerCase())) {
                        videos.add(wp);
                    }
                } catch (Exception e) {
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Starts the intent directly when the network is unavailable, or when the show-once setting is
     * on and an interstitial was already shown this session. Otherwise an ad is tried with chance
     * 1 in adFrequency: with 2, nextInt(2) returns 0 or 1, so about half the launches try an ad.
     * adFrequency must be positive, since Random.nextInt throws for zero or less.
     */
    public void startActivityWithAd(Intent intent) {
        if (new AdHelper(activity).isNetworkAvailable()) {
            if (PreferenceUtils.getBoolean2(activity, AdSettings.INTERSTITIAL_SHOW_ONCE_KEY)) {
                if (AdSettings.adShownInSession) {
                    activity.startActivity(intent);
                } else {
                    int adFrequency = PreferenceUtils.getInt2(activity, AdSettings.AD_FREQUENCY_KEY, 2);
                    Random random = new Random();
                    if (random.nextInt(adFrequency) == 0) {
                        AdListener adListener = new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // The intent is started from onAdClosed or onAdNotShown, so the
                                // launch waits for one of these callbacks instead of running
                                // beside the ad.
                                activity.startActivity(intent);
                            }
                            @Override
                            public void onAdShown() {
                                // Showing only records the session flag; the intent still waits
                                // for onAdClosed.
                                AdSettings.adShownInSession = true;
                            }
                            @Override
                            public void onAdNotShown() {
                                activity.startActivity(intent);
                            }
                        };

                        // The listener is set on the shared AdManager before displayAd, so the
                        // ad's callbacks reach this intent.
                        AdManager.getInstance().setAdListener(adListener);
                        AdManager.getInstance().displayAd();
                    } else {
                        activity.startActivity(intent);
                    }
                }
            } else {
                // Without the show-once setting the same 1 in adFrequency draw applies on every
                // launch, whether or not an ad was shown earlier; onAdShown still records the
                // session flag.
                int adFrequency = PreferenceUtils.getInt2(activity, AdSettings.AD_FREQUENCY_KEY, 2);
                Random random = new Random();
                if (random.nextInt(adFrequency) == 0) {
                    AdListener adListener = new AdListener() {
                        @Override
                        public void onAdClosed() {
                            activity.startActivity(intent);
                        }
                        @Override
                        public void onAdShown() {
                            AdSettings.adShownInSession = true;
                        }
                        @Override
                        public void onAdNotShown() {
                            activity.startActivity(intent);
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

}

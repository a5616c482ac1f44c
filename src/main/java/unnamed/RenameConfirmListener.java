/*
 * Handles the OK button of the sheet built by RenameClickListener. It reads the adapter, the old
 * path and the row position from that listener, and the typed name from the text field. A
 * successful or failed rename closes the sheet. An empty name leaves the sheet open and shows a
 * prompt instead.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

/**
 * Confirm handler for the rename dialog. It renames the file, inserts the new path into
 * MediaStore and deletes the old path's entry, then updates the row.
 */
public class RenameConfirmListener implements View.OnClickListener {
    public final RenameClickListener clickListener;
    public final EditText nameInput;
    public final BottomSheetDialog dialog;

    public RenameConfirmListener(final RenameClickListener clickListener, final EditText nameInput, final BottomSheetDialog dialog) {
        super();
        this.clickListener = clickListener;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // An empty or missing field skips all file work and falls through to the prompt toast at
        // the end, so the user can type again in the same sheet.
        if (nameInput != null && !nameInput.getText().toString().equals("")) {
            // The new file goes in the same folder as the old one and keeps the old suffix from
            // the last dot onward. For example, typing "clip" for /videos/a.mp4 gives
            // /videos/clip.mp4.
            File file = new File(clickListener.path);
            // Keep the original extension
            File newFile = new File(new File(clickListener.path).getParent(), nameInput.getText() + clickListener.path.substring(clickListener.path.lastIndexOf(".")));
            // renameFile tries File.renameTo only when the parent folder and the source file both
            // exist. A false result from any of those steps leads to the failure branch below.
            if (VideoListAdapter.renameFile(clickListener.adapter, file, newFile)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", newFile.getPath());
                // datetaken is filled from the renamed file's last-modified time, in milliseconds.
                contentValues.put("datetaken", Long.valueOf(newFile.lastModified()));
                VideoListAdapter.getActivity(clickListener.adapter).getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                VideoListAdapter.getActivity(clickListener.adapter).getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{file.getPath()});
                ((VideoItem) VideoListAdapter.getVideos(clickListener.adapter).get(clickListener.position)).setName(nameInput.getText().toString());
                ((VideoItem) VideoListAdapter.getVideos(clickListener.adapter).get(clickListener.position)).setPath(newFile.getPath());
                // The item at the stored position now holds the typed name without the extension,
                // and the full new path. Redrawing just that row shows both without reloading the
                // list.
                clickListener.adapter.notifyItemChanged(clickListener.position);
                dialog.dismiss();
                return;
            }
            dialog.dismiss();
            Activity activity = VideoListAdapter.getActivity(clickListener.adapter);
            StringBuilder sb = new StringBuilder();
            sb.append("Rename Fail, Please try again");
            // The failure toast ends with the old file's extension, taken from the last dot of the
            // path.
            sb.append(clickListener.path.substring(clickListener.path.lastIndexOf(".")));
            Toast.makeText(activity, sb.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(VideoListAdapter.getActivity(clickListener.adapter), "Please enter name", Toast.LENGTH_SHORT).show();
    }
}

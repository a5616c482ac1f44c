/*
 * Turns the OK press into a file rename through the adapter's renameFile, then brings MediaStore
 * and the adapter's list into line: an entry is inserted for the new path, the old path's entry is
 * deleted, and the row at the saved position gets the new name and path before notifyItemChanged
 * redraws it. A failed rename closes the sheet and shows a toast instead.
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
 * Renames the file, keeps its extension and moves its MediaStore entry to the new path, then
 * updates the row. For example, /a/clip.mp4 with input "b" becomes /a/b.mp4, and the row's name
 * becomes "b". The path must contain '.', since substring(-1) throws.
 */
public class RenameConfirmListener3 implements View.OnClickListener {
    public final EditText nameInput;
    public final RenameClickListener3 clickListener;
    public final BottomSheetDialog renameDialog;

    public RenameConfirmListener3(RenameClickListener3 clickListener, EditText nameInput, BottomSheetDialog renameDialog) {
        this.clickListener = clickListener;
        this.nameInput = nameInput;
        this.renameDialog = renameDialog;
    }

    @Override
    public void onClick(View view) {
        // Empty input only shows a toast and leaves the dialog open.
        if (!(nameInput.getText().toString().equals("") || nameInput == null)) {
            File fileOld = new File(clickListener.path);
            // The new file stays in the old parent folder, and the suffix runs from the last dot,
            // so /a/x.tar.gz with input b becomes /a/b.gz.
            File fileNew = new File(new File(clickListener.path).getParent(), nameInput.getText() + clickListener.path.substring(clickListener.path.lastIndexOf(".")));
            if (clickListener.adapter.renameFile(fileOld, fileNew)) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, fileNew.getPath());
                // datetaken is filled from the renamed file's last-modified time.
                values.put("datetaken", Long.valueOf(fileNew.lastModified()));
                // Insert comes before delete, so the video always has at least one MediaStore
                // entry during the swap.
                clickListener.adapter.activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                clickListener.adapter.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{fileOld.getPath()});
                // Only the in-memory list item changes here; its name gets the raw input, without
                // the extension.
                clickListener.adapter.videos.get(clickListener.position).setName(nameInput.getText().toString());
                clickListener.adapter.videos.get(clickListener.position).setPath(fileNew.getPath());
                clickListener.adapter.notifyItemChanged(clickListener.position);
                renameDialog.dismiss();
                return;
            }
            // On failure the sheet still closes, so retrying means opening the menu again.
            renameDialog.dismiss();
            Activity activity = clickListener.adapter.activity;
            StringBuilder sb = new StringBuilder();
            sb.append("Rename Fail, Please try again");
            sb.append(clickListener.path.substring(clickListener.path.lastIndexOf(".")));
            Toast.makeText(activity, sb.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(clickListener.adapter.activity, "Please enter name", Toast.LENGTH_SHORT).show();
    }
}

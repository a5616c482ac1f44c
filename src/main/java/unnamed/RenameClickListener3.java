/*
 * Closes the more-options sheet, then builds a second bottom sheet from the rename layout with a
 * name field and cancel and OK buttons; OK is handled by RenameConfirmListener3, which receives
 * this listener to reach the path, position and adapter.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import videoplayer.freeplayer.videoplayer2019.R;

/**
 * Opens the rename dialog for one video. path and position are fixed when the menu opened, and the
 * confirm step reads them from this object.
 */
public class RenameClickListener3 implements View.OnClickListener {
    public final String path;
    public final int position;
    public final BottomSheetDialog moreOptionsDialog;
    public final VideoListAdapter3 adapter;

    public RenameClickListener3(VideoListAdapter3 adapter, BottomSheetDialog moreOptionsDialog, String path, int position) {
        this.adapter = adapter;
        this.moreOptionsDialog = moreOptionsDialog;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the two sheets are not open at the same time.
        moreOptionsDialog.dismiss();
        // The sheet is built on the adapter's activity, not on the clicked view's context.
        final BottomSheetDialog renameDialog = new BottomSheetDialog(adapter.activity);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setContentView(R.layout.dialog_rename);
        final EditText nameInput = renameDialog.findViewById(R.id.newName);
        TextView cancelButton = renameDialog.findViewById(R.id.cancel);
        TextView okButton = renameDialog.findViewById(R.id.ok);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renameDialog.dismiss();
            }
        });
        // The confirm listener also gets the sheet, so it can dismiss it after a rename or on
        // failure; cancel closes it without touching the file.
        okButton.setOnClickListener(new RenameConfirmListener3(this, nameInput, renameDialog));
        renameDialog.show();
    }
}

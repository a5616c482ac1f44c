/*
 * Opens the rename sheet for one video row from that row's options sheet. It closes the options
 * sheet, builds a fresh untitled sheet from the rename layout, and wires that sheet's cancel and
 * OK buttons. The adapter, path and position it stores are read later by RenameConfirmListener,
 * which does the actual rename when OK is tapped.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import videoplayer.freeplayer.videoplayer2019.R;

public class RenameClickListener implements View.OnClickListener {

    public final VideoListAdapter adapter;
    public final BottomSheetDialog dialog;
    public final String path;
    public final int position;

    public RenameClickListener(final VideoListAdapter adapter, final BottomSheetDialog optionsDialog, final String path, final int position) {
        super();
        this.adapter = adapter;
        this.dialog = optionsDialog;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The options sheet is closed first so that only the rename sheet stays on screen.
        dialog.dismiss();
        final BottomSheetDialog renameDialog = new BottomSheetDialog(VideoListAdapter.getActivity(adapter));
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setContentView(R.layout.dialog_rename);
        EditText editText = (EditText) renameDialog.findViewById(R.id.newName);
        TextView cancel = (TextView) renameDialog.findViewById(R.id.cancel);
        TextView ok = (TextView) renameDialog.findViewById(R.id.ok);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                renameDialog.dismiss();
            }
        });
        // The confirm listener gets this object, not copies of its fields, so it reads the
        // adapter, path and position from here.
        ok.setOnClickListener(new RenameConfirmListener(this, editText, renameDialog));
        renameDialog.show();
    }
}

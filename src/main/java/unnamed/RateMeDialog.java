/*
 * Shows a rate prompt once. After a rating is recorded, show() finishes the activity instead of
 * showing anything. Later dismisses the dialog and finishes the activity; Rate records RATED,
 * opens the store listing and dismisses without finishing. The dialog is held in a field so the
 * button listeners can dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class RateMeDialog {

    public Activity context;
    public Dialog rateDialog;
    public RateMeDialog(Activity context) {
        this.context = context;
    }

    public void show() {

        // RATED is set only by the Rate button below.
        boolean isRated=PreferenceUtils.getBoolean2(context,AdSettings.RATED);
        if (!isRated){
            rateDialog = new Dialog(context);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.setContentView(R.layout.ratemedialogue_layout);
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = rateDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            // AND with the complement clears only the blur flag and keeps the others.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(wlp);

            Button btn_later = (Button) rateDialog.findViewById(R.id.btn_later);
            btn_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing once the activity is already finishing.
                    if (!context.isFinishing()){
                        if (rateDialog!=null){
                            rateDialog.dismiss();
                            context.finish();
                        }
                    }
                }
            });


            Button btn_rate = (Button) rateDialog.findViewById(R.id.btn_rate);
            btn_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved before the store page opens, so later show() calls finish at once
                    // whether or not the user actually rates.
                    PreferenceUtils.putBoolean(context,AdSettings.RATED,true);

                    String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // FLAG_ACTIVITY_NEW_TASK starts the store page in a task of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    if (!context.isFinishing()){
                        if (rateDialog!=null){
                            rateDialog.dismiss();
                        }
                    }

                }
            });


            rateDialog.show();
        }else{
            // Already rated: finishes the activity without showing a dialog, and only if it is not
            // already finishing.
            if (context !=null && !context.isFinishing()){
                context.finish();
            }
        }

    }



}

/*
 * Shows a list of promoted apps in a RecyclerView. Each row shows a title, a coin reward line and
 * an icon loaded with Glide. Tapping a row opens that app's store page through an ACTION_VIEW
 * intent started from the held activity. The list passed to the constructor replaces the default
 * empty list and may be null; the count and the binding both tolerate this.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.gs.customlist.module.moreapp.MoreAppItemClass;

public class MoreAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<MoreAppItemClass> items = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout appLayout;
        public ImageView iconView;
        public TextView descView, titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.txtappname);
            this.descView = (TextView) itemView.findViewById(R.id.txtdesc);
            // Selected state lets a marquee ellipsize set in the layout scroll the title.
            this.titleView.setSelected(true);
            this.iconView = (ImageView) itemView.findViewById(R.id.imgicon);
            this.appLayout = (LinearLayout) itemView.findViewById(R.id.lout_app);
        }
    }

    public MoreAppAdapter(Activity activity, ArrayList<MoreAppItemClass> moreApps) {
        this.activity = activity;
        this.items = moreApps;
    }

    @Override
    public int getItemCount() {
        try {
            // A null or empty list yields 0 rows.
            return (this.items == null || this.items.size() <= 0) ? 0 : this.items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapp_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Any exception while binding, such as an out-of-range position, is printed and leaves the
        // row partly filled rather than crashing the list.
        try {
            viewHolder.titleView.setText(this.items.get(position).getTitle());
            viewHolder.descView.setText("Earn " + this.items.get(position).getCoin() + " Coins by install");
            Glide.with(this.activity).load(this.items.get(position).getUrl_m()).fitCenter().into(viewHolder.iconView);
            viewHolder.appLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up again at click time using the position captured when
                    // the row was bound, and its app id is appended to the store details link.
                    String link = "https://play.google.com/store/apps/details?id=" + MoreAppAdapter.this.items.get(position).getApp_id();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(link));
                    MoreAppAdapter.this.activity.startActivity(browserIntent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Binds a mixed list of greeting rows and one footer row for the main screen, choosing the layout
 * by whether an entry is a FooterItem. Greeting rows show the title and pass the item's id to the
 * activity's onContentClicked. The footer sends share to AppHelper and rate to the activity's
 * store opener, and shows read-again only while the category-completed setting is true. The list
 * is held by reference, not copied, so the owner's changes show after a notify.
 */
package com.belderen.krishnajanmashtamishubhkamnaye.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belderen.krishnajanmashtamishubhkamnaye.R;
import com.belderen.krishnajanmashtamishubhkamnaye.activity.MainActivity;
import com.belderen.krishnajanmashtamishubhkamnaye.model.ContentItem;
import com.belderen.krishnajanmashtamishubhkamnaye.model.FooterItem;
import com.belderen.krishnajanmashtamishubhkamnaye.util.AppHelper;

import java.util.List;

/**
 * Rows of the main list: a title per greeting, then the footer with share and rate, and read
 * again once the category is completed.
 */
public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and received back in onCreateViewHolder.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOTER = 1;
    private final MainActivity activity;
    /**
     * Each entry must be a ContentItem or a FooterItem; anything else falls through to the
     * ContentItem cast in onBindViewHolder.
     */
    private final List<Object> items;

    public ContentAdapter(MainActivity activity, List<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof FooterItem ? TYPE_FOOTER : TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.row_footer : R.layout.row_content;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; it keeps no
        // view references, so each bind looks its views up again.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (holder.getItemViewType() == TYPE_FOOTER) {
            FooterItem footer = (FooterItem) items.get(position);
            TextView share = view.findViewById(R.id.share);
            TextView rate = view.findViewById(R.id.rate);
            share.setText(footer.getShareCaption());
            rate.setText(footer.getRateCaption());
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.shareApp(activity);
                }
            });
            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openStore();
                }
            });
            View readAgain = view.findViewById(R.id.read_again);
            // Read from the settings on every bind, so the row reflects the flag as it stood at
            // its last bind, not live.
            readAgain.setVisibility(AppHelper.isCategoryCompleted(activity) ? View.VISIBLE : View.GONE);
            readAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showInterstitialOrToast();
                }
            });
        } else {
            // Final so the click listener can capture it; the listener passes the greeting's id,
            // not its list position.
            final ContentItem item = (ContentItem) items.get(position);
            ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onContentClicked(item.getId());
                }
            });
        }
    }
}

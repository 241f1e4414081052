/*
 * Shows one row per AppItem using the greeting row layout, with a single view type. Each tap
 * builds the store page address from the item's package name and asks the system to view it. If no
 * activity can handle that, the exception is caught and only logged under the OpenStore tag.
 */
package com.belderen.krishnajanmashtamishubhkamnaye.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belderen.krishnajanmashtamishubhkamnaye.R;
import com.belderen.krishnajanmashtamishubhkamnaye.model.AppItem;
import com.belderen.krishnajanmashtamishubhkamnaye.util.AppHelper;

import java.util.List;

/**
 * One row per app; a tap opens that app's store page, and only logs when nothing can open it.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<AppItem> appItems;

    /**
     * Both are held as given; the list's size drives getItemCount.
     */
    public MoreAppsAdapter(Context context, List<AppItem> appItems) {
        this.context = context;
        this.appItems = appItems;
    }

    @Override
    public int getItemCount() {
        return appItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of row_content is cast to a TextView when binding, so this layout's root must
        // stay a TextView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_content, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AppItem item = appItems.get(position);
        ((TextView) holder.itemView).setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_VIEW on the store address lets the system pick whichever app handles
                    // it; when none does, startActivity throws ActivityNotFoundException.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(AppHelper.storeUrl(item.getPackageName()))));
                } catch (ActivityNotFoundException e) {
                    Log.d("OpenStore", e.getMessage());
                }
            }
        });
    }
}

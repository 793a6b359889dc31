/*
 * Shows hashtag names in a list that can only grow. addTags appends a batch to the tags list and
 * notifies the inserted range, and each bind writes the tag's name into the row's title. Rows have
 * no click handling.
 */
package com.seltato.android.user_interface.adapters.recyclers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltato.android.R;
import com.seltato.android.models.HashTag;

import java.util.ArrayList;

public class HashTagAdapter extends RecyclerView.Adapter<HashTagAdapter.CustomViewHolder> {

    private final Context context;
    private LayoutInflater inflater;
    private ArrayList<HashTag> tags;

    public HashTagAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tags = new ArrayList<>();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the inflated row itself, hence attachToRoot is false.
        View view = inflater.inflate(R.layout.item_hash_tag, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        HashTag hashTag = tags.get(holder.getAdapterPosition());
        holder.txtTitle.setText(hashTag.getName());
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * The old count is captured before addAll so the range starts at the previous end. With 6 tags
     * and 4 new, that is notifyItemRangeInserted(6, 4). The parameter shadows the field, so
     * tags.size() counts only the new batch.
     */
    public void addTags(ArrayList<HashTag> tags) {
        int size = getItemCount();
        this.tags.addAll(tags);
        notifyItemRangeInserted(size, tags.size());
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;

        CustomViewHolder(View itemView) {
            super(itemView);
            // Fills txtTitle before any bind uses it.
            ButterKnife.bind(this, itemView);
        }
    }

}

/*
 * Shows a list of category names. The categories list backs the rows, with position equal to list
 * index. Rows can only be appended in batches or cleared all at once. A tap on a row resolves the
 * category at its current position and passes it to onCategoryClick, which a subclass overrides.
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
import com.seltato.android.models.Category;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CustomViewHolder> {

    private final Context context;
    private LayoutInflater inflater;
    /**
     * The single data store for the rows. Changing it outside addCategories or clearCategories
     * would leave RecyclerView's count out of step.
     */
    private ArrayList<Category> categories;

    public CategoryListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        categories = new ArrayList<>();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot stays false since RecyclerView adds the row to parent itself.
        View view = inflater.inflate(R.layout.item_category, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        final Category category = categories.get(position);
        holder.txtTitle.setText(category.getName());
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The start index is taken before addAll, and the count comes from the argument, which shadows
     * the field. For 3 existing rows plus 2 new, that is notifyItemRangeInserted(3, 2).
     */
    public void addCategories(ArrayList<Category> categories) {
        int size = getItemCount();
        this.categories.addAll(categories);
        notifyItemRangeInserted(size, categories.size());
    }

    /**
     * Does nothing here and is meant for a subclass to override with the tapped category and its
     * position.
     */
    protected void onCategoryClick(int position, Category category) {

    }

    public void clearCategories() {
        categories.clear();
        // Every row is gone, so a full refresh is used.
        notifyDataSetChanged();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;

        CustomViewHolder(View itemView) {
            super(itemView);
            // Fills txtTitle, which onBindViewHolder needs for each row.
            ButterKnife.bind(this, itemView);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not at bind, so it follows inserts made
                    // after binding. It is NO_POSITION while the row is being removed or redrawn.
                    if (RecyclerView.NO_POSITION != getAdapterPosition()) {
                        onCategoryClick(getAdapterPosition(), categories.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

}

/*
 * Shows a scrolling list of captions, each row with a title, a heart icon for the favourite state
 * and a clipboard icon. The captions list is the only data store, and a row's adapter position is
 * its index in it. Every mutator changes the list first and then sends the matching notify call,
 * so RecyclerView animates just the affected rows. Taps on a row or either icon look up the
 * caption at the current position and go to protected hooks that do nothing here, so a subclass
 * overrides them to react.
 */
package com.seltato.android.user_interface.adapters.recyclers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltato.android.R;
import com.seltato.android.models.Caption;

import java.util.ArrayList;

public class CaptionListAdapter extends RecyclerView.Adapter<CaptionListAdapter.CustomViewHolder> {

    private final Context context;
    private LayoutInflater inflater;
    /**
     * Row positions index straight into this list, so it must change only through the methods
     * below, each of which pairs its edit with a notify call.
     */
    private ArrayList<Caption> captions;

    public CaptionListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        captions = new ArrayList<>();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = inflater.inflate(R.layout.item_caption, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        Caption caption = captions.get(position);
        holder.txtTitle.setText(caption.getTitle());
        // A favourite caption gets vector_heart_true and any other gets vector_heart_false.
        // Because holders are recycled, the icon is reset on every bind.
        holder.imgFavoriteStatus.setImageResource(caption.isFavourite() ? R.drawable.vector_heart_true : R.drawable.vector_heart_false);
    }


    @Override
    public int getItemCount() {
        return captions.size();
    }

    /**
     * The parameter shadows the field, so captions.size() on the notify line counts only the new
     * items. With 10 rows and 5 new captions, the count of 10 is taken before addAll and the call
     * becomes notifyItemRangeInserted(10, 5). An empty argument inserts nothing.
     */
    public void addCaptions(ArrayList<Caption> captions) {
        int size = getItemCount();
        this.captions.addAll(captions);
        notifyItemRangeInserted(size, captions.size());
    }

    /**
     * Row tap hook. The three hooks have empty bodies and are meant to be overridden.
     */
    protected void onItemClick(int position, Caption item) {

    }

    protected void onFavoriteClick(int position, Caption item) {

    }

    protected void onClipboardClick(int position, Caption item) {

    }

    /**
     * The row is found by equality through updateCaption.
     */
    public void replaceCaption(int index, Caption caption) {
        updateCaption(caption);
    }

    /**
     * Every row disappears at once, so a full refresh is sent instead of a range removal.
     */
    public void clearCaptions() {
        captions.clear();
        notifyDataSetChanged();
    }

    public void updateCaption(Caption caption) {
        // indexOf uses equals and returns the first match. The match is replaced by the argument,
        // so its new fields show after row indexAt is rebound. When nothing matches, the call does
        // nothing.
        int indexAt = captions.indexOf(caption);
        if (-1 != indexAt) {
            captions.set(indexAt, caption);
            notifyItemChanged(indexAt);
        }
    }

    public void addCaption(Caption caption) {
        captions.add(caption);
        // After add, the new item sits at the last index: 4 rows become 5, and
        // notifyItemInserted(4) follows.
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeCaption(Caption caption) {
        int indexAt = captions.indexOf(caption);
        if (-1 != indexAt) {
            captions.remove(indexAt);
            // notifyItemRemoved lets RecyclerView shift the rows below up by one.
            notifyItemRemoved(indexAt);
        }
    }

    /**
     * Listeners are set once per holder, not on each bind, so they read the position when tapped
     * rather than keeping the one from bind time.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.img_favorite_status)
        ImageView imgFavoriteStatus;

        @BindView(R.id.img_clipboard)
        ImageView imgClipboard;

        CustomViewHolder(View itemView) {
            super(itemView);
            // Binding has to run before the listeners below, because imgFavoriteStatus and
            // imgClipboard stay null until it does.
            ButterKnife.bind(this, itemView);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is NO_POSITION when the holder has no current
                    // position, for example while its row is being removed. Skipping then keeps
                    // captions.get in range.
                    if (RecyclerView.NO_POSITION != getAdapterPosition()) {
                        onItemClick(getAdapterPosition(), captions.get(getAdapterPosition()));
                    }
                }
            });
            // The icons are clickable views of their own, so a tap on one reaches its own listener
            // instead of the row's.
            imgFavoriteStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (RecyclerView.NO_POSITION != getAdapterPosition()) {
                        onFavoriteClick(getAdapterPosition(), captions.get(getAdapterPosition()));
                    }
                }
            });
            imgClipboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (RecyclerView.NO_POSITION != getAdapterPosition()) {
                        onClipboardClick(getAdapterPosition(), captions.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

}

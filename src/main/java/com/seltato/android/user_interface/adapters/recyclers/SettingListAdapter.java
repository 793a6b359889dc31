/*
 * Shows a fixed menu of settings entries built from string resource ids. The constructor picks one
 * of two seven-entry arrays from the stored user's guest flag. That choice is made once, so a
 * login or logout shows up only in a newly built adapter. A tap passes the entry's string resource
 * id to onSettingClick, so an override compares it against R.string values.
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

import com.seltato.android.SeltaTo;
import com.seltato.android.R;
import com.seltato.android.utilities.SessionManager;

public class SettingListAdapter extends RecyclerView.Adapter<SettingListAdapter.CustomViewHolder> {

    /**
     * The two arrays share their first six entries and differ only in the last, login or logout.
     */
    private final int[] loginOptions = new int[]{R.string.about_us, R.string.feedback, R.string.share_app, R.string.rate_us, R.string.privacy_policy, R.string.terms, R.string.login};
    private final int[] logoutOptions = new int[]{R.string.about_us, R.string.feedback, R.string.share_app, R.string.rate_us, R.string.privacy_policy, R.string.terms, R.string.logout};
    private LayoutInflater inflater;
    private int[] options;

    public SettingListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Guests get a login entry, signed-in users a logout entry
        options = SessionManager.loadUser().isGuest() ? loginOptions : logoutOptions;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_setting, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        // The text comes from the context returned by SeltaTo.getContext, not from the
        // constructor's context.
        holder.txtTitle.setText(SeltaTo.getContext().getString(options[position]));
        // The listener is set again on each bind, and it reads the position when tapped, so it
        // follows the holder's current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingClick(options[holder.getAdapterPosition()]);
            }
        });
    }

    /**
     * Receives a string resource id such as R.string.logout, not a row index. It is empty here and
     * meant to be overridden.
     */
    protected void onSettingClick(int optionKey) {

    }

    @Override
    public int getItemCount() {
        // Always seven, since both arrays hold seven entries.
        return options.length;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;

        CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

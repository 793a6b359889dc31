/*
 * Shows a fixed list of four social login choices, each drawn as a title with an icon beside it.
 * The constructor builds the whole list, and nothing changes it afterwards. A row tap sends the
 * chosen entry and its position to onLoginClick, which does nothing here and which a subclass
 * overrides.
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
import com.seltato.android.models.SocialLogin;

import java.util.ArrayList;

public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.CustomViewHolder> {

    private final Context context;
    private LayoutInflater inflater;
    private ArrayList<SocialLogin> logins;

    /**
     * Being protected, this constructor can be called only from this package or a subclass, and a
     * subclass is what supplies onLoginClick.
     */
    protected SocialAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        logins = new ArrayList<>();
        // Rows appear in the order of these add calls. The numeric first argument is stored with
        // each entry and does not set the order.
        logins.add(new SocialLogin(0, R.drawable.vector_facebook_30, context.getString(R.string.facebook)));
        logins.add(new SocialLogin(2, R.drawable.vector_twitter_30, context.getString(R.string.twitter)));
        logins.add(new SocialLogin(3, R.drawable.vector_instagram_30, context.getString(R.string.instagram)));
        logins.add(new SocialLogin(1, R.drawable.vector_google_30, context.getString(R.string.google)));
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_social_login, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        SocialLogin socialLogin = logins.get(position);
        holder.txtTitle.setText(socialLogin.getTitle());
        // Places the icon at the left of the title; a 0 leaves the top, right and bottom without a
        // drawable.
        holder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(socialLogin.getIcon(), 0, 0, 0);
    }


    @Override
    public int getItemCount() {
        return logins.size();
    }

    /**
     * Gets the tapped entry and its position; a subclass overrides it to start that login.
     */
    protected void onLoginClick(int position, SocialLogin socialLogin) {

    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;

        CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set once per holder and looks up the entry at the position current
            // when tapped.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLoginClick(getAdapterPosition(), logins.get(getAdapterPosition()));
                }
            });
        }
    }

}

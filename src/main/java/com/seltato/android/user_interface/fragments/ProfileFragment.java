/*
 * Shows the signed-in user's name, social icon and picture, and a settings list whose rows open
 * text pages, feedback, login, sharing, the store listing or a logout flow. The settings list is
 * built once per view in onCreateView, while the user data is read from SessionManager in every
 * onResume, so changes made on other screens, such as after logging in, show when the user comes
 * back. Each settings row is identified by its string resource id, which onSettingClick switches
 * on.
 */
package com.seltato.android.user_interface.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.seltato.android.R;
import com.seltato.android.models.TitleText;
import com.seltato.android.models.User;
import com.seltato.android.user_interface.BaseFragment;
import com.seltato.android.user_interface.activities.FeedbackActivity;
import com.seltato.android.user_interface.activities.LoginActivity;
import com.seltato.android.user_interface.activities.TextActivity;
import com.seltato.android.user_interface.adapters.recyclers.SettingListAdapter;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.utilities.StringValidator;
import com.seltato.android.utilities.UiUtils;
import com.seltato.android.views.DividerItemDecoration;
import com.seltato.android.web_services.BaseResponse;
import com.seltato.android.web_services.RestHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ProfileFragment features the following:
 * <ul>
 * <li>display user profile</li>
 * <li>Show about</li>
 * <li>Access Terms and condition</li>
 * <li>Rate or share app</li>
 * </ul>
 * <br>
 */

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.img_profile)
    CircleImageView imgProfile;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.rcv_settings)
    RecyclerView rcvSettings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        setupSettings();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUser();
    }

    @OnClick({R.id.img_profile, R.id.txt_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_profile:
            case R.id.txt_name:
                break;
        }
    }

    private void loadUser() {
        User user = SessionManager.loadUser();
        txtName.setText(user.getUser_name());
        // The left compound drawable is the user's social icon; the zeros leave the other three
        // sides empty.
        txtName.setCompoundDrawablesWithIntrinsicBounds(user.getUserSocialIcon(), 0, 0, 0);
        // The picture is only requested when the URL passes StringValidator; otherwise the view
        // keeps whatever image it already shows.
        if (StringValidator.isValid(user.getImage_url())) {
            // Picasso loads asynchronously into the circle view, using the base activity as its
            // context.
            Picasso.with(getBaseActivity()).load(user.getImage_url())
                    .into(imgProfile);
        }
    }

    private void setupSettings() {
        // Nested scrolling is turned off so this list does not take part in nested scroll handling
        // with an enclosing scrolling parent.
        rcvSettings.setNestedScrollingEnabled(false);
        rcvSettings.addItemDecoration(new DividerItemDecoration(getBaseActivity()));

        // Subclassed inline so row clicks can reach this fragment's activity and session state;
        // the adapter passes the clicked row's string resource id.
        SettingListAdapter adapter = new SettingListAdapter(getBaseActivity()) {

            @Override
            protected void onSettingClick(int settingTextRes) {
                Bundle bundle;
                switch (settingTextRes) {
                    case R.string.about_us:
                        //show about us
                        bundle = new Bundle();
                        // About, terms and privacy each open TextActivity with a TitleText of the
                        // row title and text stored in SessionManager under its own key; the text
                        // is read at click time, not when the list is built.
                        bundle.putParcelable("extra_key_title_text", new TitleText(ProfileFragment.this.getString(R.string.about_us), SessionManager.loadString("pref_about")));
                        UiUtils.startActivity(getBaseActivity(), TextActivity.class, false, bundle);
                        break;
                    case R.string.logout:
                        // Nothing is sent until the user confirms in the dialog.
                        UiUtils.showAlertDialog(getBaseActivity(), ProfileFragment.this.getString(R.string.sure_to_logout), ProfileFragment.this.getString(R.string.logout), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setLoading(false);
                                RestHelper.logOut().enqueue(new Callback<BaseResponse>() {
                                    @Override
                                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                        hideLoadingIfAttached();
                                        // Any response, even an HTTP error, ends the local session
                                        // and opens LoginActivity; only a transport failure leaves
                                        // the user signed in.
                                        SessionManager.logout();
                                        UiUtils.startActivity(getBaseActivity(), LoginActivity.class, true, null);
                                    }

                                    @Override
                                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                                        // No message is shown here, so the user stays on this
                                        // screen still signed in.
                                        hideLoadingIfAttached();
                                    }
                                });
                            }
                        });
                        break;
                    case R.string.terms:
                        //show tos
                        bundle = new Bundle();
                        bundle.putParcelable("extra_key_title_text", new TitleText(ProfileFragment.this.getString(R.string.terms), SessionManager.loadString("pref_terms")));
                        UiUtils.startActivity(getBaseActivity(), TextActivity.class, false, bundle);
                        break;
                    case R.string.privacy_policy:
                        //show privacy policy
                        bundle = new Bundle();
                        bundle.putParcelable("extra_key_title_text", new TitleText(ProfileFragment.this.getString(R.string.privacy_policy), SessionManager.loadString("pref_privacy")));
                        UiUtils.startActivity(getBaseActivity(), TextActivity.class, false, bundle);
                        break;
                    case R.string.feedback:
                        UiUtils.startActivity(getBaseActivity(), FeedbackActivity.class, false, null);
                        break;
                    case R.string.share_app:
                        // The shared text is the store page link built from this app's package
                        // name.
                        UiUtils.shareText(getBaseActivity(), "https://play.google.com/store/apps/details?id=" + getBaseActivity().getPackageName());
                        break;
                    case R.string.rate_us:
                        UiUtils.openAppInStore(getBaseActivity());
                        break;
                    // Last case, so it needs no break; any other resource id is ignored.
                    case R.string.login:
                        UiUtils.startActivity(getBaseActivity(), LoginActivity.class, false, null);
                }
            }
        };
        rcvSettings.setAdapter(adapter);
    }
}

/*
 * Holds the account and settings the server sends. Every flag is a string tested against "Y".
 * user_type drives both guest detection and the provider icon, and both use the same four letters,
 * so getUserSocialIcon returns 0 exactly when isGuest is true.
 */
package com.seltato.android.models;

import com.seltato.android.R;

/**
 * The signed-in user as the server sends it. user_type is the login type: "F", "G", "T" or "I"
 * for a social login, anything else (the server sends "U") for a guest.
 */
public class User {
    private int user_id;
    private String auth_key;
    private String user_name;
    private String email;
    private String contact_no;
    private String image_url;
    private String social_id;
    private String user_type;
    private String is_app_update_require;
    private String is_ads_display;
    private String is_notification_enable;
    private String ad_type;
    private String is_subscribed;
    private String subscription_message;
    private String subscription_price;
    private String subscription_currency;
    private String stripe_key;
    private String paytm_url;
    private String chat_url;

    /**
     * Sets eleven fields. social_id, is_subscribed, the three subscription fields, stripe_key,
     * paytm_url and chat_url stay null, so for a user built here isSubscribed is false and those
     * getters return null.
     */
    public User(String auth_key, int user_id, String user_name, String email, String contact_no,
                String image_url, String is_app_update_require, String is_ads_display,
                String is_notification_enable, String user_type, String ad_type) {
        this.auth_key = auth_key;
        this.user_id = user_id;
        this.user_name = user_name;
        this.email = email;
        this.contact_no = contact_no;
        this.image_url = image_url;
        this.is_app_update_require = is_app_update_require;
        this.is_ads_display = is_ads_display;
        this.is_notification_enable = is_notification_enable;
        this.user_type = user_type;
        this.ad_type = ad_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getEmail() {
        return email;
    }

    public String getContact_no() {
        return contact_no;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getSocial_id() {
        return social_id;
    }

    public String getUser_type() {
        return user_type;
    }

    /**
     * Returns the raw string; isUpdateRequired does the "Y" test.
     */
    public String getIs_app_update_require() {
        return is_app_update_require;
    }

    /**
     * Returns the raw string; UiUtils.loadInterstitial compares it with "Y" itself.
     */
    public String getIs_ads_display() {
        return is_ads_display;
    }

    public String getIs_notification_enable() {
        return is_notification_enable;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getSubscription_message() {
        return subscription_message;
    }

    public String getSubscription_price() {
        return subscription_price;
    }

    public String getSubscription_currency() {
        return subscription_currency;
    }

    public String getStripe_key() {
        return stripe_key;
    }

    public String getPaytm_url() {
        return paytm_url;
    }

    public String getChat_url() {
        return chat_url;
    }

    /**
     * A null or unknown type counts as a guest, and so does a lowercase letter such as "f",
     * because equals is case-sensitive.
     */
    public boolean isGuest() {
        return !("F".equals(user_type) || "G".equals(user_type) || "T".equals(user_type)
                || "I".equals(user_type));
    }

    /**
     * Only the exact "Y" counts, and the constructor leaves this field null, so a user built by it
     * reports false.
     */
    public boolean isSubscribed() {
        return "Y".equals(is_subscribed);
    }

    public boolean isUpdateRequired() {
        return "Y".equals(is_app_update_require);
    }

    /**
     * The icon of the provider the user signed in with, 0 for a guest.
     */
    public int getUserSocialIcon() {
        // For example, "G" returns the Google icon, while "U" or null falls through to 0.
        if ("F".equals(user_type)) {
            return R.drawable.vector_facebook_30;
        } else if ("G".equals(user_type)) {
            return R.drawable.vector_google_30;
        } else if ("T".equals(user_type)) {
            return R.drawable.vector_twitter_30;
        } else if ("I".equals(user_type)) {
            return R.drawable.vector_instagram_30;
        }
        return 0;
    }
}

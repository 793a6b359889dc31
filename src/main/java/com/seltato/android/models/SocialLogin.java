package com.seltato.android.models;

/**
 * A row of the login screen: the provider's id, icon and title.
 */
public class SocialLogin {
    private int id;
    private int icon;
    private String title;

    public SocialLogin(int id, int icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}

// Stand-in for Twitter Kit's User model: the signed-in account as verify_credentials answers it.
package com.twitter.sdk.android.core.models;

public class User {
    public final String email;
    public final String idStr;
    public final String name;
    public final String profileImageUrl;

    public User(String email, String idStr, String name, String profileImageUrl) {
        this.email = email;
        this.idStr = idStr;
        this.name = name;
        this.profileImageUrl = profileImageUrl;
    }
}

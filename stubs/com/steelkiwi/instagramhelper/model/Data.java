// Stand-in for the Instagram helper library's user data: the signed-in account.
package com.steelkiwi.instagramhelper.model;

public class Data {
    private final String id;
    private final String fullName;
    private final String profilePicture;

    public Data(String id, String fullName, String profilePicture) {
        this.id = id;
        this.fullName = fullName;
        this.profilePicture = profilePicture;
    }

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}

// Stand-in for the Instagram helper library's InstagramUser: wraps the signed-in account's data.
package com.steelkiwi.instagramhelper.model;

public class InstagramUser {
    private final Data data;

    public InstagramUser(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }
}

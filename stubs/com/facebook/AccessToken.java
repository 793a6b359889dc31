// Stand-in for the Facebook SDK's AccessToken: the token of the current sign-in, holding the
// account (the extras of the sign-in result, see LoginManager) that GraphRequest answers from.
package com.facebook;

import android.os.Bundle;

public class AccessToken {
    private static AccessToken current;

    final String token;
    final String userId;
    final Bundle account;

    public AccessToken(String token, String userId, Bundle account) {
        this.token = token;
        this.userId = userId;
        this.account = account;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}

// Stand-in for the Facebook SDK's GraphRequest ("me" request only): executeAsync answers on the
// main thread with the fields named in the "fields" parameter, read from the account held by the
// access token, and the id, which the Graph API always answers; a field the account lacks is left
// out. Without a token the object is null.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(accessToken == null ? null : me(), new GraphResponse());
            }
        });
    }

    private JSONObject me() {
        JSONObject object = new JSONObject();
        // Without "fields" the Graph API answers id and name.
        String fields = parameters.getString("fields", "id,name");
        try {
            object.putOpt("id", accessToken.userId);
            for (String field : fields.split(",")) {
                // "picture.type(large)" -> "picture"
                String name = field.trim().split("[.{(]")[0];
                if (name.equals("id")) {
                    object.putOpt("id", accessToken.userId);
                } else if (name.equals("picture")) {
                    String url = accessToken.account.getString(LoginManager.EXTRA_PICTURE_URL);
                    if (url != null) {
                        object.put("picture", new JSONObject().put("data", new JSONObject().put("url", url)));
                    }
                } else {
                    object.putOpt(name, accessToken.account.getString(name));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }
}

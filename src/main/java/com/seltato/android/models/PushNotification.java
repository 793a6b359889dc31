/*
 * Copies the title, message, image and web_url keys out of a push message's data map. It then
 * travels between components as a Parcelable of four strings in that fixed order. Nothing is
 * checked or parsed, so each field may be null or empty when it is read.
 */
package com.seltato.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * The data payload of a push message. Missing keys stay null.
 */
public class PushNotification implements Parcelable {
    private String title;
    private String message;
    private String image;
    private String web_url;

    public PushNotification(RemoteMessage remoteMessage) {
        // Only the data map is read; any notification block in the message is not used here.
        Map<String, String> data = remoteMessage.getData();
        title = data.get("title");
        message = data.get("message");
        image = data.get("image");
        web_url = data.get("web_url");
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them.
     */
    protected PushNotification(Parcel in) {
        title = in.readString();
        message = in.readString();
        image = in.readString();
        web_url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getWeb_url() {
        return web_url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(image);
        dest.writeString(web_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };
}

package com.seltato.android.web_services;

/**
 * The fields every server answer has. unauthorized is true only when the auth key is unknown or
 * ended.
 */
public class BaseResponse {
    private boolean success;
    private String message;
    private boolean unauthorized;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isUnAuthorized() {
        return unauthorized;
    }
}

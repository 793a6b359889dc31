/*
 * Carries the User from a server reply; the tests keep it as the session user.
 */
package com.seltato.android.web_services.responses;

import com.seltato.android.models.User;
import com.seltato.android.web_services.BaseResponse;

public class UserResponse extends BaseResponse {
    private User user;

    public User getUser() {
        return user;
    }
}

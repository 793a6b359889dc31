/*
 * Carries a list of captions from a server reply together with its has_more flag. Both are exposed
 * read-only, and nothing here sets them.
 */
package com.seltato.android.web_services.responses;

import com.seltato.android.models.Caption;
import com.seltato.android.web_services.BaseResponse;

import java.util.ArrayList;

public class CaptionsResponse extends BaseResponse {
    private ArrayList<Caption> captions;
    private boolean has_more;

    public ArrayList<Caption> getCaptions() {
        return captions;
    }

    public boolean hasMore() {
        return has_more;
    }
}

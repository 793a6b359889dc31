/*
 * Carries a single Caption from a server reply, exposed read-only through its getter.
 */
package com.seltato.android.web_services.responses;

import com.seltato.android.models.Caption;
import com.seltato.android.web_services.BaseResponse;

public class CaptionResponse extends BaseResponse {
    private Caption caption;

    public Caption getCaption() {
        return caption;
    }
}

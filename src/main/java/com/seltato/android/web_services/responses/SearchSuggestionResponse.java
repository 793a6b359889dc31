/*
 * Carries plain string suggestions from a server reply, exposed read-only through a single getter.
 */
package com.seltato.android.web_services.responses;

import com.seltato.android.web_services.BaseResponse;

import java.util.ArrayList;

public class SearchSuggestionResponse extends BaseResponse {
    private ArrayList<String> suggestions;

    public ArrayList<String> getSuggestions() {
        return suggestions;
    }
}

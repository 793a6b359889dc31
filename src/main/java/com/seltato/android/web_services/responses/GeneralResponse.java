/*
 * Carries three text fields from a server reply. Each getter returns its field as is, so any
 * markup reaches the caller unchanged.
 */
package com.seltato.android.web_services.responses;

import com.seltato.android.web_services.BaseResponse;

/**
 * The about, terms and privacy texts (HTML allowed).
 */
public class GeneralResponse extends BaseResponse {
    private String about;
    private String terms;
    private String privacy;

    public String getAbout() {
        return about;
    }

    public String getTerms() {
        return terms;
    }

    public String getPrivacy() {
        return privacy;
    }
}

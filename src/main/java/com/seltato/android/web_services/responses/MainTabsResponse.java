/*
 * Carries the main tab list from a server reply; the snake_case field main_tabs is exposed through
 * getMainTabs.
 */
package com.seltato.android.web_services.responses;

import com.seltato.android.models.MainTab;
import com.seltato.android.web_services.BaseResponse;

import java.util.ArrayList;

public class MainTabsResponse extends BaseResponse {
    private ArrayList<MainTab> main_tabs;

    public ArrayList<MainTab> getMainTabs() {
        return main_tabs;
    }
}

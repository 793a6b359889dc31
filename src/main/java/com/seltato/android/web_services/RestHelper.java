/*
 * Wraps ApiService so that each static method returns an unexecuted Retrofit Call for the caller
 * to execute or enqueue. The service is built once, lazily, with an OkHttp interceptor that reads
 * the auth key from SessionManager on every request. Because of that, a key saved after login is
 * used by the next call without rebuilding anything. The login calls add the device info, version
 * code and Android id from AppUtils.
 */
package com.seltato.android.web_services;

import com.seltato.android.R;
import com.seltato.android.SeltaTo;
import com.seltato.android.models.Caption;
import com.seltato.android.utilities.AppUtils;
import com.seltato.android.utilities.SessionManager;
import com.seltato.android.web_services.responses.CaptionResponse;
import com.seltato.android.web_services.responses.CaptionsResponse;
import com.seltato.android.web_services.responses.CategoriesResponse;
import com.seltato.android.web_services.responses.GeneralResponse;
import com.seltato.android.web_services.responses.MainTabsResponse;
import com.seltato.android.web_services.responses.SearchSuggestionResponse;
import com.seltato.android.web_services.responses.UserResponse;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One static method per server call. Every request carries the stored auth key in the Auth-Key
 * header; the login calls also send the device fields and the stored Firebase token.
 */
public class RestHelper {

    /**
     * Shared by every method, and null only until the first getService call.
     */
    private static ApiService service;

    /**
     * Built on first use, when the application context (for the base url) is available.
     */
    private static ApiService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            // header replaces any Auth-Key already on the request instead of
                            // adding a second one.
                            Request request = chain.request().newBuilder()
                                    .header("Auth-Key", SessionManager.getAuthKey())
                                    .build();
                            // Passes the rebuilt request on and returns its response unchanged.
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // The base URL is read once from resources, and Retrofit throws
            // IllegalArgumentException unless it ends in "/". Gson fills the response objects by
            // matching JSON keys to Java field names.
            service = new Retrofit.Builder()
                    .baseUrl(SeltaTo.getContext().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    private static String getDeviceToken() {
        // Read each time a login call is created, so a token stored later reaches the server only
        // on the next login call.
        return SessionManager.loadString("pref_firebase_token");
    }

    public static Call<GeneralResponse> generalSettings() {
        return getService().generalSettings();
    }

    public static Call<MainTabsResponse> getMainTabs() {
        return getService().getMainTabs();
    }

    public static Call<CaptionResponse> getRandomCaption() {
        return getService().getRandomCaption();
    }

    public static Call<UserResponse> autoLoginCall() {
        // The device info, version code and Android id are collected each time the call is created
        // and are not cached here.
        return getService().autoLogin(AppUtils.getDeviceInfo(), AppUtils.getVersionCode(),
                AppUtils.getAndroidId(), getDeviceToken());
    }

    public static Call<UserResponse> socialLoginCall(String name, String email, String socialId,
                                                     String contact, String loginType, String imageUrl) {
        // The caller supplies six user fields, and the four device fields are appended in
        // ApiService's order.
        return getService().socialLogin(name, email, socialId, contact, loginType, imageUrl,
                AppUtils.getDeviceInfo(), AppUtils.getVersionCode(), AppUtils.getAndroidId(),
                getDeviceToken());
    }

    public static Call<UserResponse> guestLoginCall() {
        return getService().guestLogin(AppUtils.getDeviceInfo(), AppUtils.getVersionCode(),
                AppUtils.getAndroidId(), getDeviceToken());
    }

    public static Call<CaptionsResponse> viewCaption(Caption caption) {
        // Only the caption's id is sent; its title, favourite flag and hashtags stay on the
        // device, and the same holds for switchFavourite and useCaption.
        return getService().viewCaption(caption.getCaption_id());
    }

    public static Call<BaseResponse> switchFavourite(Caption caption) {
        return getService().switchFavourite(caption.getCaption_id());
    }

    public static Call<BaseResponse> useCaption(Caption caption) {
        return getService().useCaption(caption.getCaption_id());
    }

    public static Call<BaseResponse> submitFeedback(String email, String text) {
        return getService().submitFeedback(email, text);
    }

    public static Call<UserResponse> paymentDone(String tokenId) {
        return getService().paymentDone(tokenId);
    }

    /**
     * The page is forwarded exactly as given.
     */
    public static Call<CaptionsResponse> getCaptionsForMainTab(int tabId, int page) {
        return getService().getCaptionsForMainTab(tabId, page);
    }

    public static Call<CaptionsResponse> getCaptionsForSubCategory(int tabId, int categoryId,
                                                                   int subCategoryId, int page) {
        return getService().getCaptionsForSubCategory(tabId, categoryId, subCategoryId, page);
    }

    public static Call<CategoriesResponse> getCategories(int tabId) {
        return getService().getCategories(tabId);
    }

    public static Call<CaptionsResponse> getFavourites() {
        return getService().getFavourites();
    }

    public static Call<CaptionsResponse> searchCaptions(String query, int page) {
        return getService().searchCaptions(query, page);
    }

    public static Call<SearchSuggestionResponse> getSearchSuggestion(String text) {
        return getService().getSearchSuggestion(text);
    }

    /**
     * The interceptor still adds the current auth key, which is the only data in this request.
     */
    public static Call<BaseResponse> logOut() {
        return getService().logOut();
    }
}

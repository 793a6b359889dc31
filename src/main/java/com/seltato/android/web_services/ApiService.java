/*
 * Declares the server's endpoints for Retrofit, each one a POST whose JSON answer maps onto a
 * response class. Calls that take parameters send them as form fields. The login calls share four
 * device fields, and the paged lists take a page number. No endpoint names the user in its body,
 * so the Auth-Key header that RestHelper adds is the only thing identifying the caller.
 */
package com.seltato.android.web_services;

import com.seltato.android.web_services.responses.CaptionResponse;
import com.seltato.android.web_services.responses.CaptionsResponse;
import com.seltato.android.web_services.responses.CategoriesResponse;
import com.seltato.android.web_services.responses.GeneralResponse;
import com.seltato.android.web_services.responses.MainTabsResponse;
import com.seltato.android.web_services.responses.SearchSuggestionResponse;
import com.seltato.android.web_services.responses.UserResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls. Retrofit rejects @FormUrlEncoded without a @Field, so calls without fields
 * are a plain @POST with no body.
 */
public interface ApiService {

    @POST("general_settings")
    Call<GeneralResponse> generalSettings();

    @POST("main_tabs")
    Call<MainTabsResponse> getMainTabs();

    @POST("random_caption")
    Call<CaptionResponse> getRandomCaption();

    /**
     * Sends the same four device fields as guest_login and as the tail of social_login.
     */
    @FormUrlEncoded
    @POST("auto_login")
    Call<UserResponse> autoLogin(@Field("device_info") String deviceInfo,
                                 @Field("version_code") int versionCode,
                                 @Field("android_id") String androidId,
                                 @Field("device_token") String deviceToken);

    /**
     * The six user fields come first and the four device fields follow, matching the argument
     * order of RestHelper.socialLoginCall.
     */
    @FormUrlEncoded
    @POST("social_login")
    Call<UserResponse> socialLogin(@Field("user_name") String name,
                                   @Field("email") String email,
                                   @Field("social_id") String socialId,
                                   @Field("contact_no") String contact,
                                   @Field("login_type") String loginType,
                                   @Field("image_url") String imageUrl,
                                   @Field("device_info") String deviceInfo,
                                   @Field("version_code") int versionCode,
                                   @Field("android_id") String androidId,
                                   @Field("device_token") String deviceToken);

    @FormUrlEncoded
    @POST("guest_login")
    Call<UserResponse> guestLogin(@Field("device_info") String deviceInfo,
                                  @Field("version_code") int versionCode,
                                  @Field("android_id") String androidId,
                                  @Field("device_token") String deviceToken);

    /**
     * Takes a single id but answers with CaptionsResponse, the same type the list calls use.
     */
    @FormUrlEncoded
    @POST("view_caption")
    Call<CaptionsResponse> viewCaption(@Field("caption_id") int captionId);

    /**
     * The answer has only the base fields and no caption, so any local change, such as
     * Caption.setIs_favourite, is up to the caller.
     */
    @FormUrlEncoded
    @POST("switch_favourite")
    Call<BaseResponse> switchFavourite(@Field("caption_id") int captionId);

    @FormUrlEncoded
    @POST("use_caption")
    Call<BaseResponse> useCaption(@Field("caption_id") int captionId);

    @FormUrlEncoded
    @POST("submit_feedback")
    Call<BaseResponse> submitFeedback(@Field("email") String email,
                                      @Field("feedback") String feedback);

    /**
     * Answers with a full UserResponse, so the user's updated state comes back in the same call.
     */
    @FormUrlEncoded
    @POST("payment_done")
    Call<UserResponse> paymentDone(@Field("token_id") String tokenId);

    /**
     * page picks one slice of the tab's captions; sub_category_captions and search_captions use
     * the same field name.
     */
    @FormUrlEncoded
    @POST("main_tab_captions")
    Call<CaptionsResponse> getCaptionsForMainTab(@Field("app_main_tab_id") int tabId,
                                                 @Field("page") int page);

    /**
     * Needs all three ids as well as the page.
     */
    @FormUrlEncoded
    @POST("sub_category_captions")
    Call<CaptionsResponse> getCaptionsForSubCategory(@Field("app_main_tab_id") int tabId,
                                                     @Field("category_id") int categoryId,
                                                     @Field("sub_category_id") int subCategoryId,
                                                     @Field("page") int page);

    @FormUrlEncoded
    @POST("categories")
    Call<CategoriesResponse> getCategories(@Field("app_main_tab_id") int tabId);

    /**
     * Takes no page field, unlike the other caption list calls.
     */
    @POST("favourites")
    Call<CaptionsResponse> getFavourites();

    @FormUrlEncoded
    @POST("search_captions")
    Call<CaptionsResponse> searchCaptions(@Field("query") String query,
                                          @Field("page") int page);

    @FormUrlEncoded
    @POST("search_suggestions")
    Call<SearchSuggestionResponse> getSearchSuggestion(@Field("text") String text);

    /**
     * With no body, the only data the request carries is the Auth-Key header.
     */
    @POST("logout")
    Call<BaseResponse> logOut();
}

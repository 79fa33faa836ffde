/*
 * Declares the Retrofit contract that the app uses for its HTTP calls to one backend. Nearly every
 * method is a form-encoded POST to one of three relative paths. Each sends a map of string fields
 * built by the caller and parses the reply into a response type for that operation. The single GET
 * takes its whole URL from the caller. Retrofit builds the implementation from these annotations
 * at runtime, so a method only returns a Call, and nothing is sent until the caller executes or
 * enqueues it.
 */
package com.EVRAREX.web_service;

import com.EVRAREX.web_service.model.AepsKeyResponse;
import com.EVRAREX.web_service.model.AepstwostatusResponse;
import com.EVRAREX.web_service.model.CustomerInfoResponse;
import com.EVRAREX.web_service.model.GetAepsTwoTransHistoryResponse;
import com.EVRAREX.web_service.model.GetBalanceResponseBean;
import com.EVRAREX.web_service.model.GetBrosePlanResponseBean;
import com.EVRAREX.web_service.model.GetChangePasswordResponseBean;
import com.EVRAREX.web_service.model.GetCompanyDetailResponseBean;
import com.EVRAREX.web_service.model.GetDashboardResponseBean;
import com.EVRAREX.web_service.model.GetDisputListResposeBean;
import com.EVRAREX.web_service.model.GetDomainResponseBean;
import com.EVRAREX.web_service.model.GetDownlineMemberListResponseBean;
import com.EVRAREX.web_service.model.GetDownlineMemerListResponseBean;
import com.EVRAREX.web_service.model.GetForgotPasswordResponseBean;
import com.EVRAREX.web_service.model.GetFrundTransferResponseBean;
import com.EVRAREX.web_service.model.GetFundRequestHistResponseBean;
import com.EVRAREX.web_service.model.GetFundRequestResponseBean;
import com.EVRAREX.web_service.model.GetLockedBalanceResponseBean;
import com.EVRAREX.web_service.model.GetLoginDetailResponseBean;
import com.EVRAREX.web_service.model.GetManageFundRequestResponseBean;
import com.EVRAREX.web_service.model.GetMobileSettingResponseBEan;
import com.EVRAREX.web_service.model.GetMyComssionSlabResponseBean;
import com.EVRAREX.web_service.model.GetNotificationListResponseBean;
import com.EVRAREX.web_service.model.GetORCodeFundTransferResponse;
import com.EVRAREX.web_service.model.GetORCodeFundTransferResultResponse;
import com.EVRAREX.web_service.model.GetOperatorBillFetchResponseBean;
import com.EVRAREX.web_service.model.GetOperatorFetchResponseBean;
import com.EVRAREX.web_service.model.GetParentBankResponseBean;
import com.EVRAREX.web_service.model.GetROfferResponse;
import com.EVRAREX.web_service.model.GetRaiseDisputResponseBean;
import com.EVRAREX.web_service.model.GetRechargeHistoryResponseBean;
import com.EVRAREX.web_service.model.GetRechargeResponesBean;
import com.EVRAREX.web_service.model.GetRechargeSummarResponeBean;
import com.EVRAREX.web_service.model.GetSearchResponse_Bus;
import com.EVRAREX.web_service.model.GetServiceTypeResponse;
import com.EVRAREX.web_service.model.GetShoppingProductResponse;
import com.EVRAREX.web_service.model.GetShoppingSearchResponse;
import com.EVRAREX.web_service.model.GetSourceResponse_Bus;
import com.EVRAREX.web_service.model.GetTransactionHistoryResponseBean;
import com.EVRAREX.web_service.model.ProductImageResponse;
import com.EVRAREX.web_service.model.ShoppingCategoryResponse;
import com.EVRAREX.web_service.model.ShoppingSubCategoryResponse;
import com.EVRAREX.web_service.model.SocialLinksResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Relative paths below resolve against the base URL of whichever Retrofit instance creates this
 * interface, so editing a path string moves only that method's endpoint. A returned Call can be
 * executed once, so a retry needs clone().
 */
public interface APIService {

    /**
     * Each map entry becomes one application/x-www-form-urlencoded field in the request body, and
     * an empty map sends a POST with no fields. Retrofit throws IllegalArgumentException for a
     * null map or a null key or value before anything is sent. Requests to the same path differ
     * here only in these fields, so the map contents decide what the server does.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetLoginDetailResponseBean> getLoginDetails(@FieldMap HashMap<String, String> map);

    @GET
    Call<GetDomainResponseBean> getDomain(@Url String subUrl);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetMobileSettingResponseBEan> getMObileSetting(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetDashboardResponseBean> getDashboard(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetCompanyDetailResponseBean> getCompanyDetail(@FieldMap HashMap<String, String> param);

    /**
     * List and history requests go to App_Reports.aspx rather than App_Services.aspx. These are
     * the notification list, recharge, fund request, dispute and AePS histories, and the
     * transaction list. Moving a method to the other path sends identical fields to a different
     * server page.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Reports.aspx")
    Call<GetNotificationListResponseBean> getNotificationList(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetRechargeSummarResponeBean> getTodayRechargeSummar(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Reports.aspx")
    Call<GetRechargeHistoryResponseBean> getRechargeHistory(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetRechargeResponesBean> getRecharge(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetChangePasswordResponseBean> getChangePassword(@FieldMap HashMap<String, String> param);

    /**
     * The reply is parsed into the same class as getLoginDetails, so both responses are read
     * through one set of fields.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetLoginDetailResponseBean> getTPINVerify(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetParentBankResponseBean> getParentBankNameCode(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetFundRequestResponseBean> getFundRequest(@FieldMap HashMap<String, String> hashMap);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Reports.aspx")
    Call<GetFundRequestHistResponseBean> getFundReqHistory(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetManageFundRequestResponseBean> getManageFundRequest(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetDownlineMemerListResponseBean> getDownlineMember(@FieldMap HashMap<String, String> param);

    /**
     * Returns GetORCodeFundTransferResponse, while getQrFundTransfer below returns a separate
     * result type. These are two independent requests, each with its own map, and this interface
     * enforces no order between them.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetORCodeFundTransferResponse> getGetORcodefundtransfer(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetORCodeFundTransferResultResponse> getQrFundTransfer(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetServiceTypeResponse> getServiceType(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetOperatorFetchResponseBean> getOperatorFetch(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetROfferResponse> getROffer(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetFrundTransferResponseBean> getFundTransfer(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<CustomerInfoResponse> getCustomerInfo(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetRaiseDisputResponseBean> getRaiseDisput(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Reports.aspx")
    Call<GetDisputListResposeBean> getDisputHistory(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetDownlineMemberListResponseBean> getDownlineMemberList(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetMyComssionSlabResponseBean> getMyComssionSlab(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetForgotPasswordResponseBean> getForgotPass(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<AepsKeyResponse> getAepsKeyResponse(@FieldMap HashMap<String, String> param);

    /**
     * This is the only method that posts to App_Response.aspx. Its reply is parsed as
     * AepstwostatusResponse, separate from the key request on App_Services.aspx and the history on
     * App_Reports.aspx.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Response.aspx")
    Call<AepstwostatusResponse> getAepsTransResponse(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Reports.aspx")
    Call<GetAepsTwoTransHistoryResponse> getAePSHistoryTransaction(@FieldMap HashMap<String, String> param);

    /**
     * Balance and locked-balance lookups are separate requests with separate response classes.
     * Nothing here ties their results together, so a caller that shows both must issue both calls.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetBalanceResponseBean> getBalance(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetOperatorBillFetchResponseBean> getBillFetch(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetLockedBalanceResponseBean> getGetLockedBalance(@FieldMap HashMap<String, String> param);


    /**
     * The category, product, sub-category and search methods all share this path. They differ only
     * in the fields the caller puts in the map and in the class the reply is converted into.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<ShoppingCategoryResponse> getShoppingCategory(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetShoppingProductResponse> getShoppingProduct(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<ShoppingSubCategoryResponse> getShoppingSubCategory(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetShoppingSearchResponse> getShoppingSearchProduct(@FieldMap HashMap<String, String> param);


    /**
     * getUnReadNotification below also returns SocialLinksResponse. A change to that class
     * therefore alters how both replies are parsed.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<SocialLinksResponse> getSocialLinksList(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<SocialLinksResponse> getUnReadNotification(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Reports.aspx")
    Call<GetTransactionHistoryResponseBean> getTransactionList(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetBrosePlanResponseBean> getBrosePlan(@FieldMap HashMap<String, String> param);

    /**
     * Bus search and bus source lookup are independent calls to the shared services path. The
     * interface does not require getSourceBus to run before getSearchBus.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetSearchResponse_Bus> getSearchBus(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetSourceResponse_Bus> getSourceBus(@FieldMap HashMap<String, String> param);

    /**
     * Like the rest, this call takes its body fields only from the map, and the Retrofit
     * instance's converter turns the reply into ProductImageResponse. A body that cannot be
     * converted surfaces as an exception from execute() or in the callback's onFailure.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<ProductImageResponse> getProductImage(@FieldMap HashMap<String, String> param);

}

/*
 * Retrofit binds each method to a form-encoded POST. It resolves the relative path against the
 * base URL of the Retrofit instance that creates this interface. Every entry of the map becomes
 * one form field. Each method returns an unstarted Call, which does nothing until it is executed
 * or enqueued, and only once. Gson turns the reply body into the named bean type.
 */
package com.EVRAREX.web_service.model;

import com.EVRAREX.web_service.GetDMRLoginResponseBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Money transfer (DMR) calls of the portal. As in APIService, the action travels as ActionName
 * inside the RequestJson field; the history list goes to App_Reports.aspx.
 */
public interface API_DMR_Service {

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetDMRLoginResponseBean> getDMRLogin(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetRemittorRegistrationResponseBean> getRemittorRegistration(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetStateCodeResponseBean> getStateCode(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetDownBankDetailsResponseBean> getDownBank(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetBeneficiryReg_ResponeBean> getBeneficiryReg(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetBeneficryACValidateResponseBean> getBeneficiryACValidate(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetAccountVarificationCharges> getAccountVarificationCharges(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetBeneficryDelectResponseBean> getBeneficiryDelete(@FieldMap HashMap<String, String> param);

    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetBeneficryDeleteValidateResponseBean> getBeneficiryDeleteValidate(@FieldMap HashMap<String, String> param);

    /**
     * Uses the same path as the other service calls. Only the map contents tell the server which
     * action to run.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Services.aspx")
    Call<GetMoneyTransferResponseBean> getMoneyTransfer(@FieldMap HashMap<String, String> param);

    /**
     * The only method posted to the reports path rather than the services path.
     */
    @FormUrlEncoded
    @POST("ApiServices/Mobile/App_Reports.aspx")
    Call<GetDMTTransactionResponseBean> getDMTTransaction(@FieldMap HashMap<String, String> param);

}

/*
 * Application subclass that records itself in onCreate so getInstance can return it, and otherwise
 * serves as process-wide static state. The DMR screens read loginId and loginPassword from here
 * and, after a successful remitter lookup, overwrite remitterBean, remitterLimitBeanList and
 * beneficiaryBeanList, so later screens read those values from here rather than receiving them as
 * arguments. All of it lives in memory only and starts over when the process restarts.
 */
package com.EVRAREX.controller;

import android.app.Application;

import com.EVRAREX.web_service.GetDMRLoginResponseBean;
import com.EVRAREX.web_service.model.GetDashboardResponseBean;

import java.util.ArrayList;
import java.util.List;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    private static AppController mInstance;
    public static final String domainMain = "https://www.b2b-portal.example/";
    public static final String subDomain = "ApiServices/Mobile/App_Services.aspx";
    public static final String subDomainReport = "ApiServices/Mobile/App_Reports.aspx";
    public static final String subDomainResponse = "ApiServices/Mobile/App_Response.aspx";
    public static final String appType = "B2B";
    public static final String osType = "Android";
    public static final String com_memberID = "COMPANY";
    public static String imeiNumber = "" ;
    public static String resellerMsrNo = "" ;
    public static String AePSTransID = "PNKI" ;

    public static ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean> operatorList = new ArrayList<>();
    public static ArrayList<GetDashboardResponseBean.DataBean.CircleArrayBean> circleList = new ArrayList<>();
    public static String loginId = "" ;
    public static String loginPassword = "" ;
    public static String balance = "";

    public static GetDMRLoginResponseBean.DataBean.RemitterBean remitterBean = new GetDMRLoginResponseBean.DataBean.RemitterBean();
    public static List<GetDMRLoginResponseBean.DataBean.RemitterLimitBean> remitterLimitBeanList = new ArrayList<>();
    public static List<GetDMRLoginResponseBean.DataBean.BeneficiaryBean> beneficiaryBeanList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned here, so getInstance returns null until the system has created the Application.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

}

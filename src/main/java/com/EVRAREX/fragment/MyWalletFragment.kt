/*
 * Shows a wallet screen with the cached balance and the locked balance fetched from a web service,
 * and sends taps on seven cards to navigation methods on the hosting MainActivity. onCreateView
 * inflates the layout and runs initView to bind views, register listeners and create the progress
 * dialog. It then starts the locked-balance request, which must come after initView because it
 * shows that dialog and its callback writes to the locked-balance view. The response is applied
 * only while the fragment is still added.
 */
package com.EVRAREX.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.EVRAREX.R
import com.EVRAREX.activity.MainActivity
import com.EVRAREX.controller.AppController
import com.EVRAREX.utils.Constants
import com.EVRAREX.utils.Utitlity
import com.EVRAREX.web_service.APIService
import com.EVRAREX.web_service.RetrofitBuilder
import com.EVRAREX.web_service.model.GetLockedBalanceResponseBean

import java.util.HashMap

import org.json.JSONObject

import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is the click listener for every card, so one onClick tells the cards apart by
 * comparing the clicked view with the bound fields.
 */
class MyWalletFragment : Fragment(), View.OnClickListener {
    lateinit var progressDialog: ProgressDialog
    lateinit var mainActivity: MainActivity

    lateinit var walletBalanceTv:TextView
    lateinit var locakedBalanceTv:TextView
    lateinit var downlineFundRequestCard:CardView
    lateinit var downlineFundTransferCard:CardView
    lateinit var downlineBalanceCard:CardView
    lateinit var myFundRequestCard:CardView
    lateinit var Raise_dispute_card:CardView
    lateinit var Card_credit_wallet_report:CardView
    lateinit var addfundviagatewayCard:CardView

    companion object {
        fun newInstance(): MyWalletFragment {
            return MyWalletFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val view = inflater.inflate(R.layout.fragment_mywallet, container, false)
        // The host must be a MainActivity; any other host throws here, outside the try below.
        mainActivity = activity as MainActivity

        initView(view)
        try {
            callAPILockedBalanc()
        }catch (e: Exception) {
            Log.d("errormywallet", e.toString())
        }
        return view
    }
    private fun initView(view: View)
    {
        walletBalanceTv=view.findViewById(R.id.walletBalanceTv)
        locakedBalanceTv=view.findViewById(R.id.locakedBalanceTv)
        downlineFundRequestCard=view.findViewById(R.id.downline_fund_requestCard)
        downlineFundTransferCard=view.findViewById(R.id.downline_fund_transferCard)
        downlineBalanceCard=view.findViewById(R.id.downline_balanceCard)
        myFundRequestCard=view.findViewById(R.id.my_fund_requestCard)
        Raise_dispute_card=view.findViewById(R.id.Raise_dispute_card)
        Card_credit_wallet_report=view.findViewById(R.id.Card_credit_wallet_report)
        addfundviagatewayCard=view.findViewById(R.id.add_fund_gateway_requestCard)

        downlineFundRequestCard.setOnClickListener(this)
        downlineFundTransferCard.setOnClickListener(this)
        downlineBalanceCard.setOnClickListener(this)
        myFundRequestCard.setOnClickListener(this)
        Raise_dispute_card.setOnClickListener(this)
        Card_credit_wallet_report.setOnClickListener(this)
        addfundviagatewayCard.setOnClickListener(this)

        // The dialog must exist before callAPILockedBalanc calls show().
        progressDialog = Utitlity.getInstance().getProgressDialog(context,"Please wait")
        // The balance is read from AppController once, when the view is built; onResume does
        // nothing beyond super, so the text is not refreshed on return.
        walletBalanceTv.text= resources.getString(R.string.rs)+AppController.balance
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onClick(v: View?)
    {

        // A view that matches none of the seven card fields falls through every branch and does
        // nothing.
        if(v==downlineFundRequestCard)
        {
            mainActivity.fundRequestIntent(Constants.AddFundRequstDownlineFragment)
        }else if(v==downlineFundTransferCard)
        {
            mainActivity.fundRequestIntent(Constants.DownlineFundTransfer)
        }else if(v==downlineBalanceCard)
        {
            mainActivity.CallIntentWebView3(Constants.DownlineBalance_webView)

        }else if(v==myFundRequestCard)
        {
            mainActivity.fundRequestIntent(Constants.AddFundRequstHistFragment)
        }else if(v==Raise_dispute_card)
        {
            mainActivity.RaiseDisputeIntent(111)
        }else if(v==Card_credit_wallet_report)
        {
            mainActivity.CallIntentWebView3(Constants.Credit_Wallet_Report_webView)

        }else if(v==addfundviagatewayCard)
        {
            mainActivity.CallIntentWebView3(Constants.AddFundViaGateway_webView)

        }
    }

    private fun    callAPILockedBalanc()
    {

        try {
            progressDialog.show()
            // The whole request goes as a single form entry whose value is the JSON object
            // serialised as a string.
            val param: HashMap<String, String> = HashMap<String, String>()


            val jsonObject = JSONObject()

            jsonObject.put("ActionName", "GetLockedBalance")
            // The stored login credentials go inside the JSON body of every locked-balance
            // request.
            jsonObject.put("LoginPassword", AppController.loginPassword)
            jsonObject.put("LoginID", AppController.loginId)

            param["RequestJson"] = jsonObject.toString()

            val apiService = RetrofitBuilder.getRetrofitInstance().create(
                APIService::class.java
            )

            val responseModelCall : retrofit2.Call<GetLockedBalanceResponseBean> = apiService.getGetLockedBalance(param)

            // enqueue returns at once; on Android, Retrofit runs the callbacks on the main thread,
            // so they may update views directly.
            responseModelCall.enqueue(object : Callback<GetLockedBalanceResponseBean> {
                override fun onResponse(call: retrofit2.Call<GetLockedBalanceResponseBean>, response: Response<GetLockedBalanceResponseBean>) {
                    // The dialog is dismissed before the isAdded check, so it is closed even when
                    // the fragment has since been detached.
                    progressDialog.dismiss()
                    if (!isAdded) {
                        return
                    }

                    val responseBody = response.body()

                    if (responseBody != null) {

                        // A statusCode of "0", compared without regard to case, means success; any
                        // other value shows the server's message in a snackbar.
                        if (!responseBody.statusCode.equals("0", ignoreCase = true)) {
                            try {
                                Utitlity.getInstance().showSnackBar(
                                    responseBody.message, activity as Activity?
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {

                            // Only the first element of data is used; a null or empty list leaves
                            // the locked-balance text as the layout set it.
                            if(responseBody.data!=null)
                            {
                                if(responseBody.data.size>0)
                                {
                                    // For example, a lockedBalance of 250 is shown as the rs
                                    // string resource followed by 250.
                                    locakedBalanceTv.text= resources.getString(R.string.rs)+responseBody.data.get(0).lockedBalance
                                }
                            }
                        }
                    }

                }

                // Network errors and response conversion errors end here: the dialog is closed and
                // the throwable's message is shown.
                override fun onFailure(call: retrofit2.Call<GetLockedBalanceResponseBean>, t: Throwable) {

                    progressDialog.dismiss()
                    Utitlity.getInstance().showSnackBar(
                        t.message,
                        activity as Activity?
                    )

                }

            })
        }catch (e: Exception) {

            // Exceptions thrown while building or enqueuing the request are only printed.
            e.printStackTrace()
        }

    }
}

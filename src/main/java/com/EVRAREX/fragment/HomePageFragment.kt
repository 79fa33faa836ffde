/*
 * Shows the home dashboard inside MainActivity. On view creation it binds the layout's views, then
 * checks the network and either sends one dashboard request or shows a blocking offline dialog
 * whose retry button repeats the check. The dashboard reply drives the rest: handleService sorts
 * service entries into four section grids, setBanner fills or hides the slider, AppController's
 * operator and circle lists are replaced, and the notice popup, news ticker and unread badge are
 * set. A tapped grid tile comes back through getAdapter's callback to handleServiceClick, which
 * starts an activity chosen by the service type ID. initView must run before checkConnection,
 * because the reply handlers write to the views it binds.
 */
package com.EVRAREX.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.EVRAREX.R
import com.EVRAREX.activity.Aeps2Activity
import com.EVRAREX.activity.AepsActivity
import com.EVRAREX.activity.DMRActivity
import com.EVRAREX.activity.DMRTwoActivity
import com.EVRAREX.activity.FASTagActivity
import com.EVRAREX.activity.MainActivity
import com.EVRAREX.activity.RechargeActivity
import com.EVRAREX.activity.ShoppingActivity
import com.EVRAREX.activity.UnderConstractionActivity
import com.EVRAREX.activity.WebViewActivity
import com.EVRAREX.adapter.AdapterRecyclerActiveService
import com.EVRAREX.adapter.MainSliderAdapter
import com.EVRAREX.adapter.PicassoImageLoadingService
import com.EVRAREX.controller.AppController
import com.EVRAREX.utils.Constants
import com.EVRAREX.utils.PrefManager
import com.EVRAREX.utils.Utitlity
import com.EVRAREX.web_service.APIService
import com.EVRAREX.web_service.RetrofitBuilder
import com.EVRAREX.web_service.model.GetDashboardResponseBean
import com.squareup.picasso.Picasso

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ss.com.bannerslider.Slider

/**
 * Every view is a lateinit field, so touching one before initView has run throws
 * UninitializedPropertyAccessException; the reply callback and handleService both rely on initView
 * having finished.
 */
class HomePageFragment : Fragment(), View.OnClickListener {
    lateinit var prefManager: PrefManager

    /**
     * Set in onCreateView by casting the host activity. The progress dialog, the second
     * PrefManager, the badge, the NoticePopup flag and the fund and history navigation helpers all
     * come from it.
     */
    lateinit var mainActivity: MainActivity
    lateinit var recyclerViewMenu: RecyclerView
    lateinit var recyclerVFinianceSr: RecyclerView
    lateinit var recyclerVCitizon: RecyclerView
    lateinit var recyclerTravel: RecyclerView
    lateinit var cardCitizen: CardView
    lateinit var cardTravel: CardView
    lateinit var cardFinancial: CardView
    lateinit var cardRecharge: CardView
    lateinit var imgFundTransfer: ImageView
    lateinit var imgFundRequest: ImageView
    lateinit var imgPassBook: ImageView

    lateinit var slider: Slider

    lateinit var card_banner: CardView
    lateinit var cardNews: CardView
    lateinit var tv_news: TextView
    /**
     * Holds the flashNews text of the first news entry in the last successful reply. An empty
     * string hides the news card; any other value is shown in tv_news.
     */
    var NewsNames: String? = ""

    companion object {
        /**
         * Takes no arguments and puts nothing in a Bundle, so everything the fragment shows comes
         * from the dashboard call made when its view is created.
         */
        fun newInstance(): HomePageFragment {
            return HomePageFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Throws ClassCastException if any activity other than MainActivity hosts this fragment.
        mainActivity = activity as MainActivity
        initView(view)
        // Runs after initView, so the views are bound before the dashboard reply tries to fill
        // them.
        checkConnection()
        return view
    }

    private fun initView(view: View) {
        // Built from the host activity; the stored "userID_" and "password_" values read just
        // below come from it.
        prefManager = PrefManager(activity)
        recyclerViewMenu = view.findViewById(R.id.recyclerViewMenu)
        recyclerVFinianceSr = view.findViewById(R.id.recyclerFinanceServices)
        recyclerVCitizon = view.findViewById(R.id.recyclerCitizenSer)
        recyclerTravel = view.findViewById(R.id.recyclerTravel)
        card_banner = view.findViewById(R.id.card_banner)
        cardNews = view.findViewById(R.id.card_news)
        tv_news = view.findViewById(R.id.tv_news)
        slider = view.findViewById(R.id.banner_slider111)
        // Copies the stored credentials into AppController's shared loginId and loginPassword on
        // every view creation, and sets the host's title to "Home".
        mainActivity.apply {
            AppController.loginId = prefManager.getString("userID_")
            AppController.loginPassword = prefManager.getString("password_")
            title = "Home"
        }
        imgFundTransfer = view.findViewById(R.id.img_fundTransfer)
        imgFundRequest = view.findViewById(R.id.img_addFundRequest)
        imgPassBook = view.findViewById(R.id.img_passbook)
        // The three shortcut images send no request of their own; each hands a Constants
        // identifier to a MainActivity helper, which chooses the screen.
        imgFundTransfer.setOnClickListener { mainActivity.fundRequestIntent(Constants.FundTransferFragment) }
        imgFundRequest.setOnClickListener { mainActivity.fundRequestIntent(Constants.AddFundRequstFragment) }
        imgPassBook.setOnClickListener { mainActivity.historyIntent(Constants.TransactionFragment) }
        cardRecharge = view.findViewById(R.id.card_sr_recharge)
        cardCitizen = view.findViewById(R.id.card_sr_Citizen)
        cardFinancial = view.findViewById(R.id.card_sr_FinancialService)
        cardTravel = view.findViewById(R.id.card_sr_travel)
    }

    private fun checkConnection() {
        // Only a connected device reaches callAPIDashboard; otherwise no request is made until the
        // user presses retry.
        if (Utitlity.CheckNetworkConnection(context)) {
            callAPIDashboard()
        } else {
            // The dialog cannot be cancelled by back or an outside touch, so the user has to
            // choose retry or cancel.
            val dialog = Dialog(context!!)
            dialog.setContentView(R.layout.offline_dialog)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
            val retryTv: TextView = dialog.findViewById(R.id.retryTv)
            val cancelTv: TextView = dialog.findViewById(R.id.cancelTv)
            // Retry dismisses the dialog before checking again; if the device is still offline,
            // checkConnection builds and shows a new dialog, so only one is on screen at a time.
            retryTv.setOnClickListener {
                dialog.dismiss()
                checkConnection()
            }
            cancelTv.setOnClickListener {
                dialog.dismiss()
                // Cancel finishes the host activity, closing the whole screen rather than just
                // this fragment.
                activity!!.finish()
            }
        }
    }


    /**
     * Sends the dashboard request as a form map with one key, "RequestJson", whose value is a JSON
     * string holding ActionName "GetImportantData", the stored credentials and
     * AppController.resellerMsrNo. The reply is handled in the enqueue callback, which Retrofit on
     * Android runs on the main thread, so it can change views directly.
     */
    private fun callAPIDashboard() {
        try {
            // The progress dialog is dismissed in both onResponse and onFailure, so it stays up
            // exactly while the request is in flight.
            mainActivity.progressDialog.show()
            val map = HashMap<String, String>()
            val jsonObject = JSONObject()
            jsonObject.put("ActionName", "GetImportantData")
            // Reads the same "password_" and "userID_" keys as initView, but through
            // MainActivity's PrefManager.
            jsonObject.put("LoginPassword", mainActivity.prefManager.getString("password_"))
            jsonObject.put("LoginID", mainActivity.prefManager.getString("userID_"))
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo)
            map["RequestJson"] = jsonObject.toString()
            val apiService: APIService = RetrofitBuilder.getRetrofitInstance().create(APIService::class.java)
            val call: Call<GetDashboardResponseBean> = apiService.getDashboard(map)
            // enqueue returns at once; nothing below this call runs until the server answers or
            // the call fails.
            call.enqueue(object : Callback<GetDashboardResponseBean?> {
                override fun onResponse(
                    call: Call<GetDashboardResponseBean?>,
                    response: Response<GetDashboardResponseBean?>
                ) {
                    // Dismissed before the isAdded check, so the dialog closes even when the
                    // fragment has already been removed.
                    mainActivity.progressDialog.dismiss()
                    // If the fragment was detached while the request was in flight, activity can
                    // be null and the views belong to a dead layout, so the reply is dropped.
                    if (!isAdded) {
                        return
                    }
                    // Retrofit gives a null body for non-2xx responses, and then nothing but the
                    // dialog dismissal happens.
                    val responseBean = response.body()
                    if (responseBean != null) {
                        // A statusCode of "0", ignoring case, counts as success; any other code
                        // only shows the server's message in a snackbar.
                        if (!responseBean.statusCode.equals("0", true)) {
                            Utitlity.getInstance().showSnackBar(responseBean.message, activity)
                        } else {
                            if (responseBean.data != null) {
                                // Only the first element of data is used; any later elements are
                                // ignored.
                                val userData: GetDashboardResponseBean.DataBean =
                                    responseBean.data[0]
                                if (userData.serviceTypeArray != null) {
                                    // handleService runs only for a non-empty array, so an empty
                                    // service list leaves all four section cards as the layout
                                    // made them.
                                    if (userData.serviceTypeArray.size > 0) {
                                        handleService(userData.serviceTypeArray)
                                    }
                                }
                                if (userData.balanceArray != null) {
                                    if (userData.balanceArray.size > 0) {

                                    }
                                }
                                // A null or empty operatorArray, like a null or empty circleArray
                                // below, leaves the previous list as it was instead of clearing
                                // it.
                                if (userData.operatorArray != null) {
                                    if (userData.operatorArray.size > 0) {
                                        // The lists hold the last dashboard's operators and circles.
                                        AppController.operatorList.clear()
                                        AppController.operatorList.addAll(userData.operatorArray)
                                    }
                                }
                                if (userData.circleArray != null) {
                                    if (userData.circleArray.size > 0) {
                                        AppController.circleList.clear()
                                        AppController.circleList.addAll(userData.circleArray)
                                    }
                                }

                                // Called even when bannerArray is null; setBanner hides the banner
                                // card in that case.
                                setBanner(userData.bannerArray)

                                // The NoticePopup flag on MainActivity limits the notice popup to
                                // the first successful dashboard load in that activity, with or
                                // without a notice board.
                                if (mainActivity.NoticePopup) {
                                    // A null notice array skips the popup; an empty one is passed
                                    // on, and ShowNoticeBoardPopup shows nothing for it.
                                    if (userData.noticBoardArray != null) {
                                        ShowNoticeBoardPopup(userData.noticBoardArray)
                                    }
                                    mainActivity.NoticePopup = false
                                }

                                if (userData.newsArray != null) {
                                    if (userData.newsArray.size > 0) {
                                        // Only the first news entry's flashNews is shown, even
                                        // when the array holds several.
                                        NewsNames = userData.newsArray.get(0).flashNews
                                        if (NewsNames == "") {
                                            cardNews.visibility = View.GONE
                                        } else {
                                            cardNews.visibility = View.VISIBLE
                                            tv_news.text = NewsNames
                                            // A TextView runs a marquee only while it is selected
                                            // or focused, so selecting it starts the ticker
                                            // scrolling when the layout uses marquee ellipsizing.
                                            tv_news.setSelected(true)
                                        }
                                    }
                                }
                                try {
                                    // The catch covers a null or empty notificationArray and a
                                    // non-numeric totalUnread: "12" stores 12, while "abc" throws
                                    // NumberFormatException and leaves both the stored count and
                                    // the badge unchanged.
                                    prefManager.unreadCount =
                                        Integer.parseInt(userData.notificationArray.get(0).totalUnread)
                                    // Runs after the count is stored, so the badge can read the
                                    // new value.
                                    mainActivity.setupBadge()
                                } catch (e: Exception) {

                                }

                            }
                        }
                    }
                }

                override fun onFailure(call: Call<GetDashboardResponseBean?>, t: Throwable) {

                    // A failed call only hides the progress dialog; the sections, banner and news
                    // keep whatever the layout or an earlier reply gave them.
                    mainActivity.progressDialog.dismiss()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows only the first notice as a modal dialog; an empty list shows nothing. The dialog can
     * be closed only with its OK button.
     */
    private fun ShowNoticeBoardPopup(noticBoardArray: List<GetDashboardResponseBean.DataBean.NoticBoardArrayBean?>) {
        if (noticBoardArray.size > 0) {
            val dialog = Dialog(activity!!)
            dialog.setContentView(R.layout.notice_board_layout)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
            val backgoroundIv: ImageView = dialog.findViewById(R.id.backgoroundIv)
            val backgroundView: View = dialog.findViewById(R.id.backgroundView)
            val textTv: TextView = dialog.findViewById(R.id.textTv)
            val okTv: TextView = dialog.findViewById(R.id.okTv)
            val Toplayout: RelativeLayout = dialog.findViewById(R.id.Toplayout)
            okTv.setOnClickListener { dialog.dismiss() }
            // Html.fromHtml turns the description's HTML markup into styled text, so tags in the
            // notice are rendered, not printed.
            textTv.text = Html.fromHtml(noticBoardArray.get(0)!!.description)
            // The popup area is 500 pixels high by default. Only an exact, case-sensitive
            // "modal-lg" raises it to 900: "modal-lg" gives 900, while "Modal-LG" or "modal-sm"
            // stay at 500.
            var popupsize = 500
            if (noticBoardArray.get(0)!!.modalPopupSize.compareTo("modal-lg") == 0) {
                popupsize = 900;
            }
            // New RelativeLayout params replace any that Toplayout had, with full width and the
            // chosen height in pixels.
            Toplayout.setLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    popupsize
                )
            );
            // A background image takes precedence over a background colour. When both are empty,
            // the image and colour views keep the visibility the layout gave them.
            if (!TextUtils.isEmpty(noticBoardArray.get(0)!!.backgroundImage)) {
                backgoroundIv.visibility = View.VISIBLE
                backgroundView.visibility = View.GONE
                try {
                    // The notice's backgroundImage is a relative path appended to a fixed base
                    // address.
                    var url: String = "https://www.portal-host.example/" + noticBoardArray.get(0)!!.backgroundImage;

                    // Picasso fetches the image off the main thread and sets it on the ImageView
                    // when it arrives, so the dialog is already showing before the image appears.
                    Picasso.get()
                        .load(url)
                        .into(backgoroundIv)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (!TextUtils.isEmpty(noticBoardArray.get(0)!!.backgroundColor)) {
                backgoroundIv.visibility = View.GONE
                backgroundView.visibility = View.VISIBLE
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // such as "red1" or "#12345"; the layout's colour then stays.
                try {
                    backgroundView.setBackgroundColor(Color.parseColor(noticBoardArray.get(0)!!.backgroundColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            ///End Popup


        }
    }

    /**
     * Fills the four section grids from the dashboard's service entries. For each of the four
     * section names it scans every entry, keeps those whose sectionType matches ignoring case and
     * whose serviceTypeID is one of "1" to "28", and pairs each with an icon. Each section then
     * gets an adapter, or its card is hidden when nothing matched. Example: an entry with
     * sectionType "travel services" and serviceTypeID "19" lands in the Travel list with the
     * flight icon.
     */
    fun handleService(serviceTypeArray: List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean>?) {
        // Each RecyclerView gets its own GridLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews; all four grids use three columns.
        val mLayoutManager1 = GridLayoutManager(context, 3)
        val mLayoutManager2 = GridLayoutManager(context, 3)
        val mLayoutManager3 = GridLayoutManager(context, 3)
        val mLayoutManager4 = GridLayoutManager(context, 3)
        // setHasFixedSize tells each RecyclerView that adapter changes do not change its own size,
        // so it can skip some layout passes.
        recyclerViewMenu.setHasFixedSize(true)
        recyclerViewMenu.layoutManager = mLayoutManager1
        recyclerTravel.setHasFixedSize(true)
        recyclerTravel.layoutManager = mLayoutManager2
        recyclerVCitizon.setHasFixedSize(true)
        recyclerVCitizon.layoutManager = mLayoutManager3
        recyclerVFinianceSr.setHasFixedSize(true)
        recyclerVFinianceSr.layoutManager = mLayoutManager4
        // The server's sectionType text must equal one of these names, ignoring case; an entry
        // whose section matches none of them is never shown. The array order only sets the order
        // in which the sections are filled.
        val sectionType = arrayOf(
            "Travel Services",
            "Citizen Services",
            "Recharge & Bill Payments",
            "Financial Services"
        )
        if (serviceTypeArray != null) {
            if (serviceTypeArray.size > 0) {
                run {
                    for (i in sectionType.indices) {
                        // serviceIcon and activeServices are filled together, so index n in one
                        // matches index n in the other. The adapter depends on this.
                        // userActiveServiceList is built here but never read.
                        val userActiveServiceList = ArrayList<String>()
                        val serviceIcon = ArrayList<Int>()
                        val activeServices = ArrayList<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean>()
                        // Every entry is read again for each section, so the scan does four passes
                        // over the list.
                        for (list in serviceTypeArray) {
                            // The !! throws NullPointerException if the array holds a null entry.
                            if (sectionType[i].equals(list!!.sectionType, ignoreCase = true)) {
                                // The first matching branch wins. An ID outside "1" to "28"
                                // matches no branch, and the entry goes into neither list, so the
                                // icon and entry lists stay the same length.
                                when {
                                    // IDs are compared as strings, so values such as "01" or " 1"
                                    // match no branch and the entry is left out.
                                    list.serviceTypeID.equals("1", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_mobileprepaid)
                                        userActiveServiceList.add("Mobile_Prepaid")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("2", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_postpaid)
                                        userActiveServiceList.add("Mobile Postpaid")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("3", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_dth)
                                        userActiveServiceList.add("DTH")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("4", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_datacardprepaid)
                                        userActiveServiceList.add("Datacard Prepaid")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("5", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_landline)
                                        userActiveServiceList.add("Landline")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("6", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_electricity)
                                        userActiveServiceList.add("Electricity")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("7", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_gas)
                                        userActiveServiceList.add("GAS")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("8", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_nsurance)
                                        userActiveServiceList.add("Insurance")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("9", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_offline)
                                        userActiveServiceList.add("Offline")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("10", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_datapostpaid)
                                        userActiveServiceList.add("Datacard Postpaid")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("11", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_water)
                                        userActiveServiceList.add("Water")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("12", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_broadban)
                                        userActiveServiceList.add("Broadband")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("13", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_dmt)
                                        userActiveServiceList.add("Domestic Money Transfer(1)")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("14", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.ic_icon_aeps)
                                        userActiveServiceList.add("AePS(1)")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("15", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_pan)
                                        userActiveServiceList.add("PAN (UTI)")
                                        activeServices.add(list)
                                    }
                                    // IDs 15 and 16 share a drawable, as do 3 and 22 and also 13
                                    // and 27, so those tiles show the same icon.
                                    list.serviceTypeID.equals("16", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_pan)
                                        userActiveServiceList.add("PAN (NSDL)")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("17", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_digitalsign)
                                        userActiveServiceList.add("Digital Signatures (DSC)")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("18", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_bus)
                                        userActiveServiceList.add("Bus")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("19", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_flight)
                                        userActiveServiceList.add("Flight")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("20", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_hotel)
                                        userActiveServiceList.add("Hotel")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("21", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_gift)
                                        userActiveServiceList.add("MicroATMAEPS")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("22", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_dth)
                                        userActiveServiceList.add("DTH Connection")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("23", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_mpos)
                                        userActiveServiceList.add("Micro ATM & mPOS")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("24", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.ic_shopping)
                                        userActiveServiceList.add("Shopping")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("25", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.ic_fastag)
                                        userActiveServiceList.add("FASTag")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("26", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.ic_icon_aeps_two)
                                        userActiveServiceList.add("Aeps2")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("27", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.icon_dmt)
                                        userActiveServiceList.add("Domestic Money Transfer(2)")
                                        activeServices.add(list)
                                    }
                                    list.serviceTypeID.equals("28", ignoreCase = true) -> {
                                        serviceIcon.add(R.drawable.ico_consultation)
                                        userActiveServiceList.add("Consultation Services")
                                        activeServices.add(list)
                                    }
                                }
                            }
                        }
                        // The section name decides which RecyclerView and card receive the result.
                        // An empty section hides its card, and nothing here sets a card back to
                        // visible, so a card hidden once stays hidden for the life of this view.
                        if (sectionType[i].equals("Recharge & Bill Payments", ignoreCase = true)) {
                            if (activeServices.size > 0) {
                                setRecyclerView(activeServices, serviceIcon, recyclerViewMenu)
                            } else {
                                cardRecharge.visibility = View.GONE
                            }
                        } else if (sectionType[i].equals("Travel Services", ignoreCase = true)) {
                            if (activeServices.size > 0) {
                                setRecyclerView(activeServices, serviceIcon, recyclerTravel)
                            } else {
                                cardTravel.visibility = View.GONE
                            }
                        } else if (sectionType[i].equals("Citizen Services", ignoreCase = true)) {
                            if (activeServices.size > 0) {
                                setRecyclerView(activeServices, serviceIcon, recyclerVCitizon)
                            } else {
                                cardCitizen.visibility = View.GONE
                            }
                        } else if (sectionType[i].equals("Financial Services", ignoreCase = true)) {
                            if (activeServices.size > 0) {
                                setRecyclerView(activeServices, serviceIcon, recyclerVFinianceSr)
                            } else {
                                cardFinancial.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the grid's adapter only when there is at least one entry. Any exception while
     * building the adapter is caught, leaving the grid with its previous adapter.
     */
    private fun setRecyclerView(
        activeServices: List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean>?,
        serviceIcon: ArrayList<Int>,
        recyclerView: RecyclerView
    ) {
        try {
            if (activeServices != null && activeServices.size > 0)
            {
                // serviceIcon and activeServices go to the adapter in matching order, as
                // handleService built them.
                recyclerView.adapter = getAdapter(serviceIcon, activeServices)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Builds the grid adapter. Its click callback ignores the view and hands only the service type
     * ID to handleServiceClick, so every tile in every section is routed the same way.
     */
    fun getAdapter(
        serviceIcon: ArrayList<Int>,
        activeServices: List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean?>
    ): AdapterRecyclerActiveService {
        return AdapterRecyclerActiveService(
            activity, serviceIcon, activeServices
        ) { v, serviceTypeId ->
            handleServiceClick(serviceTypeId)
        }
    }

    /**
     * Turns a tapped service type ID into an Intent and starts it. Recharge and bill types go to
     * RechargeActivity, the money transfer and AePS types to their own activities, and most
     * travel, document and offline types to WebViewActivity; a "Frag_Type" extra tells the target
     * which screen to open. Example: tapping the Flight tile (ID 19) opens WebViewActivity with
     * Constants.Flight_webView.
     */
    fun handleServiceClick(serviceTypeId: Int) {
        val intent: Intent
        // The branches are not in numeric order, but each ID appears only once, so the order does
        // not change the result.
        intent = if (serviceTypeId == 1) {
            Intent(context, RechargeActivity::class.java)
            .apply { putExtra("Frag_Type", Constants.MobileRechare) }
        } else if (serviceTypeId == 2) {
            Intent(context, RechargeActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.MobileRecharePostPaid) }
        } else if (serviceTypeId == 3) {
            Intent(context, RechargeActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.DTH) }
        } else if (serviceTypeId == 4) {
            Intent(context, RechargeActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.DataCard) }
        } else if (serviceTypeId == 5) {
            Intent(context, RechargeActivity::class.java)
        .apply { putExtra("Frag_Type", Constants.LandLine) }
        } else if (serviceTypeId == 6) {
            Intent(context, RechargeActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.Electricy) }
        } else if (serviceTypeId == 10) {
            Intent(context, RechargeActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.DataCardPostpaid) }
        } else if (serviceTypeId == 12) {
            Intent(context, RechargeActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.Broadband) }
        } else if (serviceTypeId == 7) {
            Intent(context, RechargeActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.Gas) }
        } else if (serviceTypeId == 8) {
            Intent(context, RechargeActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.Insurance) }
        } else if (serviceTypeId == 11) {
            Intent(context, RechargeActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.Water) }
        } else if (serviceTypeId == 13) {
            Intent(context, DMRActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.DMR_Login_FR) }
        } else if (serviceTypeId == 14) {
            Intent(context, AepsActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.MicroATMAEPS) }
        } else if (serviceTypeId == 9) {
            Intent(context, WebViewActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.Offline_webView) }
        } else if (serviceTypeId == 15) {
            Intent(context, WebViewActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.PANUTI_webView) }
        } else if (serviceTypeId == 16) {
            Intent(context, WebViewActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.PANNSDL_webView) }
        } else if (serviceTypeId == 17) {
            Intent(context, WebViewActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.DSC_webView) }
        } else if (serviceTypeId == 18) {
            Intent(context, WebViewActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.BUS_webView) }
        } else if (serviceTypeId == 19) {
            Intent(context, WebViewActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.Flight_webView) }
        } else if (serviceTypeId == 20) {
            Intent(context, WebViewActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.HOTEL_webView) }
        } else if (serviceTypeId == 21) {
            Intent(context, WebViewActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.BBPS_webView) }
        } else if (serviceTypeId == 22) {
            Intent(context, WebViewActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.DTHConnection_webView) }
        } else if (serviceTypeId == 23) {
            Intent(context, WebViewActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.mPOS_webView) }
        }
        else if (serviceTypeId == 24) {
            Intent(context, ShoppingActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.Shopping_webView) }
        }
        else if (serviceTypeId == 25) {
            // IDs 25, 26 and 27 pass integer literals as Frag_Type where the other branches pass
            // Constants values.
            Intent(context, FASTagActivity::class.java)
                .apply { putExtra("Frag_Type", 25) }
        }
        else if (serviceTypeId == 26) {
            Intent(context, Aeps2Activity::class.java)
                .apply { putExtra("Frag_Type", 15) }
        }
        else if (serviceTypeId == 27) {
            Intent(context, DMRTwoActivity::class.java)
                .apply { putExtra("Frag_Type", 117) }
        }
        else if (serviceTypeId == 28) {
            Intent(context, WebViewActivity::class.java)
                .apply { putExtra("Frag_Type", Constants.Consultation_Services_webView) }
        }
        else {
            // Any ID without a branch, such as 0 or 29, opens UnderConstractionActivity with no
            // Frag_Type extra.
            Intent(context, UnderConstractionActivity::class.java)
        }
        // Fragment.startActivity throws IllegalStateException if the fragment is no longer
        // attached to an activity when a tile is tapped.
        startActivity(intent)
    }

    /**
     * Fills the banner slider when the reply has at least one banner; otherwise it hides the
     * banner card. Nothing here makes the card visible again after it has been hidden.
     */
    private fun setBanner(bannerArray: List<GetDashboardResponseBean.DataBean.BannerArrayBean>?) {
//setBanners
        if (bannerArray != null && bannerArray.size > 0) {

            // Registers the Picasso-backed loader with the Slider class before the adapter is
            // attached, so the slides have a way to load their images.
            Slider.init(PicassoImageLoadingService(context))
            val adapter = MainSliderAdapter(bannerArray)
            slider.setAdapter(adapter)
            // The slides loop back to the first after the last and advance every 3000 ms, that is
            // every three seconds.
            slider.setLoopSlides(true)
            slider.setInterval(3000)
        }
        else
        {
            card_banner.visibility=View.GONE
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onResume() {
        super.onResume()
    }
}

/*
 * Shows one shopping product, identified by the "product_id" intent extra, and lets the user pick
 * a quantity and request payment from a bottom sheet. onCreate binds views first, then reads the
 * id, then starts two independent Retrofit requests: one for the product's details, which fill the
 * fields and the bottom sheet through setdata, and one for its images, which feed the slider
 * through setBanner. The two responses can arrive in either order because each callback touches
 * only its own views. The quantity in minteger is shared between the +/- handlers, the bottom
 * sheet total and the payment request.
 */
package com.EVRAREX.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.EVRAREX.R;
import com.EVRAREX.adapter.PicassoImageLoadingService;
import com.EVRAREX.adapter.ShopSliderAdapter;
import com.EVRAREX.controller.AppController;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.RoundedCornersTransform;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetShoppingProductResponse;
import com.EVRAREX.web_service.model.ProductImageResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

public class ShoppingProductDescActivity extends AppCompatActivity {

    public String TAG = ShoppingProductDescActivity.class.getSimpleName();

    public static final int PAGE_START = 1;

    //-------------view
    public Context context;
    public ProgressDialog progressDialog;
    public PrefManager prefManager;
    public PicassoImageLoadingService picassoImageLoadingService;
    private Menu menu;

    //initialise strings
    String P_Address;

    /**
     * Main product views filled by setdata once the description response arrives.
     */
    private TextView product_name, product_hits, product_after_dis, product_price, product_brandname, product_size, product_ship_charges, product_COD, product_fetures, product_desc, product_dis, product_color;
    /**
     * Bottom sheet views that mirror the product's name, size, colour, price and the saved
     * address.
     */
    private TextView bottom_dailog_amount, bottom_dailog_name, bottom_dailog_size, bottom_dailog_color;
    private TextView bottom_dailog_address;
    private Button bottom_dailog_btn_payment;
    private ImageView bottom_dailog_image;

    /**
     * Product values copied from the first item of the description response; p_id comes from the
     * intent instead.
     */
    private String p_name, p_price, p_dis, p_after_dis, p_brand_name, p_color, p_size, p_ship_charge, p_COD, p_feature, p_desc, p_hits, p_rating, p_id;
    private String p_image, p_cat_id, p_sub_cat_id;

    //slider
    public Slider slider;
    CardView card_banner;
    /**
     * Quantity chosen in the bottom sheet, kept between 1 and 15 by the +/- handlers and sent as
     * QTY with the payment request.
     */
    int minteger = 1;
    int number = 1;

    TextView textViewAddToCart;
    TextView textViewBuyNow;

    //--bottom sheet
    LinearLayout layoutBottomSheet;
    private BottomSheetBehavior sheetBehavior;
    /**
     * First item of this list is the product; setdata reads its image path from here.
     */
    List<GetShoppingProductResponse.Datum> product_response;
    private CardView card_payment;

    /**
     * bindView must run before the API calls because it creates prefManager, whose stored login
     * values go into every request; initId must run before CallAPIShoppingDescProduct so p_id is
     * set. Any exception in the chain, such as missing intent extras, is caught here and skips
     * every later step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppingdec_bottom);

        try {
            bindView();
            initId();
            CallAPIShoppingDescProduct(p_id);
            actionBar();
            CallAPIProductImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initId() {
        // If the intent carries no extras, getExtras() returns null and the exception is caught in
        // onCreate.
        p_id = getIntent().getExtras().getString("product_id");
    }

    private void actionBar() {
        ActionBar actionBar = getSupportActionBar();

        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Product Details");
        actionBar.setDisplayHomeAsUpEnabled(true);
    }


    private void bindView() {
        context = this;
        prefManager = new PrefManager(context);
        // Read once here; a saved address changed later is not picked up until the activity is
        // recreated.
        P_Address = prefManager.getString("address");

        slider = findViewById(R.id.banner_slider11);
        card_banner = findViewById(R.id.card_banner);
        product_name = findViewById(R.id.product_name);
        product_hits = findViewById(R.id.text_hits);
        product_after_dis = findViewById(R.id.product_after_dis);
        product_price = findViewById(R.id.product_price);
        product_dis = findViewById(R.id.product_discount);
        product_brandname = findViewById(R.id.product_brand_name);
        product_color = findViewById(R.id.product_color);
        product_size = findViewById(R.id.product_size);
        product_ship_charges = findViewById(R.id.product_shipping_Charge);
        product_COD = findViewById(R.id.product_COD);
        product_fetures = findViewById(R.id.product_feature);
        product_desc = findViewById(R.id.product_detail);
        textViewAddToCart = findViewById(R.id.text_action_bottom1);
        textViewBuyNow = findViewById(R.id.text_action_bottom2);

        //btm
        bottom_dailog_amount = findViewById(R.id.bottom_dailog_amount);
        bottom_dailog_name = findViewById(R.id.bottom_dailog_name);
        bottom_dailog_size = findViewById(R.id.bottom_dailog_size);
        bottom_dailog_color = findViewById(R.id.bottom_dailog_color);
        bottom_dailog_address = findViewById(R.id.bottom_dailog_address);
        bottom_dailog_image = findViewById(R.id.bottom_dailog_image);
        bottom_dailog_btn_payment = findViewById(R.id.bottom_dailog_btn_payment);
        // Pays for the current product with the quantity currently shown in the bottom sheet.
        bottom_dailog_btn_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallAPIShoppingMakePayment(p_id,minteger);
            }
        });


        //bottom sheet
        card_payment = findViewById(R.id.card_payment);

        layoutBottomSheet = findViewById(R.id.bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // The sheet starts hidden; only the Buy Now button or a state change makes it visible.
        layoutBottomSheet.setVisibility(View.GONE);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Expanded and collapsed are kept mutually exclusive with card_payment: an open
                // sheet hides the card, a collapsed sheet shows it again and hides itself.
                switch (i) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:

                    {

                        layoutBottomSheet.setVisibility(View.VISIBLE);
                        card_payment.setVisibility(View.GONE);

                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED:

                    {
                        layoutBottomSheet.setVisibility(View.GONE);
                        card_payment.setVisibility(View.VISIBLE);
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                    case BottomSheetBehavior.STATE_SETTLING:
                        // While the user drags or the sheet animates, it is made non-hideable so a
                        // swipe cannot move it to STATE_HIDDEN.
                        sheetBehavior.setHideable(false);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });

        // Toggles the sheet: any state other than expanded opens it, and an expanded sheet
        // collapses. Visibility is set directly as well as through setState so the views change
        // before the state callback fires.
        textViewBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    layoutBottomSheet.setVisibility(View.VISIBLE);
                    card_payment.setVisibility(View.GONE);
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    layoutBottomSheet.setVisibility(View.GONE);
                    card_payment.setVisibility(View.VISIBLE);
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    //api call
    private void CallAPIShoppingDescProduct(final String p_id) {

        // Sends the request as one "RequestJson" form value holding a JSON object with the action
        // name, the stored login values and the product id. Status "0" means success; only the
        // first item of the data list is read, and any other status shows the server's message
        // through Utitlity's showSnackBar. A network failure is ignored, so the fields stay empty.
        try {

            APIService serviceInstance = RetrofitBuilder.getRetrofitInstance().create(APIService.class);

            final HashMap<String, String> params = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ActionName", "GetShoppingProductDescription");
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            jsonObject.put("ProductID", p_id);
            params.put("RequestJson", jsonObject.toString());

            serviceInstance.getShoppingProduct(params).enqueue(new Callback<GetShoppingProductResponse>() {

                @Override
                public void onResponse(Call<GetShoppingProductResponse> call, Response<GetShoppingProductResponse> response) {
                    if (response != null && response.body() != null && response.body().getStatusCode().equalsIgnoreCase("0")) {


                        product_response = response.body().getData();
                        p_name = product_response.get(0).getProductName();
                        p_after_dis = product_response.get(0).getAfterDiscount();
                        p_price = product_response.get(0).getPrice();
                        p_dis = product_response.get(0).getDiscount();
                        p_brand_name = product_response.get(0).getBrandName();
                        p_color = product_response.get(0).getColor();
                        p_size = product_response.get(0).getSize();
                        p_ship_charge = product_response.get(0).getShippingCharge();
                        p_COD = product_response.get(0).getIsCOD();
                        p_feature = product_response.get(0).getFeatures();
                        p_desc = product_response.get(0).getProductDesc();

                        setdata();

                    } else if (response != null && response.body() != null) {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                    }
                }

                @Override
                public void onFailure(Call<GetShoppingProductResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Raises the quantity by one up to 15 and recomputes the sheet total with BigDecimal so
     * decimal prices do not pick up float rounding; for example a discounted price of "249.50" at
     * quantity 3 gives 748.50.
     */
    public void increaseInteger(View view) {
        minteger = minteger + 1;
        if (minteger > 15) {
            minteger = 15;
        }
        display(minteger);
        // Before the description response arrives p_after_dis is null, so only the counter
        // changes.
        if (p_after_dis != null) {
            bottom_dailog_amount.setText(getString(R.string.rs)+new BigDecimal(p_after_dis).multiply(BigDecimal.valueOf(minteger)).toPlainString());
        }
    }
    /**
     * Lowers the quantity by one, never below 1, and recomputes the total the same way as
     * increaseInteger.
     */
    public void decreaseInteger(View view) {
        minteger = minteger - 1;
        if (minteger < 1) {
            minteger = 1;
        }
        display(minteger);
        if (p_after_dis != null) {
            bottom_dailog_amount.setText(getString(R.string.rs)+new BigDecimal(p_after_dis).multiply(BigDecimal.valueOf(minteger)).toPlainString());
        }
    }
    /**
     * Looks the counter view up on each call and writes the number as text.
     */
    private void display(int number) {
        TextView displayInteger = (TextView) findViewById(R.id.integer_number);
        displayInteger.setText("" + number);
        String price = String.valueOf(number);

    }


    /**
     * Uses the same endpoint and response type as the description request but with the
     * "MakeShoppingPayment" action and a "QTY" field. Success, a non-zero status and a network
     * failure all only show a message; nothing else on the screen changes.
     */
    private void CallAPIShoppingMakePayment(final String p_id, final int number) {

        try {

            APIService serviceInstance = RetrofitBuilder.getRetrofitInstance().create(APIService.class);

            final HashMap<String, String> params = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ActionName", "MakeShoppingPayment");
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            jsonObject.put("ProductID", p_id);
            jsonObject.put("QTY", number);
            params.put("RequestJson", jsonObject.toString());

            serviceInstance.getShoppingProduct(params).enqueue(new Callback<GetShoppingProductResponse>() {

                @Override
                public void onResponse(Call<GetShoppingProductResponse> call, Response<GetShoppingProductResponse> response) {
                    if (response != null && response.body() != null && response.body().getStatusCode().equalsIgnoreCase("0")) {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                    } else if (response != null && response.body() != null) {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                    }
                }

                @Override
                public void onFailure(Call<GetShoppingProductResponse> call, Throwable t) {
                    Utitlity.getInstance().showSnackBar(t.getMessage(), (Activity) context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called only after a status "0" description response, so product_response holds at least the
     * item read in that callback.
     */
    private void setdata() {
        product_name.setText(p_name);
        product_hits.setText(p_hits);
        product_after_dis.setText(getString(R.string.rs)+ p_after_dis);
        product_price.setText(p_price);
        product_brandname.setText(p_brand_name);
        product_size.setText(p_size);
        product_ship_charges.setText(p_ship_charge);
        // The OR keeps the view's existing paint flags and adds strikethrough, showing the list
        // price as crossed out next to the discounted one.
        product_price.setPaintFlags(product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        product_color.setText(p_color);
        // Features and description are rendered as HTML markup rather than shown as raw tags.
        product_fetures.setText(Html.fromHtml(p_feature));
        product_desc.setText(Html.fromHtml(p_desc));

        //COD

        if ("1".equals(p_COD)) {
            product_COD.setText("Available");
        } else {
            product_COD.setText("Not Available");
        }


        // trim() assumes the discount is non-null; the surrounding callback has no try block of
        // its own.
        product_dis.setText(p_dis.trim());

        //set for btm
        bottom_dailog_amount.setText(getString(R.string.rs)+ p_after_dis);
        bottom_dailog_name.setText(p_name);
        bottom_dailog_size.setText(p_size);
        bottom_dailog_color.setText(p_color);
        bottom_dailog_address.setText(P_Address);
        // The image path from the first item is appended to a fixed base address; the loading
        // drawable is used both while loading and if the load fails.
        Picasso.get()
                .load("https://www.b2b-store.example/"+product_response.get(0).getImage1())
                .transform(new RoundedCornersTransform(0, 0, 0, 0))
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .into(bottom_dailog_image);
    }


    /**
     * With a non-empty list the slider is set up; a null or empty list hides the whole banner card
     * instead.
     */
    private void setBanner(List<ProductImageResponse.Datum> pdata) {

        if (pdata != null && pdata.size() > 0) {
            picassoImageLoadingService = new PicassoImageLoadingService(context);
            // Slider.init registers the image loader and is called before setAdapter so the
            // adapter's slides can load their images.
            Slider.init(picassoImageLoadingService);
            ShopSliderAdapter shopSliderAdapter = new ShopSliderAdapter(pdata);
            slider.setAdapter(shopSliderAdapter);
            slider.setLoopSlides(true);
            // Slides advance every 3000 ms and wrap from the last back to the first.
            slider.setInterval(3000);
            slider.setAnimateIndicators(true);
            slider.setOnSlideClickListener(new OnSlideClickListener() {
                @Override
                public void onSlideClick(int position) {
                    Toast.makeText(ShoppingProductDescActivity.this, "Banner with position " + String.valueOf(position) + " clicked!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            card_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request like the description call but with the "GetShoppingProductImages" action.
     * Only a status "0" response reaches setBanner; another status or a network failure leaves the
     * banner card as it is.
     */
    private void CallAPIProductImage() {

        try {

            APIService serviceInstance = RetrofitBuilder.getRetrofitInstance().create(APIService.class);

            final HashMap<String, String> params = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("ActionName", "GetShoppingProductImages");
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            jsonObject.put("ProductID", p_id);
            params.put("RequestJson", jsonObject.toString());

            serviceInstance.getProductImage(params).enqueue(new Callback<ProductImageResponse>() {

                @Override
                public void onResponse(Call<ProductImageResponse> call, Response<ProductImageResponse> response) {
                    if (response != null && response.body() != null)
                        if (response != null && response.body() != null && response.body().getStatusCode().equalsIgnoreCase("0")) {
                            setBanner(response.body().getData());
                        }
                }

                @Override
                public void onFailure(Call<ProductImageResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void stopActivityTask() {
        finish();
    }

    /**
     * The home arrow finishes the activity and then runs back handling; returning true marks the
     * item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            stopActivityTask();
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    //---------option menu balance----------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_balance, menu);
        this.menu = menu;
        UpdateBalance(AppController.balance);
        return true;
    }

    /**
     * Sets the balance item's title to the R.string.rs prefix, a space and the balance.
     * Exceptions, such as menu still being null when no menu has been created, are caught and
     * printed.
     */
    private void UpdateBalance(String balance) {
        try {
            menu.findItem(R.id.action_balance).setTitle(getString(R.string.rs)+" "+balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

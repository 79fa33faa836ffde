/*
 * Shows a shopping screen that lists products in a two-column grid and lets the user narrow them
 * by category, by sub-category or by a product-name search. Every server call posts a map whose
 * single "RequestJson" entry holds a JSON string with an action name and login credentials read
 * from PrefManager, and treats a status code of "0" as success. Startup loads the category
 * spinner, the product-name list for search and the first product grid. Picking a category fetches
 * its sub-categories and products, while picking a sub-category or a search suggestion fetches
 * products again by sub-category. The callbacks share the grid adapter, which each product
 * response replaces, and the cached search results, which decide whether typing calls the server
 * again; a toolbar cart item with a count badge opens the cart screen.
 */
package com.EVRAREX.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.EVRAREX.R;
import com.EVRAREX.adapter.AdapterShoppingCategory;
import com.EVRAREX.utils.PrefManager;
import com.EVRAREX.utils.Utitlity;
import com.EVRAREX.web_service.APIService;
import com.EVRAREX.web_service.RetrofitBuilder;
import com.EVRAREX.web_service.model.GetShoppingProductResponse;
import com.EVRAREX.web_service.model.GetShoppingSearchResponse;
import com.EVRAREX.web_service.model.ShoppingCategoryResponse;
import com.EVRAREX.web_service.model.ShoppingSubCategoryResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the spinners, grid, search box and cart badge; the Retrofit callbacks run on the main
 * thread and change its fields directly.
 */
public class ShoppingActivity extends AppCompatActivity {

    public PrefManager prefManager;
    private Menu menu;
    public ProgressDialog progressDialog;

    public  Context context;
    private Spinner spin_category,spin_subcategory ;
    /**
     * Sub-category spinner items; each refill puts the placeholder prompt at index 0, so spinner
     * position i maps to server entry i - 1.
     */
    ArrayList<String> arr_subcatList = new ArrayList<>();
    /**
     * Product names shown as search suggestions, rebuilt from savedarrayList on each debounced
     * lookup that finds a cache.
     */
    ArrayList<String> arr_searchList = new ArrayList<>();
    public TextView count_badge;
    private RecyclerView  recycler_view ;
    public ProgressBar progressBar;
    /**
     * Grid adapter; a fresh instance replaces it on every successful product response, so clear()
     * calls reach whichever adapter is current at that moment.
     */
    private AdapterShoppingCategory adapter ;
     /**
      * Cached copy of the last product-name response; null means the next debounced lookup must
      * ask the server instead of building suggestions locally.
      */
     ArrayList<GetShoppingSearchResponse.Datum> savedarrayList ;
    private AutoSuggestAdapter autoSuggestAdapter;
    /**
     * Raw list from the last search response; suggestion clicks read sub-category IDs from it by
     * position.
     */
    List<GetShoppingSearchResponse.Datum> search_product_response;
    /**
     * Posts the debounce message; it is created in setsearchdata before any typing can reach the
     * text watcher that uses it.
     */
    private Handler handler;

    /**
     * Message code for the debounced search, paired with the 300 ms quiet period the user must
     * leave after a keystroke before it fires.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private static final long AUTO_COMPLETE_DELAY = 300;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shoppingcategory);
        try {
            // Must run first, because it creates prefManager, which every request reads
            // credentials from, and the views that the callbacks fill.
            bindView();

            CallAPICategory();
            // Loads the product-name list that search suggestions are built from; the text
            // argument is empty at startup.
            CallAPIShoppingSearchProduct("");
            // First grid load with no product, category or sub-category filter, IsLatest set to 1
            // and IsFeatured to 0.
            CallAPIShoppingProduct(0,0,0,1,0);
            // The requests above are already queued, but their callbacks arrive on the main thread
            // and cannot run until onCreate returns, so autoSuggestAdapter exists before the
            // search response is handled.
            setsearchdata();

            actionBar();
        }
         catch (Exception e) {
        // Any exception during setup is only printed; the screen stays open with whatever parts
        // were already set up.
        e.printStackTrace();
    }
    }


    private void setsearchdata() {
        AppCompatAutoCompleteTextView autoCompleteTextView = findViewById(R.id.search);
        autoSuggestAdapter = new AutoSuggestAdapter(ShoppingActivity.this,
                android.R.layout.simple_dropdown_item_1line);
        // Suggestions start only once two characters have been typed.
        autoCompleteTextView.setThreshold(2);
        autoCompleteTextView.setAdapter(autoSuggestAdapter);
        autoCompleteTextView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Takes the sub-category ID from the entry at the clicked position in the
                        // last search response and parses it as an int; a non-numeric ID throws
                        // NumberFormatException.
                        String subId = search_product_response.get(position).getSubCategoryID();

                        adapter.clear();
                        // Fetches products again, filtered only by that sub-category, with neither
                        // the latest nor the featured flag set.
                        CallAPIShoppingProduct(0,0,Integer.parseInt(subId),0,0);
                        // Dropping the cache makes the next debounced lookup call the search API
                        // again instead of reusing the stored names.
                        savedarrayList = null;
                    }
                });

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Debounce: only the last change within the delay triggers the lookup
                handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                // Example: typing three characters quickly posts three messages, but each post
                // removes the one before it, so handleMessage runs once, 300 ms after the last
                // key.
                handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    // An empty box triggers nothing, so clearing the text leaves the suggestions
                    // as they were.
                    if (!TextUtils.isEmpty(autoCompleteTextView.getText())) {
                        // With a cache present, suggestions are rebuilt from every cached product
                        // name without sending the typed text to the server.
                        if (savedarrayList != null) {

                            arr_searchList.clear();
                            for (int i=0;i<savedarrayList.size();i++) {
                                arr_searchList.add(savedarrayList.get(i).getProductName());
                            }
                            autoSuggestAdapter.setData(arr_searchList);
                            autoSuggestAdapter.notifyDataSetChanged();
                        }
                        else {
                            // No cache yet, or a suggestion click dropped it, so the server is
                            // asked again.
                            CallAPIShoppingSearchProduct(autoCompleteTextView.getText().toString());
                        }
                    }
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing because only a callback was supplied.
                return false;
            }
        });


    }

    private void bindView() {
       context = this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");

        spin_category = findViewById(R.id.cat_spinner);
        spin_subcategory = findViewById(R.id.sub_cat_spinner);
        recycler_view = findViewById(R.id.recycler_view);

        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // Starts empty so the grid has an adapter before the first product response replaces it.
        adapter = new AdapterShoppingCategory(context, new ArrayList<>());
        recycler_view.setAdapter(adapter);
        arr_subcatList = new ArrayList<>();
        // Placeholder prompt at index 0 before any category is chosen.
        arr_subcatList.add(0, getString(R.string.select_sub_cat));


    }
    private void actionBar()
    {
        final ActionBar abar = getSupportActionBar();
        abar.setHomeButtonEnabled(true);
        abar.setTitle("Shopping Mall");
        abar.setDisplayHomeAsUpEnabled(true);
    }


    private void CallAPICategory() {

        try {

            APIService   service = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String,String> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName","GetShoppingCategory");
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            // The request body is one form field, RequestJson, holding the JSON text with the
            // action name and stored login credentials.
            map.put("RequestJson", jsonObject.toString());
            Call<ShoppingCategoryResponse> categoryResponseCall = service.getShoppingCategory(map);
            categoryResponseCall.enqueue(new Callback<ShoppingCategoryResponse>() {
                @Override
                public void onResponse(Call<ShoppingCategoryResponse> call, Response<ShoppingCategoryResponse> response) {
                    // Success means a status code of "0", compared ignoring case; a null body or
                    // any other code falls to the else branch.
                    if (response!=null && response.body()!=null && response.body().getStatusCode().equalsIgnoreCase("0")) {

                        final List<ShoppingCategoryResponse.Datum> category_response = response.body().getData();

                        ArrayList<String> arr_catList = new ArrayList<>();
                        // The placeholder goes first, so spinner position i matches
                        // category_response index i - 1.
                        arr_catList.add(0, getString(R.string.select_cat));
                        for (int i = 0; i < category_response.size(); i++) {
                            arr_catList.add(category_response.get(i).getCategoryName());
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ShoppingActivity.this, R.layout.spinner_layout, arr_catList);
                        spin_category.setAdapter(adapter);

                        spin_category.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                int cat_id = 0;
                                if (i != 0) {

                                    // Example: choosing the third row (i = 3) reads
                                    // category_response.get(2), and its string ID is parsed to an
                                    // int.
                                    cat_id = Integer.parseInt(category_response.get(i-1).getID());
                                    Log.e("cat_id------------- ", String.valueOf(cat_id));
                                    ((TextView)adapterView.getChildAt(0)).setTextColor(Color.WHITE);
                                    // Loads the chosen category's sub-categories, then clears the
                                    // grid and asks for products of that category only.
                                    CallAPISubCategory(cat_id);
                                    ShoppingActivity.this.adapter.clear();
                                    CallAPIShoppingProduct(0,cat_id,0,0,0);

                                } else {
                                    // Placeholder chosen: cat_id is still 0, so CallAPISubCategory
                                    // resets the sub-category spinner to its prompt without
                                    // sending a request.
                                    CallAPISubCategory(cat_id);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    } else {
                        // On a failed status the sub-category list is emptied; the server message
                        // appears only when a body exists.
                        arr_subcatList.clear();
                        if (response != null && response.body() != null) {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                        }
                    }                }

                @Override
                public void onFailure(Call<ShoppingCategoryResponse> call, Throwable t) {

                }
            });

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
    private void CallAPISubCategory(int cat_id) {
        try {

            // Only a positive category ID triggers a request; zero or a negative value takes the
            // reset branch below.
            if (cat_id >0) {

                APIService service = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
                HashMap<String,String> map = new HashMap<>();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ActionName","GetShoppingSubCategory");
                jsonObject.put("LoginPassword", prefManager.getString("password_"));
                jsonObject.put("LoginID", prefManager.getString("userID_"));
                // CategoryID goes into the JSON as a number, while the responses carry IDs as
                // strings that are parsed.
                jsonObject.put("CategoryID", cat_id);

                map.put("RequestJson", jsonObject.toString());
                Call<ShoppingSubCategoryResponse> subCategoryResponseCall = service.getShoppingSubCategory(map);
                subCategoryResponseCall.enqueue(new Callback<ShoppingSubCategoryResponse>() {
                    @Override
                    public void onResponse(Call<ShoppingSubCategoryResponse> call, Response<ShoppingSubCategoryResponse> response) {

                        if (response!=null && response.body()!=null && response.body().getStatusCode().equalsIgnoreCase("0")) {
                            final List<ShoppingSubCategoryResponse.Datum> subcategory_response = response.body().getData();

                            // Rebuilt from scratch each time so names from a previous category do
                            // not remain.
                            arr_subcatList.clear();
                            arr_subcatList.add(0, getString(R.string.select_sub_cat));
                            for (int i = 0; i < subcategory_response.size(); i++) {
                                arr_subcatList.add(subcategory_response.get(i).getSubCategoryName());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(getApplicationContext()),
                                    R.layout.spinner_layout, arr_subcatList);

                            adapter.setDropDownViewResource(R.layout.spinner_layout);
                            spin_subcategory.setAdapter(adapter);

                            // The server's message is shown after every successful sub-category
                            // load as well as after failures.
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                            Log.e("response------------- ", String.valueOf(subcategory_response));

                            // The listener is replaced on each load and captures this call's
                            // cat_id and subcategory_response, so a selection is looked up in the
                            // same list the spinner was built from.
                            spin_subcategory.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                    int sub_cat_id = 0;
                                    // Position 0 is the prompt and does nothing, so the grid keeps
                                    // showing the category's products.
                                    if (i != 0) {


                                        sub_cat_id = Integer.parseInt(subcategory_response.get(i - 1).getID());
                                        Log.e("sub_cat_id-- ", String.valueOf(sub_cat_id));
                                        ((TextView)adapterView.getChildAt(0)).setTextColor(Color.WHITE);
                                        ShoppingActivity.this.adapter.clear();
                                        // Filters by both the captured category and the chosen
                                        // sub-category.
                                        CallAPIShoppingProduct(0,cat_id,sub_cat_id,0,0);

                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }

                        else if (response != null && response.body() != null) {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);

                        }

                    }

                    @Override
                    public void onFailure(Call<ShoppingSubCategoryResponse> call, Throwable t) {
                    }
                });

            }
            else {
                // Reset path: only the prompt remains, so the spinner offers no sub-categories
                // from an earlier category.
                arr_subcatList.clear();
                arr_subcatList.add(0, getString(R.string.select_sub_cat));
                ArrayAdapter<String> adapter = new ArrayAdapter<>(Objects.requireNonNull(getApplicationContext()),
                        R.layout.spinner_layout, arr_subcatList);
                adapter.setDropDownViewResource(R.layout.spinner_layout);
                spin_subcategory.setAdapter(adapter);
            }



        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Fetches products matching the given filters and replaces the grid's contents; callers pass 0
     * for filters they do not use, and every call here passes 0 for ProductID.
     */
    private void CallAPIShoppingProduct(int ProductID,int categoryId,int subId , int IsLatest ,int IsFeatured)   {
        try {

            APIService   service = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String,String> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName","GetShoppingProduct");
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));
            jsonObject.put("ProductID", ProductID);
            jsonObject.put("CategoryID", categoryId);
            jsonObject.put("SubCategoryID", subId);
            jsonObject.put("IsLatest", IsLatest);
            jsonObject.put("IsFeatured", IsFeatured);
            map.put("RequestJson", jsonObject.toString());
            Call<GetShoppingProductResponse> productResponseCall = service.getShoppingProduct(map);
            productResponseCall.enqueue(new Callback<GetShoppingProductResponse>() {
                @Override
                public void onResponse(Call<GetShoppingProductResponse> call, Response<GetShoppingProductResponse> response) {
                    if (response!=null && response.body()!=null && response.body().getStatusCode().equalsIgnoreCase("0")) {

                        final List<GetShoppingProductResponse.Datum> product_response = response.body().getData();

                        // A new adapter wraps the response list, and the field is reassigned so
                        // later clear() calls reach the adapter now on screen.
                        adapter = new AdapterShoppingCategory(context,product_response);

                        // Both branches install the new adapter; setAdapter on its own makes the
                        // grid redraw from it.
                        if (recycler_view.getAdapter() == null) {
                            recycler_view.setAdapter(adapter);
                        } else {
                            recycler_view.setAdapter(adapter);
                            recycler_view.getAdapter().notifyDataSetChanged();

                        }
                        Log.e("product_--- ", String.valueOf(product_response));

                        // The server's message is shown on success as well.
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);

                    }
                        else if (response != null && response.body() != null)
                        {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                    }
                }

                @Override
                public void onFailure(Call<GetShoppingProductResponse> call, Throwable t) {

                }
            });

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Loads the product-name list and caches it in savedarrayList, so later typing is served
     * locally until a suggestion click clears the cache.
     */
    private void CallAPIShoppingSearchProduct(String searchtext )    {
        try {

            APIService   service = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String,String> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName","GetShoppingProductName");
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));

            map.put("RequestJson", jsonObject.toString());
            Call<GetShoppingSearchResponse> searchResponseCall = service.getShoppingSearchProduct(map);
            searchResponseCall.enqueue(new Callback<GetShoppingSearchResponse>() {
                @Override
                public void onResponse(Call<GetShoppingSearchResponse> call, Response<GetShoppingSearchResponse> response) {

                    if (response!=null && response.body()!=null && response.body().getStatusCode().equalsIgnoreCase("0")) {

                        // A fresh list copies every entry, so savedarrayList is no longer null and
                        // the handler switches to local suggestions.
                        savedarrayList = new ArrayList<>();
                        search_product_response = response.body().getData();
                        for (int i=0;i<search_product_response.size();i++) {
                            savedarrayList.add(search_product_response.get(i));
                        }

                        // Pushes the current suggestion names to the adapter; names from this
                        // response only reach arr_searchList on the next debounced lookup.
                        autoSuggestAdapter.setData(arr_searchList);
                        autoSuggestAdapter.notifyDataSetChanged();

                    }
                    else if (response != null && response.body() != null) {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), (Activity) context);
                    }
                }

                @Override
                public void onFailure(Call<GetShoppingSearchResponse> call, Throwable t) {

                }
            });

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
    private void stopActivityTask(){
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The cart item, tapped either as a menu item or through the badge view's click
            // listener, opens the cart screen.
            case R.id.action_Cart_Notification:
                Intent intent = new Intent(context, ShoppingCartActivity.class);
                startActivity(intent);
                return true;
            case android.R.id.home:
                // The up arrow finishes the activity and then runs the normal back handling.
                stopActivityTask();
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_shopping_cart, menu);
        this.menu = menu;

        final  MenuItem menuItem = this.menu.findItem(R.id.action_Cart_Notification);

        // A custom action view replaces the default icon so the item can show a count; taps on an
        // action view do not reach onOptionsItemSelected, which is why the click listener below
        // forwards them.
        MenuItemCompat.setActionView(menuItem,R.layout.custom_shopping_cart_count_layout);
        View badge = MenuItemCompat.getActionView(menuItem);
        count_badge = badge.findViewById(R.id.count_badge);

        // The badge is filled right after it exists, using the stored unread count.
        setupBadge();
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });

        return true;
    }

    /**
     * Shows the stored unread count on the cart badge, capped at 99, and hides the badge when the
     * count is zero; it does nothing before the menu has been created and count_badge is set.
     */
    public void setupBadge() {

        if (count_badge != null) {

            if (prefManager.getUnreadCount() == 0) {
                if (count_badge.getVisibility() != View.GONE) {
                    count_badge.setVisibility(View.GONE);
                }
            }
            else {
                // Example: an unread count of 150 shows "99", while 7 shows "7".
                count_badge.setText(String.valueOf(Math.min(prefManager.getUnreadCount(), 99)));
                if (count_badge.getVisibility() != View.VISIBLE) {
                    count_badge.setVisibility(View.VISIBLE);
                }
            }
        }
    }





}

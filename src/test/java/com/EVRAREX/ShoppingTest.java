package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.EVRAREX.activity.ShoppingActivity;
import com.EVRAREX.activity.ShoppingCartActivity;
import com.EVRAREX.activity.ShoppingProductActivity;
import com.EVRAREX.activity.ShoppingProductDescActivity;
import com.EVRAREX.activity.ShoppingSubCategoryActivity;
import com.EVRAREX.adapter.AdapterShoppingCategory;
import com.EVRAREX.web_service.model.GetShoppingProductResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.Member;
import portal.PortalServer;
import portal.ShoppingActions;

@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

    @Before
    public void backend() {
        PortalServer.get().reset();
    }

    /** Logs RT1002 in and taps the Shopping tile on the dashboard. */
    private static Activity openShop() throws Exception {
        Activity main = AppHost.login("RT1002", "Retail@123");
        tap(main.findViewById(R.id.recyclerCitizenSer), "Shopping");
        Activity shop = AppHost.next();
        assertTrue(shop instanceof ShoppingActivity);
        return shop;
    }

    /** Logs RT1002 in, then starts a shopping screen with the extras its caller gives (none opens the sub-category screen). */
    private static Activity start(Class<? extends Activity> screen, String... extras) throws Exception {
        AppHost.login("RT1002", "Retail@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppHost.settle();
        return activity;
    }

    /** Clicks the row of a list that shows the text. */
    private static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The product names in the shopping mall's grid. */
    private static List<String> grid(Activity shop) {
        List<String> names = new ArrayList<>();
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        for (GetShoppingProductResponse.Datum product : ((AdapterShoppingCategory) list.getAdapter()).mData) {
            names.add(product.getProductName());
        }
        return names;
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(String.valueOf(spinner.getItemAtPosition(i)));
        }
        return items;
    }

    private static void pick(Spinner spinner, String item) throws Exception {
        spinner.setSelection(items(spinner).indexOf(item));
        AppHost.settle();
    }

    /** The text of the last Snackbar shown on the screen. */
    private static String snackbar(Activity activity) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        assertFalse("no Snackbar", found.isEmpty());
        return ((TextView) found.get(found.size() - 1)).getText().toString();
    }

    private static void collect(View view, List<View> found) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    private static String title(Activity activity) {
        return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
    }

    private static Member member() {
        return PortalServer.get().state().member("RT1002");
    }

    @Test
    public void browseByCategorySubCategoryAndSearch() throws Exception {
        Activity shop = openShop();
        assertEquals("Shopping Mall", title(shop));
        assertEquals(Arrays.asList("Power Bank 10000 mAh", "Wireless Earbuds"), grid(shop));

        Spinner category = shop.findViewById(R.id.cat_spinner);
        Spinner subCategory = shop.findViewById(R.id.sub_cat_spinner);
        assertEquals(Arrays.asList("Select Category", "Electronics", "Home & Kitchen"), items(category));
        pick(category, "Electronics");
        assertEquals(Arrays.asList("Select Sub Category", "Mobile Accessories", "Audio"), items(subCategory));
        assertEquals(Arrays.asList("Power Bank 10000 mAh", "USB-C Cable 1 m", "Wireless Earbuds"), grid(shop));
        pick(subCategory, "Mobile Accessories");
        assertEquals(Arrays.asList("Power Bank 10000 mAh", "USB-C Cable 1 m"), grid(shop));

        AppCompatAutoCompleteTextView search = shop.findViewById(R.id.search);
        search.setText("ear");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Wireless Earbuds", search.getAdapter().getItem(2));
        search.getOnItemClickListener().onItemClick(null, null, 2, 2);
        AppHost.settle();
        assertEquals(Arrays.asList("Wireless Earbuds"), grid(shop));
    }

    @Test
    public void seeAProductAndBuyTwo() throws Exception {
        Activity shop = openShop();
        tap(shop.findViewById(R.id.recycler_view), "Power Bank 10000 mAh");
        Activity product = AppHost.next();
        assertTrue(product instanceof ShoppingProductDescActivity);
        List<String> screen = AppHost.screen(product);
        assertEquals("Product Details", title(product));
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("Power Bank 10000 mAh", "₹899", "VoltMax")));

        click(product, "Buy Now");
        click(product, "+");
        assertEquals("₹1798", ((TextView) product.findViewById(R.id.bottom_dailog_amount)).getText().toString());
        assertEquals("18 Lake View", ((TextView) product.findViewById(R.id.bottom_dailog_address)).getText().toString());
        product.findViewById(R.id.bottom_dailog_btn_payment).performClick();
        AppHost.settle();

        ShoppingActions.Order order = ShoppingActions.orders.get(0);
        assertEquals("Order " + order.OrderID + " placed: 2 x Power Bank 10000 mAh for 1798.00. Balance 3202.00.", snackbar(product));
        assertEquals("101", order.ProductID);
        assertEquals(2, order.QTY);
        assertEquals("3202.00", member().Balance.toPlainString());
    }

    @Test
    public void subCategoryAndProductScreensOpenTheProduct() throws Exception {
        Activity subCategories = start(ShoppingSubCategoryActivity.class, "Id", "1", "cat_name", "Electronics");
        assertEquals("Sub Category of Electronics", title(subCategories));
        tap(subCategories.findViewById(R.id.recycler_view), "Mobile Accessories");
        Activity products = AppHost.next();
        assertTrue(products instanceof ShoppingProductActivity);
        assertEquals("Product of Mobile Accessories", title(products));
        tap(products.findViewById(R.id.recycler_view), "USB-C Cable 1 m");
        Activity product = AppHost.next();
        assertTrue(AppHost.screen(product).containsAll(Arrays.asList("USB-C Cable 1 m", "₹199", "White")));
    }

    @Test
    public void myCartOpensFromTheCartIconAndAddNewClosesIt() throws Exception {
        Activity shop = openShop();
        ((View) shop.findViewById(R.id.count_badge).getParent()).performClick();
        Activity cart = AppHost.next();
        assertTrue(cart instanceof ShoppingCartActivity);
        assertEquals("My Cart", title(cart));
        assertFalse(cart.findViewById(R.id.layout_items).isShown());
        assertFalse(cart.findViewById(R.id.layout_payment).isShown());
        cart.findViewById(R.id.bAddNew).performClick();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void pickingNoCategoryEmptiesTheSubCategories() throws Exception {
        Activity shop = openShop();
        Spinner category = shop.findViewById(R.id.cat_spinner);
        Spinner subCategory = shop.findViewById(R.id.sub_cat_spinner);
        pick(category, "Electronics");
        pick(category, "Select Category");
        assertEquals(Arrays.asList("Select Sub Category"), items(subCategory));
    }

    @Test
    public void aProductThatDoesNotExistShowsTheMessageAndCannotBeBought() throws Exception {
        Activity product = start(ShoppingProductDescActivity.class, "product_id", "999");
        assertEquals("Product '999' does not exist.", snackbar(product));
        product.findViewById(R.id.bottom_dailog_btn_payment).performClick();
        AppHost.settle();
        assertEquals("Product '999' does not exist.", snackbar(product));
        assertEquals("5000.00", member().Balance.toPlainString());
    }

    @Test
    public void aShortBalanceIsRefused() throws Exception {
        Activity product = start(ShoppingProductDescActivity.class, "product_id", "103");
        click(product, "Buy Now");
        for (int i = 0; i < 3; i++) {
            click(product, "+");
        }
        product.findViewById(R.id.bottom_dailog_btn_payment).performClick();
        AppHost.settle();
        assertEquals("Insufficient balance: 5000.00 available, 5996.00 needed.", snackbar(product));
        assertEquals("5000.00", member().Balance.toPlainString());
        assertTrue(ShoppingActions.orders.isEmpty());
    }
}

/*
 * Robolectric tests that drive the app's shopping screens against the in-memory PortalServer.
 * Every test logs member RT1002 in, then opens a screen either by tapping through the dashboard or
 * by starting it with intent extras. It then checks titles, spinner entries, the product grid,
 * snackbars, and the orders and wallet balance the backend holds. PortalServer.fail makes a named
 * backend action answer with an error, so the later tests can check how screens behave when a
 * list, a product or a payment fails to load. The helpers read widget and adapter state directly,
 * so assertions compare against exactly what the screen holds.
 */
package com.EVRAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.EVRAREX.activity.ShoppingActivity;
import com.EVRAREX.activity.ShoppingCartActivity;
import com.EVRAREX.activity.ShoppingCategoryActivity;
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

import portal.PortalServer;
import portal.ShoppingActions;

@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {

    /**
     * Runs before every test so that each one starts from the same backend state. The assertions
     * rely on that state: RT1002 has a balance of 5000.00, ShoppingActions.orders is empty, and no
     * action is set to fail.
     */
    @Before
    public void backend() {
        PortalServer.get().reset();
    }

    /** Logs RT1002 in and taps the Shopping tile on the dashboard. */
    private static Activity openShop() throws Exception {
        // The activity that login returns is the dashboard; AppHost.open taps the entry whose text
        // is "Shopping" and returns the screen that this starts.
        Activity main = AppHost.login("RT1002", "Retail@123");
        Activity shop = AppHost.open(main, "Shopping");
        assertTrue(shop instanceof ShoppingActivity);
        return shop;
    }

    /** Logs RT1002 in, then starts a shopping screen with the extras its caller gives (none opens the sub-category screen). */
    private static Activity start(Class<? extends Activity> screen, String... extras) throws Exception {
        // The activity that login returns is not needed; the logged-in session is what lets the
        // shopping screen load its data.
        AppHost.login("RT1002", "Retail@123");
        return show(screen, extras);
    }

    /** Starts a shopping screen with the extras its caller gives, for the member logged in. */
    private static Activity show(Class<? extends Activity> screen, String... extras) throws Exception {
        // Extras are read as key/value pairs from consecutive arguments. For example, ("Id", "1",
        // "cat_name", "Electronics") puts Id=1 and cat_name=Electronics. An odd count makes
        // extras[i + 1] run past the end of the array.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the activity through its lifecycle up to resumed. The settle call then
        // gives the screen's startup work a chance to finish before the caller reads widgets or
        // snackbars.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppHost.settle();
        return activity;
    }

    /** The product names in the shopping mall's grid. */
    private static List<String> grid(Activity shop) {
        List<String> names = new ArrayList<>();
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        // Reads the adapter's mData list instead of the rendered rows, so products scrolled out of
        // view are still listed. Any adapter other than AdapterShoppingCategory fails the cast.
        for (GetShoppingProductResponse.Datum product : ((AdapterShoppingCategory) list.getAdapter()).mData) {
            names.add(product.getProductName());
        }
        return names;
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        // Position 0 is included, so the result starts with the spinner's prompt entry such as
        // "Select Category".
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(String.valueOf(spinner.getItemAtPosition(i)));
        }
        return items;
    }

    private static void pick(Spinner spinner, String item) throws Exception {
        // The item must be one of the spinner's entries. Settling afterwards lets the selection's
        // listener and the loads it starts finish, so the next assertion sees the refilled spinner
        // or grid.
        spinner.setSelection(items(spinner).indexOf(item));
        AppHost.settle();
    }

    private static String title(Activity activity) {
        // String.valueOf turns a missing title into the text "null", so a wrong title fails the
        // equality check instead of throwing.
        return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
    }

    @Test
    public void browseByCategorySubCategoryAndSearch() throws Exception {
        Activity shop = openShop();
        assertEquals("Shopping Mall", title(shop));
        // With no category picked, the grid shows two products. Picking Electronics below widens
        // it to three, and picking Mobile Accessories narrows it back to two.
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
        // Advances the main looper's clock by 300 ms, so work the search box posts with a delay
        // after its text changes gets to run before the suggestions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Wireless Earbuds", search.getAdapter().getItem(2));
        // Calls the click listener directly with position 2 and id 2, which stands for choosing
        // the third suggestion, "Wireless Earbuds". The listener receives null for the parent and
        // the view.
        search.getOnItemClickListener().onItemClick(null, null, 2, 2);
        AppHost.settle();
        assertEquals(Arrays.asList("Wireless Earbuds"), grid(shop));
        search.setText("pow"); // a second search after a pick still gets suggestions
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppHost.settle();
        assertEquals("Power Bank 10000 mAh", search.getAdapter().getItem(0));
    }

    @Test
    public void seeAProductAndBuyTwo() throws Exception {
        Activity shop = openShop();
        Activity product = AppHost.open(shop, "Power Bank 10000 mAh");
        assertTrue(product instanceof ShoppingProductDescActivity);
        List<String> screen = AppHost.screen(product);
        assertEquals("Product Details", title(product));
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("Power Bank 10000 mAh", "₹899", "VoltMax")));
        assertEquals("Available", AppHost.text(product, R.id.product_COD));

        AppHost.tap(product, "Buy Now");
        AppHost.tap(product, "+");
        // Worked check: "+" raises the quantity from 1 to 2, so the amount is 2 × ₹899 = ₹1798.
        assertEquals("₹1798", ((TextView) product.findViewById(R.id.bottom_dailog_amount)).getText().toString());
        assertEquals("18 Lake View", ((TextView) product.findViewById(R.id.bottom_dailog_address)).getText().toString());
        AppHost.click(product, R.id.bottom_dailog_btn_payment);

        // This is index 0 because the reset leaves no orders, so the payment just made is the
        // first one.
        ShoppingActions.Order order = ShoppingActions.orders.get(0);
        assertEquals("Order " + order.OrderID + " placed: 2 x Power Bank 10000 mAh for 1798.00. Balance 3202.00.", AppHost.lastSnackbar(product));
        assertEquals("101", order.ProductID);
        assertEquals(2, order.QTY);
        // Balance after the purchase: 5000.00 − 1798.00 = 3202.00, the same figure the snackbar
        // reports.
        assertEquals("3202.00", AppHost.member("RT1002").Balance.toPlainString());
    }

    @Test
    public void subCategoryAndProductScreensOpenTheProduct() throws Exception {
        // The extras give the category id and name. The screen's title is built from cat_name, as
        // the next assertion shows.
        Activity subCategories = start(ShoppingSubCategoryActivity.class, "Id", "1", "cat_name", "Electronics");
        assertEquals("Sub Category of Electronics", title(subCategories));
        Activity products = AppHost.open(subCategories, "Mobile Accessories");
        assertTrue(products instanceof ShoppingProductActivity);
        assertEquals("Product of Mobile Accessories", title(products));
        Activity product = AppHost.open(products, "USB-C Cable 1 m");
        assertTrue(AppHost.screen(product).containsAll(Arrays.asList("USB-C Cable 1 m", "₹199", "White")));
    }

    @Test
    public void myCartOpensFromTheCartIconAndAddNewClosesIt() throws Exception {
        Activity shop = openShop();
        ((View) shop.findViewById(R.id.count_badge).getParent()).performClick();
        // AppHost.next returns the activity that the click started.
        Activity cart = AppHost.next();
        assertTrue(cart instanceof ShoppingCartActivity);
        assertEquals("My Cart", title(cart));
        assertTrue(cart.findViewById(R.id.layout_cart_empty).isShown()); // nothing fills a cart
        assertFalse(cart.findViewById(R.id.layout_items).isShown());
        assertFalse(cart.findViewById(R.id.layout_payment).isShown());
        cart.findViewById(R.id.bAddNew).performClick();
        // "Add New" closes the cart instead of starting another screen, so the test checks that
        // the cart is finishing.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void pickingNoCategoryEmptiesTheSubCategories() throws Exception {
        Activity shop = openShop();
        Spinner category = shop.findViewById(R.id.cat_spinner);
        Spinner subCategory = shop.findViewById(R.id.sub_cat_spinner);
        pick(category, "Electronics");
        // Going back to the prompt entry must clear the sub-categories that Electronics filled in,
        // leaving only the prompt.
        pick(category, "Select Category");
        assertEquals(Arrays.asList("Select Sub Category"), items(subCategory));
    }

    @Test
    public void aProductThatDoesNotExistShowsTheMessageAndCannotBeBought() throws Exception {
        Activity product = start(ShoppingProductDescActivity.class, "product_id", "999");
        assertEquals("Product '999' does not exist.", AppHost.lastSnackbar(product));
        // A payment attempt for a product that does not exist repeats the same message. The next
        // two assertions confirm that nothing was charged and no order exists.
        AppHost.click(product, R.id.bottom_dailog_btn_payment);
        assertEquals("Product '999' does not exist.", AppHost.lastSnackbar(product));
        assertEquals("5000.00", AppHost.member("RT1002").Balance.toPlainString());
        assertTrue(ShoppingActions.orders.isEmpty());
    }

    @Test
    public void listsThatCannotLoadStopTheirSpinnerAndSaySo() throws Exception {
        for (String action : Arrays.asList("GetShoppingCategory", "GetShoppingSubCategory", "GetShoppingProduct")) {
            // All three list actions fail before any screen opens. Whatever each screen loads
            // first therefore fails with the error text that starts "unexpected end of stream".
            PortalServer.get().fail(action, 0);
        }
        AppHost.login("RT1002", "Retail@123");
        for (Class<? extends Activity> screen : Arrays.asList(ShoppingCategoryActivity.class, ShoppingSubCategoryActivity.class, ShoppingProductActivity.class)) {
            // One set of extras covers all three screens, so each finds the id and names it reads.
            // show reuses the single login made above.
            Activity list = show(screen, "Id", "1", "cat_name", "Electronics", "cat_subname", "Audio");
            // A failed load must still turn off the pull-to-refresh indicator. The class name
            // labels the assertion so a failure names the screen.
            assertFalse(screen.getSimpleName(), ((SwipeRefreshLayout) list.findViewById(R.id.swipeRefresh)).isRefreshing());
            assertTrue(screen.getSimpleName(), AppHost.lastSnackbar(list).startsWith("unexpected end of stream"));
        }
    }

    @Test
    public void subCategoriesThatFailedToLoadCanBeRefreshed() throws Exception {
        PortalServer.get().fail("GetShoppingSubCategory", 500);
        Activity subCategories = start(ShoppingSubCategoryActivity.class, "Id", "1", "cat_name", "Electronics");
        // Passing null clears the failure, so the refresh below gets a successful answer.
        PortalServer.get().fail("GetShoppingSubCategory", null);
        ((SwipeRefreshLayout.OnRefreshListener) subCategories).onRefresh(); // the user swipes down
        AppHost.settle();
        assertTrue(AppHost.screen(subCategories).containsAll(Arrays.asList("Mobile Accessories", "Audio")));
    }

    @Test
    public void aCategoryPickedWhileTheProductsFailStillListsItsSubCategories() throws Exception {
        // Only the product load fails. Picking a category must still fill the sub-category
        // spinner, which comes from a separate action.
        PortalServer.get().fail("GetShoppingProduct", 500);
        Activity shop = openShop();
        Spinner category = shop.findViewById(R.id.cat_spinner);
        pick(category, "Electronics");
        assertEquals(Arrays.asList("Select Sub Category", "Mobile Accessories", "Audio"), items((Spinner) shop.findViewById(R.id.sub_cat_spinner)));
    }

    @Test
    public void productDetailsThatFailToLoadLeaveTheQuantityToChange() throws Exception {
        // The product description fails to load, yet "Buy Now" and "+" must still work, raising
        // the quantity from 1 to 2.
        PortalServer.get().fail("GetShoppingProductDescription", 500);
        Activity product = start(ShoppingProductDescActivity.class, "product_id", "101");
        AppHost.tap(product, "Buy Now");
        AppHost.tap(product, "+");
        assertEquals("2", AppHost.text(product, R.id.integer_number));
    }

    @Test
    public void aPaymentThatFailsPlacesNoOrderAndALostOneSaysSo() throws Exception {
        Activity product = start(ShoppingProductDescActivity.class, "product_id", "102");
        AppHost.tap(product, "Buy Now");
        // The first payment click gets a 500 answer. The second click gets the failure configured
        // with 0, whose error text the snackbar shows.
        PortalServer.get().fail("MakeShoppingPayment", 500);
        AppHost.click(product, R.id.bottom_dailog_btn_payment);
        PortalServer.get().fail("MakeShoppingPayment", 0);
        AppHost.click(product, R.id.bottom_dailog_btn_payment);
        assertTrue(AppHost.lastSnackbar(product).startsWith("unexpected end of stream"));
        // Neither failed attempt may record an order or change the balance from its reset value of
        // 5000.00.
        assertTrue(ShoppingActions.orders.isEmpty());
        assertEquals("5000.00", AppHost.member("RT1002").Balance.toPlainString());
    }
}

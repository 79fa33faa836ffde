/*
 * Every handler calls member() first, so a bad login ID or password fails before any catalogue
 * lookup. The catalogue is assigned only in the onReset hook, from the "shopping" seed, and that
 * hook also empties the static order list, so the handlers need it to have run. IDs for
 * categories, sub-categories and products are compared as exact strings after trimming. In
 * payment, the wallet debit comes before the order is filled in and added, so a debit that throws
 * leaves no order recorded. Worked cost: AfterDiscount 100, QTY 2 and ShippingCharge 40 give a
 * debit of 240.
 */
package portal;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the in-memory stand-in for the portal's backend (tests and the start only; not built into
 * the app). The shopping area: the catalogue seeded from portal-data.json ("shopping": categories,
 * sub-categories, products with their images) and the orders that MakeShoppingPayment places.
 *
 * Product filters: ProductID, CategoryID, SubCategoryID, IsLatest and IsFeatured, each 0 or absent
 * for no filter. An order costs AfterDiscount x QTY plus the product's ShippingCharge, taken from the
 * member's wallet.
 */
public class ShoppingActions {

    public static class Category {
        public String ID;
        public String CategoryName;
        public String CategoryDesc;
        public String LastUpdate;
        public String CategoryIcon;
    }

    public static class SubCategory {
        public String ID;
        public String CategoryID;
        public String SubCategoryName;
        public String SubCategoryDesc;
        public String LastUpdate;
        public String SubCategoryIcon;
    }

    /** The keys of GetShoppingProductResponse.Datum, plus the filter fields and the image paths. */
    public static class Product {
        public String ID;
        public String CategoryID;
        public String SubCategoryID;
        public String IsLatest;
        public String IsFeatured;
        public String ProductName;
        public String Price;
        public String Discount;
        public String AfterDiscount;
        public String BrandName;
        public String Color;
        public String Size;
        public String ShippingCharge;
        public String IsCOD;
        public String Features;
        public String ProductDesc;
        public String Image1;
        /** Paths of the slider images (GetShoppingProductImages). */
        public List<String> Images;
    }

    public static class Catalogue {
        public List<Category> categories;
        public List<SubCategory> subCategories;
        public List<Product> products;
    }

    /** One placed order. */
    public static class Order {
        public String OrderID;
        public String MsrNo;
        public String ProductID;
        public int QTY;
        public BigDecimal Amount;
        public String AddDate;
    }

    private static Catalogue catalogue;
    public static final List<Order> orders = new ArrayList<>();

    public static void register(PortalServer server) {
        server.register("GetShoppingCategory", ShoppingActions::categories);
        server.register("GetShoppingSubCategory", ShoppingActions::subCategories);
        server.register("GetShoppingProduct", ShoppingActions::products);
        server.register("GetShoppingProductName", ShoppingActions::productNames);
        server.register("GetShoppingProductDescription", ShoppingActions::description);
        server.register("GetShoppingProductImages", ShoppingActions::images);
        server.register("MakeShoppingPayment", ShoppingActions::payment);
        server.onReset(() -> {
            catalogue = server.state().seed("shopping", Catalogue.class);
            orders.clear();
        });
    }

    /** A filter value: "" for a missing key or 0 (no filter). */
    private static String filter(Request r, String key) {
        String value = r.str(key).trim();
        return value.equals("0") ? "" : value;
    }

    private static Category category(String id) {
        for (Category c : catalogue.categories) {
            if (c.ID.equals(id)) {
                return c;
            }
        }
        throw new ApiError("No category with ID '" + id + "'.");
    }

    private static SubCategory subCategory(String id) {
        for (SubCategory s : catalogue.subCategories) {
            if (s.ID.equals(id)) {
                return s;
            }
        }
        throw new ApiError("No sub-category with ID '" + id + "'.");
    }

    private static Product product(Request r) {
        String id = r.str("ProductID").trim();
        if (id.isEmpty()) {
            throw new ApiError("No product was chosen.");
        }
        for (Product p : catalogue.products) {
            if (p.ID.equals(id)) {
                return p;
            }
        }
        throw new ApiError("Product '" + id + "' does not exist.");
    }

    private static JsonObject categories(Request r) {
        r.member();
        return PortalServer.ok(catalogue.categories.size() + " categories", catalogue.categories);
    }

    private static JsonObject subCategories(Request r) {
        r.member();
        String categoryId = filter(r, "CategoryID");
        if (categoryId.isEmpty()) {
            throw new ApiError("Select a category.");
        }
        Category category = category(categoryId);
        List<SubCategory> list = new ArrayList<>();
        for (SubCategory s : catalogue.subCategories) {
            if (s.CategoryID.equals(category.ID)) {
                list.add(s);
            }
        }
        return PortalServer.ok(list.size() + " sub-categories of " + category.CategoryName, list);
    }

    private static JsonObject products(Request r) {
        r.member();
        String productId = filter(r, "ProductID");
        String categoryId = filter(r, "CategoryID");
        String subCategoryId = filter(r, "SubCategoryID");
        if (!categoryId.isEmpty()) {
            category(categoryId);
        }
        if (!subCategoryId.isEmpty()) {
            subCategory(subCategoryId);
        }
        boolean latest = !filter(r, "IsLatest").isEmpty();
        boolean featured = !filter(r, "IsFeatured").isEmpty();
        List<Product> list = new ArrayList<>();
        for (Product p : catalogue.products) {
            if ((productId.isEmpty() || p.ID.equals(productId))
                    && (categoryId.isEmpty() || p.CategoryID.equals(categoryId))
                    && (subCategoryId.isEmpty() || p.SubCategoryID.equals(subCategoryId))
                    && (!latest || p.IsLatest.equals("1"))
                    && (!featured || p.IsFeatured.equals("1"))) {
                list.add(p);
            }
        }
        return PortalServer.ok(list.size() + " products", list);
    }

    private static JsonObject productNames(Request r) {
        r.member();
        List<Map<String, String>> list = new ArrayList<>();
        for (Product p : catalogue.products) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("ProductName", p.ProductName);
            row.put("SubCategoryID", p.SubCategoryID);
            list.add(row);
        }
        return PortalServer.ok(list.size() + " products", list);
    }

    private static JsonObject description(Request r) {
        r.member();
        Product p = product(r);
        return PortalServer.ok(p.ProductName, Collections.singletonList(p));
    }

    private static JsonObject images(Request r) {
        r.member();
        Product p = product(r);
        List<Map<String, String>> list = new ArrayList<>();
        for (String image : p.Images) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("ProductImage", image);
            list.add(row);
        }
        return PortalServer.ok(list.size() + " images", list);
    }

    private static JsonObject payment(Request r) {
        Member m = r.member();
        Product p = product(r);
        int qty;
        try {
            qty = Integer.parseInt(r.str("QTY").trim());
        } catch (NumberFormatException e) {
            qty = 0;
        }
        if (qty < 1) {
            throw new ApiError("Invalid quantity '" + r.str("QTY") + "'.");
        }
        BigDecimal amount = new BigDecimal(p.AfterDiscount).multiply(BigDecimal.valueOf(qty))
                .add(new BigDecimal(p.ShippingCharge));
        Order order = new Order();
        order.OrderID = r.state().nextId();
        r.state().debit(m, amount, "Shopping order " + order.OrderID + ": " + qty + " x " + p.ProductName);
        order.MsrNo = m.MsrNo;
        order.ProductID = p.ID;
        order.QTY = qty;
        order.Amount = amount;
        order.AddDate = PortalState.now(PortalState.DATE_TIME);
        orders.add(order);
        return PortalServer.ok("Order " + order.OrderID + " placed: " + qty + " x " + p.ProductName + " for "
                + PortalState.money(amount) + ". Balance " + PortalState.money(m.Balance) + ".", null);
    }
}

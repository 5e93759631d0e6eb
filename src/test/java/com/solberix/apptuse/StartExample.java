/*
 * Runs the app from system properties and prints the screen. It builds extras from the properties
 * that are set, starts LoadActivity, and prints the title, any no-products message, and one line
 * per row with prices and currencies. If a row's name equals the tap property, it clicks that row
 * and prints the detail fields.
 */
package com.solberix.apptuse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user would and prints what its screen shows. Run it by name, with
 * -Dproducts=FILE.csv, -Dcategory_id=N -Dname=NAME, -Dsearch=TEXT, -Dsort=KEY, -Dslide=true and
 * -Dtap=PRODUCT NAME as wanted (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends AppRunner {

    /**
     * Fills the database once, from the named products file instead of the tests' own
     */
    @Override
    public void fillProducts() throws IOException {
        // Uses the -Dproducts file when given, otherwise the CSV file used by every test.
        fill(System.getProperty("products", PRODUCTS));
    }

    @Test
    public void run() {
        List<String> pairs = new ArrayList<String>();
        // Only properties that are set become pairs, and extras adds the category key whenever
        // category_id is among them.
        for (String key : new String[]{"category_id", "name", "search", "sort", "slide"}) {
            if (System.getProperty(key) != null) {
                pairs.add(key);
                pairs.add(System.getProperty(key));
            }
        }
        LoadActivity activity = start(extras(pairs.toArray(new String[0])));
        System.out.println("== " + activity.getTitle());
        if (activity.findViewById(R.id.tvNoProducts).getVisibility() == View.VISIBLE) {
            // The message is read from the activity's content view, because tvNoProducts is not
            // inside any row.
            System.out.println(text(activity.findViewById(android.R.id.content), R.id.tvNoProducts));
        }
        for (View row : rows(activity)) {
            // Prints name, then currency and price with a mark if struck through, then the second
            // currency and the special price. Hidden views print nothing.
            System.out.println(text(row, R.id.tvProductName) + " | " + shown(row, R.id.tvCurrencySymbolProduct)
                    + shown(row, R.id.tvProductPrice)
                    + (struck(row) ? " (struck through)" : "") + " | "
                    + shown(row, R.id.tvCurrencySymbolProduct2) + shown(row, R.id.tvProductSpecialPrice));
            // Without -Dtap the property is null and equals is false, so no row is clicked.
            if (text(row, R.id.tvProductName).equals(System.getProperty("tap"))) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // After the click the container holds the detail fragment's view, so its fields
                // are read from there.
                View detail = activity.findViewById(R.id.container);
                System.out.println("   tapped, detail: " + text(detail, R.id.tvProductName) + " | "
                        + text(detail, R.id.tvProductDesc) + " | " + text(detail, R.id.tvProductPrice)
                        + " | " + text(detail, R.id.tvProductSpecialPrice));
            }
        }
    }

    /**
     * Returns "" for a view that is not VISIBLE, so a hidden price or symbol leaves a blank.
     */
    private static String shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE ? text(row, id) : "";
    }
}

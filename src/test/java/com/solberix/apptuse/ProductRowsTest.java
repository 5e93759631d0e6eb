/*
 * Checks what each product row shows: price strike-through, call-for-pricing dashes, currency
 * text, row layout by DisplayTypeValue, the grocery adapter and the image placeholder. A setting
 * stored with set affects only rows from a later start, so each case stores its setting and then
 * starts again.
 */
package com.solberix.apptuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solberix.apptuse.adapter.ProductGroceryAdapter;
import com.solberix.apptuse.staticconstant.StaticConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * What a product row shows, by product and by setting
 */
@RunWith(RobolectricTestRunner.class)
public class ProductRowsTest extends AppRunner {

    /**
     * Returns the visibility of the view with that id inside the row.
     */
    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void specialPriceStrikesThePriceThrough() {
        // Row 0 is Green Tea, the product with a special price; row 1, Tea, has none.
        List<View> rows = rows(start(extras()));
        View special = rows.get(0);
        // With a special price, the price is struck through and the special price shows in the
        // tinted color.
        assertTrue(struck(special));
        assertEquals("10", text(special, R.id.tvProductPrice));
        assertEquals("8", text(special, R.id.tvProductSpecialPrice));
        assertEquals(Color.parseColor(StaticConstant.ColorConfig.tintedColor),
                ((TextView) special.findViewById(R.id.tvProductSpecialPrice)).getCurrentTextColor());
        View plain = rows.get(1);
        assertEquals(false, struck(plain));
        // A row without a special price hides both that price and its currency symbol.
        assertEquals(View.GONE, visibility(plain, R.id.tvProductSpecialPrice));
        assertEquals(View.GONE, visibility(plain, R.id.tvCurrencySymbolProduct2));
    }

    @Test
    public void callForPricingShowsDashOnlyForFlaggedProducts() {
        // Row 2 is Teapot; before the setting is stored it shows its price.
        View teapot = rows(start(extras())).get(2);
        assertEquals("25", text(teapot, R.id.tvProductPrice));

        set("callforPricing", "true");
        List<View> rows = rows(start(extras()));
        teapot = rows.get(2);
        // With callforPricing on, the flagged Teapot shows "-" with no currency symbol or special
        // price, while unflagged Mug in row 3 keeps its 100.
        assertEquals("-", text(teapot, R.id.tvProductPrice));
        assertEquals(View.GONE, visibility(teapot, R.id.tvCurrencySymbolProduct));
        assertEquals(View.GONE, visibility(teapot, R.id.tvProductSpecialPrice));
        assertEquals("100", text(rows.get(3), R.id.tvProductPrice));
    }

    @Test
    public void currencyIsTheLayoutsRupeeSignOrTheStoresCode() {
        // With no currency stored, the row keeps the rupee sign from its layout.
        assertEquals("₹", text(rows(start(extras())).get(0), R.id.tvCurrencySymbolProduct));
        set("currency", "USD");
        View row = rows(start(extras())).get(0);
        // A stored currency replaces both currency symbols.
        assertEquals("USD", text(row, R.id.tvCurrencySymbolProduct));
        assertEquals("USD", text(row, R.id.tvCurrencySymbolProduct2));
    }

    @Test
    public void displayTypeChoosesTheRowLayout() {
        // DisplayTypeValue unset gives vertical rows, 16 gives horizontal ones, and 17 gives a
        // picture row.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) rows(start(extras())).get(0)).getOrientation());
        set("DisplayTypeValue", "16");
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) rows(start(extras())).get(0)).getOrientation());
        set("DisplayTypeValue", "17");
        LoadActivity activity = start(extras());
        View picture = rows(activity).get(0);
        assertEquals(R.id.customrelativelayoutiner, picture.getId());
        // The picture row's height equals the screen width in pixels.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, picture.getLayoutParams().height);
    }

    @Test
    public void groceryLayoutUsesListRowsOfItsAdapter() {
        // grocery_layout "1" outside slide mode gives one column of horizontal rows from the
        // grocery adapter.
        StaticConstant.grocery_layout = "1";
        LoadActivity activity = start(extras());
        GridView gridView = activity.findViewById(R.id.gridView);
        assertEquals(ProductGroceryAdapter.class, gridView.getAdapter().getClass());
        assertEquals(1, gridView.getNumColumns());
        View row = rows(activity).get(0);
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row).getOrientation());
        assertEquals("Green Tea", text(row, R.id.tvProductName));
    }

    @Test
    public void productWithoutImageShowsThePlaceholder() throws Exception {
        ImageView image = rows(start(extras())).get(0).findViewById(R.id.ivProduct);
        // The image loads asynchronously. The loop stops once a drawable is set or after 50
        // rounds, each of 20 ms real time plus 250 ms on the looper's clock.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull(image.getDrawable());
    }
}

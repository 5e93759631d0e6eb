/*
 * Checks which rows each combination of category, search and sort brings up. Each assertion starts
 * LoadActivity with extras and compares product names in row order against the CSV products.
 */
package com.solberix.apptuse;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.solberix.apptuse.backgroundtask.GetAllProductsLocal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The loaders' modes over the local database, as LoadActivity picks them from its extras
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueQueriesTest extends AppRunner {

    @Test
    public void searchShowsExactThenStartsWithThenContainsOnce() {
        // "tea" matches Tea exactly, Teapot by prefix, and Green Tea, Mug and Cup by containment.
        // Each product appears once.
        assertEquals(asList("Tea", "Teapot", "Green Tea", "Mug", "Cup"), names(start(extras("search", "tea"))));
        // each tier sorted on its own
        assertEquals(asList("Tea", "Teapot", "Cup", "Green Tea", "Mug"),
                names(start(extras("search", "TEA", "sort", "price_asc"))));
    }

    @Test
    public void sortKeysOrderTheCatalogue() {
        assertEquals(asList("Cup", "Tea", "Green Tea", "Teapot", "Mug"), names(start(extras("sort", "price_asc"))));
        assertEquals(asList("Mug", "Teapot", "Green Tea", "Tea", "Cup"), names(start(extras("sort", "price_desc"))));
        assertEquals(asList("Cup", "Green Tea", "Mug", "Tea", "Teapot"), names(start(extras("sort", "name_asc"))));
        assertEquals(asList("Teapot", "Tea", "Mug", "Green Tea", "Cup"), names(start(extras("sort", "name_desc"))));

        // a mode built at runtime picks its query as the literal does
        LoadActivity activity = start(extras());
        new GetAllProductsLocal(activity, activity.findViewById(R.id.gridView),
                activity.findViewById(R.id.tvNoProducts)).execute(new String("sort"), "price_asc");
        // Runs the new loader's posted result before the names are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("Cup", "Tea", "Green Tea", "Teapot", "Mug"), names(activity));
    }

    @Test
    public void categoryKeepsToItsProducts() {
        assertEquals(asList("Tea", "Green Tea"), names(start(extras("category_id", "1", "sort", "name_desc"))));
        // Teapot matches by prefix; Mug and Cup come from containment within category 2.
        assertEquals(asList("Teapot", "Mug", "Cup"), names(start(extras("category_id", "2", "search", "tea"))));
        assertEquals(asList("Teapot", "Cup", "Mug"),
                names(start(extras("category_id", "2", "search", "tea", "sort", "price_asc"))));
    }

    @Test
    public void nothingFoundHidesGridAndShowsNoProducts() {
        // No category 1 product contains "pot", so the empty state shows.
        LoadActivity activity = start(extras("category_id", "1", "search", "pot"));
        assertEquals(View.GONE, activity.findViewById(R.id.gridView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoProducts).getVisibility());
    }
}

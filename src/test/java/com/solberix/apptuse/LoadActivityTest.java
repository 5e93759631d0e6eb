/*
 * Drives LoadActivity end to end: the plain catalogue, a category title, slide mode's adapter
 * under the grocery layout, and a tap through to the detail fragment. Each test reads the grid
 * through AppRunner after start has run the loader to its end.
 */
package com.solberix.apptuse;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.widget.GridView;

import com.solberix.apptuse.backgroundtask.GetAllProductsLocalSlide;
import com.solberix.apptuse.slide.ProductGridAdapterSlide;
import com.solberix.apptuse.staticconstant.StaticConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest extends AppRunner {

    @Test
    public void startShowsWholeCatalogue() {
        // Without extras no ORDER BY applies, so rows come in table order.
        assertEquals(asList("Green Tea", "Tea", "Teapot", "Mug", "Cup"), names(start(extras())));
    }

    @Test
    public void categoryShowsItsProductsUnderItsName() {
        // The name extra becomes the title, and category_id picks the rows.
        LoadActivity activity = start(extras("category_id", "2", "name", "Pots"));
        assertEquals("Pots", activity.getTitle().toString());
        assertEquals(asList("Teapot", "Mug", "Cup"), names(activity));
    }

    @Test
    public void slideUsesSlideAdapterEvenForGrocery() {
        // The grocery layout is on, yet slide mode still gets the slide adapter.
        StaticConstant.grocery_layout = "1";
        LoadActivity activity = start(extras("slide", "true", "search", "tea", "sort", "price_desc"));
        GridView gridView = activity.findViewById(R.id.gridView);
        assertEquals(ProductGridAdapterSlide.class, gridView.getAdapter().getClass());
        // price_desc sorts within each match strength: Tea first, then Teapot, then the
        // containment matches by price.
        assertEquals(asList("Tea", "Teapot", "Mug", "Green Tea", "Cup"), names(activity));

        // a mode built at runtime picks its query as the literal does
        new GetAllProductsLocalSlide(activity, gridView, activity.findViewById(R.id.tvNoProducts))
                .execute(new String("category"), "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("Green Tea", "Tea"), names(activity));
    }

    @Test
    public void tapSendsEventAndOpensDetailFromCategory() {
        LoadActivity activity = start(extras("category_id", "2", "name", "Pots"));
        // Row 1 of category 2 is Mug, after Teapot.
        rows(activity).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tap sends a single event whose label is the product name.
        assertEquals(asList("HomeScreen/view/product : Mug"), UIApplication.gAnalytics.events);
        Fragment detail = activity.getFragmentManager().findFragmentById(R.id.container);
        // The detail arguments carry the tapped row's product_Id together with the launch extras
        // category_id and name.
        assertEquals("p4", detail.getArguments().getString("product_Id"));
        assertEquals(2, detail.getArguments().getInt("category_id"));
        assertEquals("Pots", detail.getArguments().getString("name"));
        assertEquals("Tea mug", text(detail.getView(), R.id.tvProductDesc));
        // Mug's description and price are read from the database by its product_Id.
        assertEquals("100", text(detail.getView(), R.id.tvProductPrice));

        // Back pops the fragment back stack (Robolectric's onBackPressed only finishes)
        activity.getFragmentManager().popBackStackImmediate();
        // After the pop, no fragment is left in the container.
        assertNull(activity.getFragmentManager().findFragmentById(R.id.container));
    }
}

/*
 * Turns the launch extras into one loader call. onCreate stores the extras in the static bundle
 * and picks one or two grid columns. It then encodes category, search and sort as an argument
 * array whose first element names the mode, and starts the slide or the plain loader on the grid
 * and its empty-state text. onCreate must run before individualFragment, which reaches the
 * activity through loadActivity.
 */
package com.solberix.apptuse;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.solberix.apptuse.backgroundtask.GetAllProductsLocal;
import com.solberix.apptuse.backgroundtask.GetAllProductsLocalSlide;
import com.solberix.apptuse.fragment.IndividualProductFragment;
import com.solberix.apptuse.helper.PreferenceHelper;
import com.solberix.apptuse.staticconstant.StaticConstant;

/**
 * The launcher: the product grid, filled in the mode that the launch extras select
 */
public class LoadActivity extends Activity {
    /**
     * The launch extras, an empty Bundle when there are none
     */
    private static Bundle bundle;
    /**
     * Set in onCreate and read by individualFragment, since a static method has no instance of its
     * own.
     */
    private static LoadActivity loadActivity;

    public static Bundle getBundle() {
        // One static value for all callers, replaced on each onCreate, so it holds the most recent
        // launch's extras.
        return bundle;
    }

    /**
     * Shows the product's detail screen over the grid
     */
    public static void individualFragment(Bundle b) {
        Fragment fragment = new IndividualProductFragment();
        fragment.setArguments(b);
        // The back stack entry lets popping the stack remove the detail and leave the container
        // empty again.
        loadActivity.getFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        loadActivity = this;
        // Missing extras become an empty Bundle, so the lookups below give null or false and do
        // not throw.
        bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();

        GridView gridView = findViewById(R.id.gridView);
        TextView tvNoProducts = findViewById(R.id.tvNoProducts);
        // Two columns for grid cells; the grocery layout, which the slide grid never uses, has list rows
        boolean gridCells = new PreferenceHelper(this).getPreference("DisplayTypeValue").equals("15")
                && (bundle.getBoolean("slide") || !StaticConstant.grocery_layout.equals("1"));
        // getPreference gives "" for an unset setting, so the grid then has one column.
        gridView.setNumColumns(gridCells ? 2 : 1);

        String search = bundle.getString("search");
        String sort = bundle.getString("sort");
        // Stays empty without category, search and sort, which loads the whole catalogue.
        String[] params = new String[0];
        // Only the key's presence counts; its value is never read. For example, category_id 2 with
        // search tea gives {"searchcategory", "2", "tea"}.
        if (bundle.containsKey("category")) {
            setTitle(bundle.getString("name"));
            // getInt gives 0 when category_id is absent.
            String categoryId = String.valueOf(bundle.getInt("category_id"));
            if (search != null && sort != null) {
                params = new String[]{"sortsearchcategory", categoryId, search, sort};
            } else if (search != null) {
                params = new String[]{"searchcategory", categoryId, search};
            } else if (sort != null) {
                params = new String[]{"sortcategory", categoryId, sort};
            } else {
                params = new String[]{"category", categoryId};
            }
        } else if (search != null && sort != null) {
            params = new String[]{"sortsearch", search, sort};
        } else if (search != null) {
            params = new String[]{"search", search};
        } else if (sort != null) {
            params = new String[]{"sort", sort};
        }

        if (bundle.getBoolean("slide")) {
            new GetAllProductsLocalSlide(this, gridView, tvNoProducts).execute(params);
        } else {
            new GetAllProductsLocal(this, gridView, tvNoProducts).execute(params);
        }
    }
}

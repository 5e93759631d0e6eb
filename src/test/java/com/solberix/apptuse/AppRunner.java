/*
 * Base class for the Robolectric tests. Before each test it reloads the products table from the
 * CSV file, and after each test it resets the static grocery_layout. start launches LoadActivity
 * with extras and runs the loader's background work inline, then drains the main looper so the
 * grid is filled when it returns. Settings go in through set before start, and rows, names, text
 * and struck then read what the grid shows.
 */
package com.solberix.apptuse;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solberix.apptuse.databases.DatabaseHelper;
import com.solberix.apptuse.staticconstant.StaticConstant;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support: fills the local database from a products CSV file and starts LoadActivity as the
 * app is started, with the loader's work run to its end. Each test starts from the tests' products.
 */
public abstract class AppRunner {
    /**
     * A relative path, resolved against the working directory of the test run.
     */
    public static final String PRODUCTS = "src/test/resources/products.csv";

    @Before
    public void fillProducts() throws IOException {
        fill(PRODUCTS);
    }

    @After
    public void resetLayout() {
        // grocery_layout is static, so a test that sets it would otherwise change the layout for
        // every later test.
        StaticConstant.grocery_layout = "0";
    }

    /**
     * Replaces the products table with the rows of a CSV file whose first line names the columns
     */
    public static void fill(String csv) throws IOException {
        // Opening it writable creates products.db and its table on first use.
        SQLiteDatabase db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Removes every row, so a fill replaces the table and never adds to it.
        db.delete("products", null, null);
        List<String> lines = Files.readAllLines(Paths.get(csv));
        // Columns the header does not name keep the table defaults, such as special_price '' and
        // call_flag '0'.
        String[] columns = lines.get(0).split(",");
        for (String line : lines.subList(1, lines.size())) {
            // The -1 limit keeps trailing empty fields, so "p1,Tea," yields three values and not
            // two. Fields are split on every comma, so no value can hold one.
            String[] values = line.split(",", -1);
            ContentValues row = new ContentValues();
            for (int i = 0; i < columns.length; i++) {
                // Every value goes in as a string; SQLite's INTEGER affinity stores a category_id
                // of "2" as the integer 2.
                row.put(columns[i], values[i]);
            }
            db.insert("products", null, row);
        }
    }

    public static void set(String setting, String value) {
        // commit writes at once, so a start that follows reads the new value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(setting, value).commit();
    }

    /**
     * Launch extras from key, value pairs: a category_id puts the category key too, slide is a boolean
     */
    public static Bundle extras(String... pairs) {
        Bundle extras = new Bundle();
        // Pairs must come in twos; an odd count throws ArrayIndexOutOfBoundsException. For example
        // ("category_id", "2", "name", "Pots") gives category, category_id 2 and name Pots.
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i].equals("category_id")) {
                // Any value works, since LoadActivity only checks that the category key is
                // present.
                extras.putString("category", "category");
                extras.putInt("category_id", Integer.parseInt(pairs[i + 1]));
            } else if (pairs[i].equals("slide")) {
                extras.putBoolean("slide", Boolean.parseBoolean(pairs[i + 1]));
            } else {
                extras.putString(pairs[i], pairs[i + 1]);
            }
        }
        return extras;
    }

    public static LoadActivity start(Bundle extras) {
        // The background work then runs at once on the calling thread, and the idle below runs the
        // results it posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadActivity.class).putExtras(extras);
        // setup takes the activity through create, start, resume and visible.
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The grid's rows, as its adapter makes them
     */
    public static List<View> rows(LoadActivity activity) {
        GridView gridView = activity.findViewById(R.id.gridView);
        List<View> rows = new ArrayList<View>();
        // The list is empty while the grid has no adapter.
        for (int i = 0; gridView.getAdapter() != null && i < gridView.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a new row, so these are fresh views and
            // not the ones on screen.
            rows.add(gridView.getAdapter().getView(i, null, gridView));
        }
        return rows;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static boolean struck(View row) {
        TextView price = row.findViewById(R.id.tvProductPrice);
        return (price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    public static List<String> names(LoadActivity activity) {
        List<String> names = new ArrayList<String>();
        for (View row : rows(activity)) {
            names.add(text(row, R.id.tvProductName));
        }
        return names;
    }
}

/*
 * Process-wide SQLite helper over the single products table. Every public query goes through
 * query(), which puts a WHERE fragment built from the constants in front of an optional ORDER BY
 * taken from SORTS. It binds the arguments in the order of their ? placeholders. Search comes in
 * three strengths, exact name, name prefix, and name or description containment, each with and
 * without a category and a sort.
 */
package com.solberix.apptuse.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The local product database. Every query returns all columns of the products table, in its order.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DatabaseHelper instance;

    private static final String EXACT = "name = ? COLLATE NOCASE";
    /**
     * SQLite's LIKE ignores ASCII case, so "tea" matches "Teapot".
     */
    private static final String STARTS = "name LIKE ? || '%'";
    /**
     * It has two placeholders, one for name and one for description, so callers pass the search
     * text twice.
     */
    private static final String CONTAINS = "(name LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%')";
    /**
     * "WHERE 1" is true for every row, so it selects the whole table.
     */
    private static final String ALL = "1";
    private static final String CATEGORY = "category_id = ?";
    /**
     * It comes first in each combined WHERE, so the category id must be the first bound argument.
     */
    private static final String IN_CATEGORY = CATEGORY + " AND ";

    /**
     * Sort key to ORDER BY clause
     */
    private static final Map<String, String> SORTS = new HashMap<String, String>();

    static {
        SORTS.put("name_asc", " ORDER BY name COLLATE NOCASE ASC");
        SORTS.put("name_desc", " ORDER BY name COLLATE NOCASE DESC");
        // price is TEXT, so without the cast "100" would sort before "25"; cast to REAL, 25 comes
        // first.
        SORTS.put("price_asc", " ORDER BY CAST(price AS REAL) ASC");
        SORTS.put("price_desc", " ORDER BY CAST(price AS REAL) DESC");
    }

    /**
     * The version is fixed at 1, so onCreate runs only when products.db does not exist yet.
     */
    private DatabaseHelper(Context context) {
        super(context, "products.db", null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // It holds the application context, not the caller's, so the singleton does not keep
            // an activity alive.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order fixes the cursor indexes callers use: 1 product_id, 2 name, 3 description,
        // 6 price, 7 special_price, 16 call_flag. Inserts that omit special_price get '' and those
        // that omit call_flag get '0'.
        db.execSQL("CREATE TABLE products (_id INTEGER PRIMARY KEY, product_id TEXT, name TEXT,"
                + " description TEXT, image TEXT, category_id INTEGER, price TEXT,"
                + " special_price TEXT NOT NULL DEFAULT '', field8 TEXT, field9 TEXT, field10 TEXT,"
                + " field11 TEXT, field12 TEXT, field13 TEXT, field14 TEXT, field15 TEXT,"
                + " call_flag TEXT NOT NULL DEFAULT '0')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the database when needed and says whether it is open
     */
    public boolean isOpen() {
        // On first use getWritableDatabase creates the file and runs onCreate.
        return getWritableDatabase().isOpen();
    }

    private Cursor query(String where, String sort, String... args) {
        // A null or unknown sort key adds no ORDER BY, and rows come in the table's order. Only
        // SORTS values ever reach the SQL text.
        String order = SORTS.containsKey(sort) ? SORTS.get(sort) : "";
        return getReadableDatabase().rawQuery("SELECT * FROM products WHERE " + where + order, args);
    }

    public Cursor getAllProductsData() {
        return query(ALL, null);
    }

    public Cursor getAllHomeData(String sort) {
        return query(ALL, sort);
    }

    public Cursor getAllDataSearchExact(String text) {
        return query(EXACT, null, text);
    }

    public Cursor getAllDataSearchSubMatch(String text) {
        return query(STARTS, null, text);
    }

    public Cursor getAllDataSearch(String text) {
        return query(CONTAINS, null, text, text);
    }

    public Cursor getAllDataSortSearchExact(String text, String sort) {
        return query(EXACT, sort, text);
    }

    public Cursor getAllDataSortSearchSemi(String text, String sort) {
        return query(STARTS, sort, text);
    }

    public Cursor getAllDataSortSearch(String text, String sort) {
        return query(CONTAINS, sort, text, text);
    }

    public Cursor getAllCategoryData(String categoryId) {
        return query(CATEGORY, null, categoryId);
    }

    public Cursor getAllCategoryDataSort(String categoryId, String sort) {
        return query(CATEGORY, sort, categoryId);
    }

    public Cursor getAllCategoryDataSearchExact(String categoryId, String text) {
        // Arguments follow the placeholders: category id first, then the text for EXACT.
        return query(IN_CATEGORY + EXACT, null, categoryId, text);
    }

    public Cursor getAllCategoryDataSearchSemi(String categoryId, String text) {
        return query(IN_CATEGORY + STARTS, null, categoryId, text);
    }

    public Cursor getAllCategoryDataSearch(String categoryId, String text) {
        // The text is passed twice for CONTAINS's two placeholders.
        return query(IN_CATEGORY + CONTAINS, null, categoryId, text, text);
    }

    public Cursor getAllCategoryDataSortSearchExact(String categoryId, String text, String sort) {
        return query(IN_CATEGORY + EXACT, sort, categoryId, text);
    }

    public Cursor getAllCategoryDataSortSearchSemi(String categoryId, String text, String sort) {
        return query(IN_CATEGORY + STARTS, sort, categoryId, text);
    }

    public Cursor getAllCategoryDataSortSearch(String categoryId, String text, String sort) {
        return query(IN_CATEGORY + CONTAINS, sort, categoryId, text, text);
    }

    /**
     * The row of one product, for its detail screen
     */
    public Cursor getProductData(String productId) {
        // product_id is TEXT and compared as a string, for example "p4".
        return query("product_id = ?", null, productId);
    }
}

package com.solberix.apptuse.backgroundtask;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solberix.apptuse.databases.DatabaseHelper;
import com.solberix.apptuse.helper.CustomLogger;
import com.solberix.apptuse.slide.ProductGridAdapterSlide;

/**
 * Get All Products from the local database into the slide grid
 */
public class GetAllProductsLocalSlide extends AsyncTask<String, String, String> {

    TextView tvNoProducts;
    Cursor productsCursor;
    ProductGridAdapterSlide productsAdapter;
    Activity activity;

    GridView gridView;

    Context context;

    /**
     * Constructor getting activity, gridview and the no-products view
     */
    public GetAllProductsLocalSlide(Activity activity, GridView gridView, TextView tvNoProducts) {
        this.activity = activity;
        this.gridView = gridView;
        this.tvNoProducts = tvNoProducts;
    }

    /**
     * Executing before doInBackground
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Calling sqlite in local to getting all products
     * Calling
     *  1. Sorting
     *  2. Search By Text
     *  3. By Category
     */
    @Override
    protected String doInBackground(String... params) {

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);

        CustomLogger.showLog("Alpha", "length of parameter : " + params.length);

        try {
            // With no params, every product is loaded. Otherwise params[0] picks the query and the
            // following entries are its arguments.
            if (params.length != 0) {
                // sort, search and category take one argument in params[1]. sortcategory,
                // sortsearch and searchcategory take two. sortsearchcategory takes three.
                if (params[0].equals("sort")) {
                    CustomLogger.showLog("hotel", "getallprod sort");
                    // Each query runs only while the database is open. Otherwise productsCursor stays null
                    // and the empty view is shown.
                    if (databaseHelper.isOpen()) {
                        productsCursor = databaseHelper.getAllHomeData(params[1]);

                    }
                }
                //search
                if (params[0].equals("search")) {

                    if (databaseHelper.isOpen()) {
                        CustomLogger.showLog("hotel", "getallprod  search ");

                        // Exact matches come first, then partial matches, then all other hits. The
                        // same product may occur in several parts of the merged cursor.
                        productsCursor = new MergeCursor(new Cursor[]{
                                databaseHelper.getAllDataSearchExact(params[1]),
                                databaseHelper.getAllDataSearchSubMatch(params[1]),
                                databaseHelper.getAllDataSearch(params[1])
                        });
                    }
                }

                //product from category
                if (params[0].equals("category")) {
                    CustomLogger.showLog("hotel", "getallprod category : " + params[1]);
                    if (databaseHelper.isOpen()) {
                        productsCursor = databaseHelper.getAllCategoryData(params[1]);

                    }
                }

                //in case of sorting by category
                if (params[0].equals("sortcategory")) {
                    CustomLogger.showLog("hotel", "getallprod  sortcategory ");
                    if (databaseHelper.isOpen()) {
                        productsCursor = databaseHelper.getAllCategoryDataSort(params[1], params[2]);

                    }
                }

                //sort by search in whole catalog
                if (params[0].equals("sortsearch")) {
                    CustomLogger.showLog("hotel", "getallprod  sortsearch ");
                    if (databaseHelper.isOpen()) {
                        // The sorted search follows the same order: exact, then semi matches, then
                        // the rest, each sorted by params[2].
                        productsCursor = new MergeCursor(new Cursor[]{
                                databaseHelper.getAllDataSortSearchExact(params[1], params[2]),
                                databaseHelper.getAllDataSortSearchSemi(params[1], params[2]),
                                databaseHelper.getAllDataSortSearch(params[1], params[2])});

                    }

                }
                //search in category
                if (params[0].equals("searchcategory")) {
                    CustomLogger.showLog("hotel", "getallprod  searchcategory : " + params[2]);
                    if (databaseHelper.isOpen()) {
						productsCursor = new MergeCursor(new Cursor[]{
							databaseHelper.getAllCategoryDataSearchExact(params[1],params[2]),
							databaseHelper.getAllCategoryDataSearchSemi(params[1],params[2]),
							databaseHelper.getAllCategoryDataSearch(params[1],params[2])});

                    }
                }

                //sort and search in category
                if (params[0].equals("sortsearchcategory")) {
                    CustomLogger.showLog("hotel", "getallprod  searchcategory : " + params[2]);
                    if (databaseHelper.isOpen()) {
						// This takes three arguments from params[1] to params[3]. A shorter array
						// throws ArrayIndexOutOfBoundsException, which the catch below logs,
						// leaving productsCursor null.
						productsCursor = new MergeCursor(new Cursor[]{
							databaseHelper.getAllCategoryDataSortSearchExact(params[1],params[2],params[3]),
							databaseHelper.getAllCategoryDataSortSearchSemi(params[1],params[2],params[3]),
							databaseHelper.getAllCategoryDataSortSearch(params[1],params[2],params[3])});

                    }
                }

            } else {
                CustomLogger.showLog("hotel", "alldata ");
                if (databaseHelper.isOpen()) {
                    productsCursor = databaseHelper.getAllProductsData();
                }

            }


        } catch (Exception e) {
            CustomLogger.showLog("hotel", "getallprod failed : " + e);

        }


        // The return value carries nothing. The cursor is handed over through productsCursor.
        return "";
    }

    /**
     * Setting data after execution
     */
    @Override
    protected void onPostExecute(String result) {

        super.onPostExecute(result);


        CustomLogger.showLog("beta", "data 1 : count " + (productsCursor == null ? 0 : productsCursor.getCount()));
        // A null cursor, including after a failed query, is treated like an empty result: the grid
        // is hidden and the no-products text is shown. No adapter takes an empty cursor, so it is
        // closed here.
        if (productsCursor == null || productsCursor.getCount() == 0) {
            if (productsCursor != null) {
                productsCursor.close();
            }

            gridView.setVisibility(View.GONE);
            tvNoProducts.setVisibility(View.VISIBLE);

        } else {

            CustomLogger.showLog("beta", "data 1 : count " + productsCursor.getCount());

            if (productsCursor == null) {
                CustomLogger.showLog("india", " data1 is null ");
            }
            if (activity == null) {
                CustomLogger.showLog("india", " activity is null ");
            }
            // Only the slide adapter is used here, whatever the grocery layout setting. The
            // adapter takes the cursor as its data source.
            productsAdapter = new ProductGridAdapterSlide(activity.getApplicationContext(), activity, productsCursor);
            tvNoProducts.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    gridView.setAdapter(productsAdapter);
                }
            });
        }


    }


}

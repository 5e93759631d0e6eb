/*
 * Loads products from the local database off the UI thread and shows them in a GridView.
 * doInBackground picks a DatabaseHelper query from the mode in params[0], using the later entries
 * as its arguments, or fetches all products when no params are given. It stores the result in the
 * productsCursor field. onPostExecute then either shows the no-products text or builds a grocery
 * or grid adapter over the cursor and sets it on the grid. Query errors are logged and leave the
 * cursor null, which shows the same no-products text as an empty result.
 */
package com.solberix.apptuse.backgroundtask;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solberix.apptuse.adapter.ProductGridAdapter;
import com.solberix.apptuse.adapter.ProductGroceryAdapter;
import com.solberix.apptuse.databases.DatabaseHelper;
import com.solberix.apptuse.helper.CustomLogger;
import com.solberix.apptuse.staticconstant.StaticConstant;

public class GetAllProductsLocal extends AsyncTask<String, String, String> {

	TextView tvNoProducts;
	/**
	 * AsyncTask runs onPostExecute only after doInBackground returns, so this field is handed over
	 * between threads, never used by both at once.
	 */
	Cursor productsCursor;
    ProductGridAdapter productGridAdapter;
    ProductGroceryAdapter productGroceryAdapter;
	Activity activity;

	GridView gridView;

	Context context;

	public GetAllProductsLocal(Activity activity, GridView gridView, TextView tvNoProducts) {
		this.activity = activity;
		this.gridView = gridView;
		this.tvNoProducts = tvNoProducts;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();


	}

	@Override
	protected String doInBackground(String... params) {


		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);

		CustomLogger.showLog("Alpha", "length of parameter : "+ params.length);


		try {
			// An empty params array loads every product. Any call with params needs a mode string
			// in params[0].
			if (params.length != 0) {

				// Modes are matched by exact string, so an unknown mode matches none of the checks
				// and leaves the cursor null.
				if (params[0].equals("sort")) {


					CustomLogger.showLog("hotel", "getallprod sort");
					// Each query runs only while the database is open. Otherwise productsCursor stays null
					// and onPostExecute shows the no-products view.
					if (databaseHelper.isOpen()) {
						// The sort, search and category modes use params[1]. The sortcategory,
						// sortsearch and searchcategory modes also need params[2], and
						// sortsearchcategory needs params[3].
						productsCursor = databaseHelper.getAllHomeData(params[1]);
					}
				}
				//search
				if (params[0].equals("search")) {

					if (databaseHelper.isOpen()) {
						CustomLogger.showLog("hotel", "getallprod  search ");
						// Exact matches first, then partial matches, then the rest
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
						// Merged in the same three-part order as the search branch, so when an id
						// repeats across the parts, ProductGridAdapter keeps the row from the
						// earliest part.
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
								databaseHelper.getAllCategoryDataSearchExact(params[1], params[2]),
								databaseHelper.getAllCategoryDataSearchSemi(params[1], params[2]),
								databaseHelper.getAllCategoryDataSearch(params[1], params[2])});
					}
				}

				//sort and search in category
				if (params[0].equals("sortsearchcategory")) {
					CustomLogger.showLog("hotel", "getallprod  searchcategory : " + params[2]);
					if (databaseHelper.isOpen()) {
						// Each query takes three arguments, so a call with fewer than four params
						// throws ArrayIndexOutOfBoundsException, which the catch logs, leaving the
						// cursor null.
						productsCursor = new MergeCursor(new Cursor[]{
								databaseHelper.getAllCategoryDataSortSearchExact(params[1], params[2], params[3]),
								databaseHelper.getAllCategoryDataSortSearchSemi(params[1], params[2], params[3]),
								databaseHelper.getAllCategoryDataSortSearch(params[1], params[2], params[3])});
					}
				}

			} else {

				CustomLogger.showLog("hotel", "alldata ");
				if (databaseHelper.isOpen()) {
					productsCursor = databaseHelper.getAllProductsData();
				}

			}


		}
		catch (Exception e) {
			// Any failure here, such as a missing argument or a null params[0], is only logged,
			// and onPostExecute still runs.
			CustomLogger.showLog("hotel", "getallprod failed : " + e);
		}


		// The result is unused. The cursor reaches onPostExecute through the productsCursor field.
		return "";
	}


	@Override
	protected void onPostExecute(String result) {


		super.onPostExecute(result);
		// onPostExecute runs on the UI thread, so the views are updated directly here.
		CustomLogger.showLog("beta", "data 1 : count " + (productsCursor == null ? 0 : productsCursor.getCount()));
		// A null or empty cursor hides the grid and shows the no-products text instead. No adapter
		// takes an empty cursor, so it is closed here.
		if (productsCursor == null || productsCursor.getCount() == 0) {
			if (productsCursor != null) {
				productsCursor.close();
			}

			gridView.setVisibility(View.GONE);
			tvNoProducts.setVisibility(View.VISIBLE);

		} else {

			CustomLogger.showLog("beta", "data 1 : count " + productsCursor.getCount());

			if(productsCursor==null){
				CustomLogger.showLog("india", " data1 is null ");
			}
			if(activity == null){
				CustomLogger.showLog("india", " activity is null ");
			}


            CustomLogger.showLog("grocery_layout", ":" + StaticConstant.grocery_layout);
            // The grocery adapter is used only when StaticConstant.grocery_layout equals "1". Any
            // other value uses ProductGridAdapter.
            if(StaticConstant.grocery_layout.contentEquals("1")) {
                productGroceryAdapter = new ProductGroceryAdapter(activity.getApplicationContext(), activity, productsCursor);
                tvNoProducts.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // onPostExecute already runs on the UI thread, so runOnUiThread runs this runnable
                // immediately instead of posting it.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        gridView.setAdapter(productGroceryAdapter);
                    }
                });
            }else {
                // ProductGridAdapter reads and closes the cursor in its constructor, so
                // productsCursor must not be used after this call.
                productGridAdapter = new ProductGridAdapter(activity.getApplicationContext(), activity, productsCursor);
                tvNoProducts.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        gridView.setAdapter(productGridAdapter);
                    }
                });
            }

		}


	}


}

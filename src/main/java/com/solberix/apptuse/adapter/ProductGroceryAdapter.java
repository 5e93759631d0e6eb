package com.solberix.apptuse.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

/**
 * Product grid of the grocery layout: its rows are list rows whatever DisplayTypeValue says
 */
public class ProductGroceryAdapter extends ProductGridAdapter {

    public ProductGroceryAdapter(Context context, Activity activity, Cursor product) {
        super(context, activity, product);
        displayType = 16;
    }
}

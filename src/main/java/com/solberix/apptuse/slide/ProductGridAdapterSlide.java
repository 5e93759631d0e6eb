/*
 * Adds nothing to ProductGridAdapter. Its own class lets code and tests tell the slide grid apart
 * by its adapter type.
 */
package com.solberix.apptuse.slide;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.solberix.apptuse.adapter.ProductGridAdapter;

/**
 * The product grid of the slide loader
 */
public class ProductGridAdapterSlide extends ProductGridAdapter {

    public ProductGridAdapterSlide(Context context, Activity activity, Cursor product) {
        super(context, activity, product);
    }
}

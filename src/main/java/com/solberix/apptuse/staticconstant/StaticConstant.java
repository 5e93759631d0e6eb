package com.solberix.apptuse.staticconstant;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * App-wide constants and the image loader
 */
public class StaticConstant {
    /**
     * "1" shows the grocery layout
     */
    public static String grocery_layout = "0";

    public static Picasso getInstance(Context context) {
        return Picasso.with(context);
    }

    public static class ColorConfig {
        public static String tintedColor = "#C62828";
    }
}

/*
 * Both typefaces are created once, when the class is first used, and every caller shares them.
 */
package com.solberix.apptuse.staticconstant;

import android.graphics.Typeface;

/**
 * The typefaces of the product rows
 */
public class FontStyle {
    public static Typeface lightFont = Typeface.create("sans-serif-light", Typeface.NORMAL);
    public static Typeface mediumFont = Typeface.create("sans-serif-medium", Typeface.NORMAL);
}

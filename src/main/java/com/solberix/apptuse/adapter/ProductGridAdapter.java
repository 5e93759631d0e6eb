/*
 * Builds the product grid cells for a GridView from a database cursor of products. The cursor
 * constructor copies each row into a Products object, closes the cursor and drops later rows whose
 * product id was already seen, so the adapter owns the cursor once it is constructed. getView
 * inflates one of three layouts, chosen by the stored "DisplayTypeValue" preference, and caches
 * the child views in a Holder set as the view's tag. It rebinds name, prices, currency and image
 * on every call. A tap on a cell records an analytics event and, when LoadActivity holds a bundle,
 * opens the product through LoadActivity.individualFragment with the position and product id.
 */
package com.solberix.apptuse.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solberix.apptuse.LoadActivity;
import com.solberix.apptuse.R;
import com.solberix.apptuse.UIApplication;
import com.solberix.apptuse.helper.CustomLogger;
import com.solberix.apptuse.helper.PreferenceHelper;
import com.solberix.apptuse.pojo.Products;
import com.solberix.apptuse.staticconstant.FontStyle;
import com.solberix.apptuse.staticconstant.StaticConstant;
import com.solberix.apptuse.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * All Products Grid Adapter
 */
public class ProductGridAdapter extends BaseAdapter {
    /**
     * Holder of the cell being bound. It is reassigned on each getView call, so it only refers to
     * the current cell during that call.
     */
    Holder holder;
    /**
     * Context
     **/
    Context context;

    /**
     * Activity
     **/
    private Activity activity;


    /**
     * ArrayList of all products data
     */
    ArrayList<Products> productArrayTemp = new ArrayList<Products>();
    /**
     * Product of the most recently bound or tapped row. It is shared across all cells, which is
     * why the click handler looks the product up again by position instead of reading this field.
     */
    Products productsData;
    /**
     * Read once in the cursor constructor. The values 15, 16 and 17 each pick a layout in getView.
     */
    int displayType;
    /**
     * PreferenceHelper Object
     **/
    PreferenceHelper preferenceHelper;
    /**
     * Products actually shown, in cursor order with duplicate ids removed. getCount and getView
     * index into this list.
     */
    ArrayList<Products> productArray = new ArrayList<Products>();
    private Cursor productsCursor;
    private String symbol = "";
    private String currencyCode;
    /**
     * Static, so every constructor call replaces the inflater used by all instances of this
     * adapter.
     */
    private static LayoutInflater inflater = null;

    /**
     * Initialising Layout Inflater, Context and Activity
     */
    public ProductGridAdapter(Context context, Activity activity) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.activity = activity;

    }

    /**
     * Initialising Layout Inflater, Activity and PreferenceHelper, reading products from the cursor
     */
    public ProductGridAdapter(Context context, Activity activity, Cursor product) {
        CustomLogger.showLog("india", " inside progridadapter..(cursor context) ");
        inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

        this.productsCursor = product;
        if (productsCursor != null) {

            // Columns are read by index, so the query behind this cursor must put the id at 1,
            // name at 2, description at 3, image at 4, price at 6, special price at 7 and the call
            // flag at 16.
            if (productsCursor.moveToFirst()) {
                do {
                    Products products = new Products();
                    products.setProductId(productsCursor.getString(1));
                    products.setProductName(productsCursor.getString(2));
                    products.setProductDesc(productsCursor.getString(3));
                    products.setProductPrice(productsCursor.getString(6));
                    products.setProductSpecialPrice(productsCursor.getString(7));
                    products.setProductImage(productsCursor.getString(4));
                    products.setCallflag(productsCursor.getString(16));


                    productArrayTemp.add(products);
                } while (productsCursor.moveToNext());
            }
            // The cursor is closed as soon as it is copied, so callers must not use it after
            // constructing the adapter.
            productsCursor.close();
        }
        // Keep only the first occurrence of each product id
        Set<String> set = new HashSet<String>();
        // Set.add returns false for an id already present. With a merged cursor giving ids 5, 5,
        // 8, the list becomes 5, 8, so a row keeps the position of its earliest appearance.
        for (Products items : productArrayTemp) {
            if (set.add(items.getProductId()))
                productArray.add(items);
        }
        this.activity = activity;
        preferenceHelper = new PreferenceHelper(context);

        // Integer.parseInt throws NumberFormatException when the stored value is not a number, so
        // this preference must hold an integer before the adapter is built.
        displayType = Integer.parseInt(preferenceHelper.getPreference("DisplayTypeValue"));
        CustomLogger.showLog("beta", "data 1 : countjoljol " + productArray.size());
    }

    /**
     * Getting product array length
     */
    @Override
    public int getCount() {
        return productArray.size();
    }

    /**
     * Set value in each field of grid
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        CustomLogger.showLog("Alpha ", "getView() + position : " + position);
        // A fresh cell is inflated only when the grid has no view to recycle. Recycled views
        // already carry their Holder as the tag.
        if (vi == null) {
            holder = new Holder();
            switch (displayType) {
                case 15:
                    vi = inflater.inflate(R.layout.crow_grid_product_single, parent, false);
                    break;
                case 16:
                    vi = inflater.inflate(R.layout.crow_grid_listview_single_home_, parent, false);
                    break;
                case 17: {
                    vi = inflater.inflate(R.layout.crow_grid_product_single_picture, parent, false);
                    holder.customrelative = vi
                            .findViewById(R.id.customrelativelayoutiner);

                    // Make the picture cell square, as high as the screen is wide
                    DisplayMetrics displaymetrics = context.getResources()
                            .getDisplayMetrics();
                    // Example: on a screen 1080 pixels wide, the picture container gets a height
                    // of 1080 pixels.
                    int width = displaymetrics.widthPixels;
                    android.view.ViewGroup.LayoutParams params = holder.customrelative
                            .getLayoutParams();
                    params.height = width;
                    holder.customrelative.setLayoutParams(params);

                    break;

                }
            }

            // These lookups rely on every layout chosen above containing the same view ids.
            holder.tvProductName = vi.findViewById(R.id.tvProductName);
            holder.tvProductName.setTypeface(FontStyle.lightFont);

            holder.ivProduct = vi.findViewById(R.id.ivProduct);

            holder.tvProductPrice = vi.findViewById(R.id.tvProductPrice);
            holder.tvProductPrice.setTypeface(FontStyle.lightFont);
            holder.tvProductSpecialPrice = vi.findViewById(R.id.tvProductSpecialPrice);
            holder.tvProductSpecialPrice.setTypeface(FontStyle.mediumFont);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // tintedColor must be a valid color string such as #RRGGBB.
            holder.tvProductSpecialPrice.setTextColor(Color.parseColor(StaticConstant.ColorConfig.tintedColor));

            holder.tvProductid = vi.findViewById(R.id.tvProductId);

            holder.tvCurrency = vi.findViewById(R.id.tvCurrencySymbolProduct);
            holder.tvCurrency.setTypeface(FontStyle.lightFont);
            holder.tvCurrencySpecial = vi.findViewById(R.id.tvCurrencySymbolProduct2);
            holder.tvCurrencySpecial.setTypeface(FontStyle.mediumFont);
            holder.tvCurrencySpecial.setTextColor(Color.parseColor(StaticConstant.ColorConfig.tintedColor));

            holder.progressBar = vi.findViewById(R.id.progressbr);
            vi.setTag(holder);
        } else {
            holder = (Holder) vi.getTag();
        }
        productsData = productArray.get(position);

        holder.tvProductName.setText(productsData.getProductName());

        String currency = Utils.getCurrency(context);
        // For INR the symbol views are left untouched and keep the text from the layout or from an
        // earlier binding of a recycled cell.
        if (!(currency.equalsIgnoreCase("INR"))) {
            holder.tvCurrency.setText(currency);
            holder.tvCurrencySpecial.setText(currency);
        }
        String callFlag = productsData.getCallflag();

        // The price is withheld only when the callforPricing preference is the string "true" and
        // this product's call flag is "1". The price view then shows a dash, and both currency
        // views and the special price are hidden.
        if (preferenceHelper.getPreference("callforPricing").equals("true") && callFlag.equals("1")) {
            holder.tvProductPrice.setText("-");
            // Strike-through is cleared because a recycled cell may still carry it from a product
            // with a special price.
            holder.tvProductPrice
                    .setPaintFlags(holder.tvProductPrice.getPaintFlags()
                            & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvCurrency.setVisibility(View.GONE);
            holder.tvCurrencySpecial.setVisibility(View.GONE);
            holder.tvProductSpecialPrice.setVisibility(View.GONE);

        } else {

            // All four views are made visible again because a recycled cell may have had them
            // hidden by the call-for-pricing branch.
            holder.tvCurrencySpecial.setVisibility(View.VISIBLE);
            holder.tvCurrency.setVisibility(View.VISIBLE);
            holder.tvProductPrice.setVisibility(View.VISIBLE);
            holder.tvProductSpecialPrice.setVisibility(View.VISIBLE);

            // A non-empty special price strikes through the regular price and shows the special
            // one. For example, price 500 with special 450 shows 500 struck through beside 450. An
            // empty string shows only the regular price.
            if (productsData.getProductSpecialPrice().length() != 0) {
                holder.tvProductPrice.setText("" + productsData.getProductPrice());

                holder.tvProductPrice
                        .setPaintFlags(holder.tvProductPrice.getPaintFlags()
                                | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvCurrencySpecial.setVisibility(View.VISIBLE);

                holder.tvProductSpecialPrice.setVisibility(View.VISIBLE);
                holder.tvProductSpecialPrice.setText("" + productsData.getProductSpecialPrice());
            } else {
                holder.tvProductPrice.setText("" + productsData.getProductPrice());
                holder.tvProductPrice
                        .setPaintFlags(holder.tvProductPrice.getPaintFlags()
                                & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvCurrencySpecial.setVisibility(View.GONE);

                holder.tvProductSpecialPrice.setVisibility(View.GONE);
            }

        }

        //Load product image, or the placeholder when there is none
        final String imageUri = productsData.getProductImage();
        CustomLogger.showLog("SQL", "url to load data  : " + imageUri);
        try {
            if (!TextUtils.isEmpty(imageUri)) {
                StaticConstant.getInstance(context).load(imageUri).fit().centerInside()
                        .into(holder.ivProduct);
                // The progress bar is hidden as soon as the load is requested, not when the image
                // arrives.
                holder.progressBar.setVisibility(View.INVISIBLE);
            } else {
                StaticConstant.getInstance(context).load(R.drawable.ic_placeholder).into(holder.ivProduct);
                holder.progressBar.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // The progress bar stays visible only if starting the load threw.
            holder.progressBar.setVisibility(View.VISIBLE);
        }
        holder.tvProductid.setText(productsData.getProductId());


        // A new listener is set on every bind, replacing the one left from the cell's previous
        // position.
        vi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-read by the captured position, because by now productsData holds whichever
                // row was bound last.
                productsData = productArray.get(position);
                Bundle b = new Bundle();
                b.putInt("position", position);
                b.putString("product_Id", productsData.getProductId());
                UIApplication.gAnalytics.sendGenericEvent("HomeScreen", 
                		"view", "product : " + productsData.getProductName());
                // Navigation happens only while LoadActivity holds a bundle. Without one, the tap
                // only records the analytics event.
                if (LoadActivity.getBundle() != null) {
                    //if product from within category

                    if (LoadActivity.getBundle().containsKey("category")) {
                        b.putString("category", "category");
                        b.putInt("category_id", LoadActivity.getBundle().getInt("category_id"));
                        b.putString("name", LoadActivity.getBundle().getString("name"));
                        b.putString("variantIdF", "-1");
                    }
                    LoadActivity.individualFragment(b);
                }
            }
        });

        return vi;
    }

    /**
     * Returns the position itself
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Returns the position as item id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holder Class
     **/
    private class Holder {
        ProgressBar progressBar;
        TextView tvProductName, tvProductPrice, tvProductSpecialPrice, tvProductid;
        ImageView ivProduct;
        TextView tvCurrency, tvCurrencySpecial;

        /**
         * Set only for display type 17, so it is null in holders for the other layouts.
         */
        RelativeLayout customrelative;

    }

}

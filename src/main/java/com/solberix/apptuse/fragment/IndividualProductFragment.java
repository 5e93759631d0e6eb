/*
 * Shows one product's detail. It reads the row whose product_id equals the product_Id argument and
 * copies its name, description, price and special price into the inflated view.
 */
package com.solberix.apptuse.fragment;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solberix.apptuse.R;
import com.solberix.apptuse.databases.DatabaseHelper;

/**
 * The detail screen of the product whose id the arguments carry as product_Id
 */
public class IndividualProductFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        // getArguments must hold product_Id, which the caller has to set before the fragment is
        // added.
        Cursor product = DatabaseHelper.getInstance(getActivity())
                .getProductData(getArguments().getString("product_Id"));
        // Columns as in the products table: 2 name, 3 description, 6 price, 7 special price
        if (product.moveToFirst()) {
            ((TextView) view.findViewById(R.id.tvProductName)).setText(product.getString(2));
            ((TextView) view.findViewById(R.id.tvProductDesc)).setText(product.getString(3));
            ((TextView) view.findViewById(R.id.tvProductPrice)).setText(product.getString(6));
            ((TextView) view.findViewById(R.id.tvProductSpecialPrice)).setText(product.getString(7));
        }
        // Closed whether or not a row matched; when none matched, the view keeps the layout's own
        // texts.
        product.close();
        return view;
    }
}

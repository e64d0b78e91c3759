/*
 * A lazily created singleton with two helpers: one reads an asset file as text and the other
 * builds a Branch from string resources. readBranchConfig fills all three ID fields from the dev,
 * acc or pro resource group, chosen by the server_type string.
 */
package com.elmetra.smart.tv.utils;

import android.content.Context;

import com.elmetra.smart.tv.CustomApplication;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.entity.Branch;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PullUtils {
    public static PullUtils pullUtils;

    /**
     * Created on first call and reused afterwards.
     */
    public static PullUtils getInstance(){
        if(pullUtils==null){
            pullUtils=new PullUtils();
        }
        return pullUtils;
    }

    /**
     * Any failure, such as a missing asset, is printed and yields "".
     */
    String readFromAssets(String fileName) {
        String txt = "";
        try {
            InputStream is = CustomApplication.getContext().getAssets().open(fileName);
            txt = readTextFrom(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return txt;
    }

    /**
     * Decodes with the platform default charset. readLine strips line endings and each line is
     * given a "\n", so "a\r\nb" becomes "a\nb\n".
     */
    private static String readTextFrom(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    public Branch readBranchConfig() {
        Context mContext = CustomApplication.getContext();
        Branch branch = new Branch();
        String server_type = mContext.getResources().getString(
                R.string.server_type);
        // A substring test, with "dev" checked before "acc". A value containing both picks dev,
        // and any value containing neither falls through to the pro IDs.
        if (server_type.contains("dev")) {
            branch.Product_Sum = mContext.getResources().getString(R.string.product_id_dev);
            branch.Device_Sum = mContext.getResources().getString(R.string.category_id_dev);
            branch.Channel_Num = mContext.getResources().getString(R.string.channel_id_dev);
        } else if (server_type.contains("acc")) {
            branch.Product_Sum = mContext.getResources().getString(R.string.product_id_acc);
            branch.Device_Sum = mContext.getResources().getString(R.string.category_id_acc);
            branch.Channel_Num = mContext.getResources().getString(R.string.channel_id_acc);
        } else {
            branch.Product_Sum = mContext.getResources().getString(R.string.product_id_pro);
            branch.Device_Sum = mContext.getResources().getString(R.string.category_id_pro);
            branch.Channel_Num = mContext.getResources().getString(R.string.channel_id_pro);
        }
        return branch;
    }
}

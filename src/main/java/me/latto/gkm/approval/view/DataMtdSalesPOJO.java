/*
 * Gson reads the "result" array into DataMtdSales rows. getResult hands back that list, which is
 * null when the key is absent and empty when the array is.
 */
package me.latto.gkm.approval.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.latto.gkm.approval.model.DataMtdSales;

/**
 * The dashboard API's reply: its rows under "result".
 */
public class DataMtdSalesPOJO {

    @SerializedName("result")
    @Expose
    private List<DataMtdSales> result;

    public List<DataMtdSales> getResult() {
        return result;
    }
}

/*
 * The "result" array becomes a list of DataSales profiles. Callers taking the first row must
 * handle a null or empty list.
 */
package me.latto.gkm.approval.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.latto.gkm.approval.model.DataSales;

/**
 * The dashboard API's reply: its rows under "result".
 */
public class DataSalesPOJO {

    @SerializedName("result")
    @Expose
    private List<DataSales> result;

    public List<DataSales> getResult() {
        return result;
    }
}

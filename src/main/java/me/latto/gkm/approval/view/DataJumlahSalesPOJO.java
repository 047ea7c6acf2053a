/*
 * Gson turns the top-level "result" array into DataJumlahSales rows. getResult returns that list
 * as parsed: possibly empty, and null when the key is missing.
 */
package me.latto.gkm.approval.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.latto.gkm.approval.model.DataJumlahSales;

/**
 * The dashboard API's reply: its rows under "result".
 */
public class DataJumlahSalesPOJO {

    @SerializedName("result")
    @Expose
    private List<DataJumlahSales> result;

    public List<DataJumlahSales> getResult() {
        return result;
    }
}

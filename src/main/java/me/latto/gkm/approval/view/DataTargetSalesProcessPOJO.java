/*
 * Gson fills the list from the "result" array with one DataTargetSalesProcess per target.
 * getResult may return null or an empty list.
 */
package me.latto.gkm.approval.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.latto.gkm.approval.model.DataTargetSalesProcess;

/**
 * The dashboard API's reply: its rows under "result".
 */
public class DataTargetSalesProcessPOJO {

    @SerializedName("result")
    @Expose
    private List<DataTargetSalesProcess> result;

    public List<DataTargetSalesProcess> getResult() {
        return result;
    }
}

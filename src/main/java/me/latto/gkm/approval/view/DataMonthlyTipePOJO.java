/*
 * The "result" array is deserialized into DataMonthlyTipe rows, one per card. getResult is null if
 * the reply lacks the key.
 */
package me.latto.gkm.approval.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.latto.gkm.approval.model.DataMonthlyTipe;

/**
 * The dashboard API's reply: its rows under "result".
 */
public class DataMonthlyTipePOJO {

    @SerializedName("result")
    @Expose
    private List<DataMonthlyTipe> result;

    public List<DataMonthlyTipe> getResult() {
        return result;
    }
}

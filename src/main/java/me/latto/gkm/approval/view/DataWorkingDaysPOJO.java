/*
 * The "result" array is parsed into DataWorkingDays rows. getResult returns the list unchanged,
 * null if the key is missing.
 */
package me.latto.gkm.approval.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.latto.gkm.approval.model.DataWorkingDays;

/**
 * The dashboard API's reply: its rows under "result".
 */
public class DataWorkingDaysPOJO {

    @SerializedName("result")
    @Expose
    private List<DataWorkingDays> result;

    public List<DataWorkingDays> getResult() {
        return result;
    }
}

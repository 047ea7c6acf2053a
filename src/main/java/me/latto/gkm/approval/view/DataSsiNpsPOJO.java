/*
 * The "result" array is parsed into DataSSINPS rows and returned as is. The list is null when the
 * reply has no such key.
 */
package me.latto.gkm.approval.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.latto.gkm.approval.model.DataSSINPS;

/**
 * The dashboard API's reply: its rows under "result".
 */
public class DataSsiNpsPOJO {

    @SerializedName("result")
    @Expose
    private List<DataSSINPS> result;

    public List<DataSSINPS> getResult() {
        return result;
    }
}

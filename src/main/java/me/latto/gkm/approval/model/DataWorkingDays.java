package me.latto.gkm.approval.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Working days of a month: today's date, the days elapsed and the days in all.
 */
public class DataWorkingDays {

    @SerializedName("today")
    @Expose
    private String today;

    @SerializedName("total_hari_berjalan")
    @Expose
    private int totalHariBerjalan;

    @SerializedName("total_hari")
    @Expose
    private int totalHari;

    public String getToday() {
        return today;
    }

    public int getTotalHariBerjalan() {
        return totalHariBerjalan;
    }

    public int getTotalHari() {
        return totalHari;
    }
}

package me.latto.gkm.approval.view;

/**
 * Reply of a dashboard call that BaseApiService declares and the app never makes.
 */
public class DataDailySalesPOJO {
}

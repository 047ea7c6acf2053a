package me.latto.gkm.approval.util;

import me.latto.gkm.approval.apihelper.UtilsApi;

/**
 * Base of the PHP backend, ending in "/": the dashboard API's host (UtilsApi.ip) unless the system
 * property gkm.server points it at another address (the stand-in backend in tests and in the start
 * command).
 */
public class Server {
    public static final String URL = System.getProperty("gkm.server", "https://" + UtilsApi.ip + "/");
}

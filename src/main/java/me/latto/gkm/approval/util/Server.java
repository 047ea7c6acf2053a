package me.latto.gkm.approval.util;

/**
 * Base of the PHP backend, ending in "/". The system property gkm.server points it at another
 * address (the stand-in backend in tests and in the start command).
 */
public class Server {
    public static final String URL = System.getProperty("gkm.server", "https://ops.example/");
}

package me.latto.gkm.approval.apihelper;

import me.latto.gkm.approval.util.Server;

public class UtilsApi {

    public static final String ip = "ops.example";
    /**
     * The trailing slash is required so relative paths like "login.php" resolve under dashboard/.
     * It lies under Server.URL, so the same setting points both at one backend.
     */
    public static final String BASE_URL_API = Server.URL+"dashboard/";

    // Builds the Retrofit client for the dashboard API
    public static BaseApiService getAPIService(){
        return RetrofitClient.getClient(BASE_URL_API).create(BaseApiService.class);
    }
}

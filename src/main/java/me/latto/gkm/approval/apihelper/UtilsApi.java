package me.latto.gkm.approval.apihelper;

public class UtilsApi {

    public static final String ip = "ops.example";
    /**
     * The trailing slash is required so relative paths like "login.php" resolve under dashboard/.
     */
    public static final String BASE_URL_API = "https://"+ip+"/dashboard/";

    // Builds the Retrofit client for the dashboard API
    public static BaseApiService getAPIService(){
        return RetrofitClient.getClient(BASE_URL_API).create(BaseApiService.class);
    }
}

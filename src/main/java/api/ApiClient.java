package api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.zalvovel.greetings.utils.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;





import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one shared Retrofit, built once in the static block, and creates GreetingsApi proxies
 * from it.
 */
public final class ApiClient {

    /**
     * The one API host setting: every endpoint path of GreetingsApi is resolved against it. The
     * system property "api_base_url" overrides the default (runs and tests point it at the
     * content server on this machine, e.g. http://127.0.0.1:8080/).
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    public static final Retrofit retrofit;

    public static String getBaseUrl() {
        return System.getProperty("api_base_url", DEFAULT_BASE_URL);
    }

    static {
        // Timeouts are 15 s to connect and 30 s each for reads and writes.

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(new ApiInterceptor())
                .build();
        Gson gson = new Gson();

        // The base URL must end in '/', else build() throws and ApiClient fails to initialize.
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Android's default callback executor: results are delivered on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static GreetingsApi createGreetingsApi() {
        // Each call returns a new proxy, and all of them share the same Retrofit.
        return ApiClient.retrofit.create(GreetingsApi.class);
    }

    /**
     * Returns true only for HTTP 200. Any other status removes the saved access token, refresh
     * token and login flag. An IOException propagates and leaves storage untouched.
     */
    public static boolean refreshSession() throws IOException {
        URL url = new URL(getBaseUrl() + "app/");
        String refreshToken = MyApplication.instance2.getPreferenceString("refreshToken");

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // The refresh token travels in the Authorization header. The request body is empty.
            conn.setRequestProperty("Authorization", "Bearer " + refreshToken);
            conn.setDoOutput(true);

            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            try {
                wr.flush();
            } finally {
                wr.close();
            }

            int status = conn.getResponseCode();
            if (status == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                try {
                    String inputLine;
                    StringBuffer response = new StringBuffer();
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                } finally {
                    in.close();
                }
                return true;
            }
            // A 401 only adds a log line and then gets the same clearing as every other non-200
            // status.
            if (status == 401) {
                Log.d("status", "APIInterceptor 401 inside refresh token else if");
            }
            MyApplication.instance2.removeSavedItem("accessToken");
            MyApplication.instance2.removeSavedItem("refreshToken");
            MyApplication.instance2.removeSavedItem("isUserLogin");
            return false;
        } finally {
            conn.disconnect();
        }
    }
}

package api;

import android.util.Log;

import com.zalvovel.greetings.utils.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the saved access token with every API request. A 401 answer refreshes the session through
 * ApiClient.refreshSession() and, when that succeeds, sends the request once more.
 */
public final class ApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = withToken(chain.request());
        Response response = chain.proceed(request);
        if (response.code() == 401) {
            Log.d("status", "APIInterceptor 401");
            if (ApiClient.refreshSession()) {
                response.close();
                response = chain.proceed(withToken(chain.request()));
            }
        }
        return response;
    }

    private static Request withToken(Request request) {
        String accessToken = MyApplication.instance2 == null ? ""
                : MyApplication.instance2.getPreferenceString("accessToken");
        if (accessToken == null || accessToken.isEmpty()) {
            return request;
        }
        return request.newBuilder().header("Authorization", "Bearer " + accessToken).build();
    }
}

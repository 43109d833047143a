package api;

import android.util.Log;

import com.google.gson.Gson;
import com.zalvovel.greetings.utils.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import rest.CallAdapter;
import rest.DefaultCallAdapterFactory;
import rest.DefaultConverters;
import rest.Java8CallAdapterFactory;
import rest.Java8ConverterFactory;
import rest.Platform;
import rest.RestClient;
import rest.ServiceInvocationHandler;

import adapter.CustomCallAdapterFactory;

import converter.JsonConverterFactory;

import http.HttpAddress;
import http.HttpClient;

import httputil.Durations;

/**
 * Holds one shared RestClient, built once in the static block, and creates GreetingsApi proxies
 * from it.
 */
public final class ApiClient {

    public static final RestClient retrofit;

    static {
        HttpClient.Builder okHttpClient = new HttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Timeouts are 15 s to connect and 30 s each for reads and writes.
        okHttpClient.connectTimeout = Durations.checkDuration(15L, unit);
        okHttpClient.readTimeout = Durations.checkDuration(30L, unit);
        okHttpClient.writeTimeout = Durations.checkDuration(30L, unit);
        okHttpClient.interceptors.add(new ApiInterceptor());

        Platform platform = Platform.current;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        HttpAddress.Builder urlBuilder = new HttpAddress.Builder();
        urlBuilder.parse(null, "https://backend.example/app//");
        HttpAddress baseUrl = urlBuilder.build();
        List<String> pathSegments = baseUrl.pathSegments;
        // The base URL must end in '/', which parses to an empty last segment. Otherwise the
        // exception escapes the static block and ApiClient fails to initialize.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        callAdapterFactories.add(new CustomCallAdapterFactory());
        Gson gson = new Gson();
        converterFactories.add(new JsonConverterFactory(gson));

        HttpClient client = new HttpClient(okHttpClient);
        Executor callbackExecutor = platform.defaultCallbackExecutor();
        // Default call adapters go after the custom ones, converters around the custom ones.
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        DefaultCallAdapterFactory defaultFactory = new DefaultCallAdapterFactory(callbackExecutor);
        // Kept as 1 or 0 so it also sizes the converter list: built-in, custom, then the Java 8
        // factory if present. One JSON factory with Java 8 types gives a capacity of 3.
        int java8 = platform.hasJava8Types ? 1 : 0;
        adapterFactories.addAll(java8 != 0
                ? Arrays.asList(new CallAdapter.Factory[]{Java8CallAdapterFactory.INSTANCE, defaultFactory})
                : Collections.singletonList(defaultFactory));
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + java8);
        converters.add(new DefaultConverters());
        converters.addAll(converterFactories);
        converters.addAll(java8 != 0 ? Collections.singletonList(Java8ConverterFactory.INSTANCE) : Collections.emptyList());
        retrofit = new RestClient(client, baseUrl, Collections.unmodifiableList(converters),
                Collections.unmodifiableList(adapterFactories), callbackExecutor);
    }

    public static GreetingsApi createGreetingsApi() {
        RestClient client = ApiClient.retrofit;
        // Always true for GreetingsApi. Proxy.newProxyInstance below accepts only interfaces.
        if (!GreetingsApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Rejects generic service interfaces, including inherited ones.
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(GreetingsApi.class);
        // Breadth-first walk over GreetingsApi and all its superinterfaces. The first one that
        // declares type parameters aborts the walk, and the message names it.
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != GreetingsApi.class) {
                    message.append(" which is an interface of ");
                    message.append(GreetingsApi.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // Eager validation parses each abstract method now, so annotation errors surface here
        // rather than on the first call. Static methods are skipped, and so are default methods
        // where Java 8 types exist.
        if (client.validateEagerly) {
            Platform platform = Platform.current;
            for (Method method : GreetingsApi.class.getDeclaredMethods()) {
                if (!(platform.hasJava8Types && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    client.loadServiceMethod(method);
                }
            }
        }
        // Each call returns a new proxy, and all of them share the same RestClient.
        return (GreetingsApi) Proxy.newProxyInstance(GreetingsApi.class.getClassLoader(),
                new Class[]{GreetingsApi.class}, new ServiceInvocationHandler(client));
    }

    /**
     * Returns true only for HTTP 200. Any other status removes the saved access token, refresh
     * token and login flag. An IOException propagates and leaves storage untouched.
     */
    public static boolean refreshSession() throws IOException {
        URL url = new URL("https://backend.example/app//");
        String refreshToken = MyApplication.storage.getSavedItem("refreshToken");

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        // The refresh token travels in the Authorization header. The request body is empty.
        conn.setRequestProperty("Authorization", "Bearer " + refreshToken);
        conn.setDoOutput(true);

        OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
        wr.flush();

        int status = conn.getResponseCode();
        if (status == 200) {
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
            return true;
        }
        // A 401 only adds a log line and then gets the same clearing as every other non-200
        // status.
        if (status == 401) {
            Log.d("status", "APIInterceptor 401 inside refresh token else if");
        }
        MyApplication.storage.removeSavedItem("accessToken");
        MyApplication.storage.removeSavedItem("refreshToken");
        MyApplication.storage.removeSavedItem("isUserLogin");
        return false;
    }
}

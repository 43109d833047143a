/*
 * Builds a GET URL from a base and query parameters, then sends it over HTTPS with fixed timeouts
 * and the stored headers. It returns the status code together with the body read as UTF-8 text.
 * appendQuery is static and can be used alone. execute calls it first, opens the connection and
 * reads the whole stream, then closes the stream and the connection whether or not the request
 * succeeded.
 */
package net.jalvovia;

import android.util.Log;

import com.google.firebase.crashlytics.internal.network.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/** An HTTP GET request. */
public final class HttpRequest {

  public final String url;
  /**
   * Starts empty; execute adds each entry as a request property.
   */
  public final HashMap headers;
  public final Map<String, String> params;

  /**
   * Creates a new HTTP Request using the provided HTTP Request parameters.
   *
   * @param url the URL to use for the request
   * @param params a map of query parameters to be added to the url
   */
  public HttpRequest(String url, HashMap params) {
    this.url = url;
    this.params = params;
    this.headers = new HashMap();
  }

  /**
   * Keys are appended as they are, only values are URL-encoded, and a null value gives an empty
   * value. For base path with a set to "1 2" and b null, the result is path?a=1+2&b= in the map's
   * iteration order. A base that already contains ? gets & added unless it ends with &, and an
   * empty parameter map returns the base unchanged.
   */
  public static String appendQuery(String url, Map<String, String> params)
      throws UnsupportedEncodingException {
    StringBuilder queryBuilder = new StringBuilder();

    for (Map.Entry<String, String> entry : params.entrySet()) {
      if (queryBuilder.length() > 0) {
        queryBuilder.append("&");
      }
      queryBuilder
          .append(entry.getKey())
          .append("=")
          .append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
    }

    String query = queryBuilder.toString();
    if (query.isEmpty()) {
      return url;
    }

    if (url.contains("?")) {
      return url.endsWith("&") ? url + query : url + "&" + query;
    } else {
      return url + "?" + query;
    }
  }

  /**
   * Executes the HTTP Request.
   *
   * @return the HTTP Response to the HTTP Request
   */
  public HttpResponse execute() throws IOException {
    HttpsURLConnection urlConnection = null;
    InputStream inputStream = null;
    try {
      // Prepare the request
      String requestUrl = appendQuery(url, params);
      String logMessage = "GET Request URL: " + requestUrl;
      // The full URL is logged only when verbose logging is enabled for the FirebaseCrashlytics
      // tag.
      if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
        Log.v("FirebaseCrashlytics", logMessage, null);
      }

      URL url = new URL(requestUrl);
      // The cast requires an https URL; an http URL yields a connection that is not an
      // HttpsURLConnection and throws ClassCastException.
      urlConnection = (HttpsURLConnection) url.openConnection();
      // Both connect and read give up after 10000 milliseconds, that is 10 seconds, with an
      // exception.
      urlConnection.setReadTimeout(10000);
      urlConnection.setConnectTimeout(10000);
      urlConnection.setRequestMethod("GET");
      Iterator headerIterator = this.headers.entrySet().iterator();

      while (headerIterator.hasNext()) {
        Map.Entry<String, String> header = (Map.Entry) headerIterator.next();
        urlConnection.addRequestProperty(
            (String) header.getKey(), (String) header.getValue());
      }

      // Send the request
      urlConnection.connect();
      int responseCode = urlConnection.getResponseCode();

      // Load the response body
      inputStream = urlConnection.getInputStream();
      String responseBody = null;
      if (inputStream != null) {
        BufferedReader buffer =
            new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        // The body is read in chunks of up to 8192 characters until the end of the stream.
        char[] chars = new char[8192];
        StringBuilder sb = new StringBuilder();

        int i;
        while ((i = buffer.read(chars)) != -1) {
          sb.append(chars, 0, i);
        }

        responseBody = sb.toString();
      }

      // Create the response object
      return new HttpResponse(responseCode, responseBody);
    } finally {
      // Runs on success and on failure, closing the stream before releasing the connection.
      if (inputStream != null) {
        inputStream.close();
      }
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }
  }
}

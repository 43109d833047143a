/*
 * Stand-in for Firebase Crashlytics' HttpResponse (firebase-crashlytics is not served by the
 * registry here): the status code and body text of one HTTP response, as net.jalvovia.HttpRequest
 * builds it.
 */
package com.google.firebase.crashlytics.internal.network;

public class HttpResponse {
  public final int code;
  public final String body;

  public HttpResponse(int code, String body) {
    this.code = code;
    this.body = body;
  }
}

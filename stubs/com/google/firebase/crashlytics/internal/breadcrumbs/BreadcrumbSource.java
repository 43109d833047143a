/*
 * Stand-in for Firebase Crashlytics' BreadcrumbSource (firebase-crashlytics is not served by the
 * registry here): a source of breadcrumb events that hands them to a registered handler.
 */
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
  void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}

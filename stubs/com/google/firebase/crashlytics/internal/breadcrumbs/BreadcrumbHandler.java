/*
 * Stand-in for Firebase Crashlytics' BreadcrumbHandler (firebase-crashlytics is not served by the
 * registry here): the receiver a BreadcrumbSource hands breadcrumbs to. The app calls none of its
 * members.
 */
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
}

/*
 * Wraps a load result as a status plus either a list payload or an error message.
 */
package com.zalvovel.greetings.helpers;

import java.util.List;

public final class Resource<T> {

    public final Status status;

    public final T data;

    public final String message;

    public Resource(Status status, List data, String message) {
        this.status = status;
        // Unchecked cast: if T is not a List type, the ClassCastException is thrown later where
        // data is used as T.
        this.data = (T) data;
        this.message = message;
    }

    public static Resource success(List data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * Error results carry null data, and neither factory ever produces LOADING.
     */
    public static Resource error(String msg) {
        return new Resource<>(Status.ERROR, null, msg);
    }

    public enum Status {SUCCESS, ERROR, LOADING}
}

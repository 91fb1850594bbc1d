// Small stand-in for OkGo's Response (com.lzy.okgo), written for this project; not the library.
package com.lzy.okgo.model;

/**
 * Holds no raw call, raw response or headers, unlike OkGo's Response.
 */
public class Response<T> {
    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    /** The converted body; null when no reply was read. */
    public T body() {
        return body;
    }

    /** The HTTP status, -1 when no reply was read. */
    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}

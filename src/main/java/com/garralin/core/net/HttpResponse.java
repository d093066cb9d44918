package com.garralin.core.net;

/**
 * The server's usual answer {"status": "ok", "message": "...", "data": ...}, read by Gson.
 * "ok" means success; data holds the result.
 */
public class HttpResponse<T> {

    private String status;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return data;
    }
}

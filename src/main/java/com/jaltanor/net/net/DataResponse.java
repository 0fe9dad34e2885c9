/*
 * Generic answer filled by Gson: success means code 0, and code 401 means the token was refused.
 * fail builds an answer locally with data left null, so callers can handle a failed call the same
 * way as a server error.
 */
package com.jaltanor.net.net;

/**
 * The server's answer: code 0 with its data, or another code with a message. A call that fails
 * on the way comes back as a failed DataResponse too.
 */
public class DataResponse<T> {
    private int code;
    private String msg;
    /**
     * Null on any failure, and it may also be null on success when the server sends no data.
     */
    private T data;

    public static <T> DataResponse<T> fail(int code, String msg) {
        DataResponse<T> response = new DataResponse<>();
        response.code = code;
        response.msg = msg;
        return response;
    }

    public boolean success() {
        return code == 0;
    }

    /** The server no longer knows the login's token. */
    public boolean isTokenInvalid() {
        return code == 401;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

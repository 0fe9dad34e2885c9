/*
 * Builds failed responses: fail(String) uses code -1, and data stays null in both factories.
 */
package com.selvorio.net.api;

import com.google.gson.JsonElement;

/**
 * An API answer whose data has no fixed type: code 0 with its data, or another code with a
 * message.
 */
public class ApiResponse {
    private int code;
    private String msg;
    /**
     * A raw JSON tree, left for the caller to convert into whatever type it expects.
     */
    private JsonElement data;

    public static ApiResponse fail(String msg) {
        return fail(-1, msg);
    }

    public static ApiResponse fail(int code, String msg) {
        ApiResponse response = new ApiResponse();
        response.code = code;
        response.msg = msg;
        return response;
    }
}

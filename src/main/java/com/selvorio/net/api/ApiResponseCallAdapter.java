package com.selvorio.net.api;

import a.b_2;
import a.c;

import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * @描述 API接口默认调用
 */
public class ApiResponseCallAdapter<R> implements c<R, ApiResponse> {
    @Override
    public Type responseType() {
        return ApiResponse.class;
    }


    @Override
    public ApiResponse adapt(b_2<R> call) {
        Log.d("devlog", "api call adapter");
        try {
            R r = call.a().b();
            // A null or non-ApiResponse result becomes a failure rather than a ClassCastException.
            if (r instanceof ApiResponse) {
                return (ApiResponse) r;
            } else {
                return ApiResponse.fail("类型不正确");
            }

        } catch (IOException e) {
            // I/O errors become failure code 100 carrying the exception message.
            e.printStackTrace();
            return ApiResponse.fail(100,e.getMessage());
        }
    }

}

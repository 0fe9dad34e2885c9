/*
 * Runs a Retrofit call synchronously so an interface method can return ApiResponse directly.
 */
package com.selvorio.net.api;

import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * @描述 API接口默认调用
 */
public class ApiResponseCallAdapter<R> implements CallAdapter<R, ApiResponse> {
    @Override
    public Type responseType() {
        return ApiResponse.class;
    }


    @Override
    public ApiResponse adapt(Call<R> call) {
        Log.d("devlog", "api call adapter");
        try {
            // execute blocks the calling thread; a null or differently typed body yields a
            // failure, as does an IOException, whose message is passed on.
            R r = call.execute().body();
            if (r instanceof ApiResponse) {
                return (ApiResponse) r;
            } else {
                return ApiResponse.fail("类型不正确");
            }

        } catch (IOException e) {
            e.printStackTrace();
            return ApiResponse.fail(100,e.getMessage());
        }
    }

}

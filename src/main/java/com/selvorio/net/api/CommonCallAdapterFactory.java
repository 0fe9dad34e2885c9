/*
 * Picks a Retrofit call adapter by the method's return type, or declines.
 */
package com.selvorio.net.api;

import android.util.Log;

import com.jaltanor.net.net.DataResponse;
import com.jaltanor.net.net.Linq;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * @描述 通用的CallAdapter (接口返回未确定格式)
 */
public class CommonCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        Linq.of(annotations).forEach(x -> {

        });
        Class<?> rawType = getRawType(type);
        Log.d("devlog", "rawType:" + rawType.getName());
        // Identity check: only the bare ApiResponse class matches, while rawType also catches a
        // parameterized DataResponse.
        if (type == ApiResponse.class) {
            return new ApiResponseCallAdapter<>();
        } else if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter<>(type);
        }

        // Returning null makes Retrofit try its next registered factory for this type.
        return null;

    }


}

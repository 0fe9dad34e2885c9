package com.selvorio.net.api;

import a.c;
import a.l;

import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * @描述 通用的CallAdapter (接口返回未确定格式)
 */
public class CommonCallAdapterFactory extends c.a_2 {
    @Override
    public c<?, ?> get(Type type, Annotation[] annotations, l retrofit) {
        Linq.of(annotations).forEach(x -> {

        });
        Class<?> rawType = getRawType(type);
        Log.d("devlog", "rawType:" + rawType.getName());
        // Only the bare ApiResponse class matches here. DataResponse matches by raw type, so any
        // type arguments pass.
        if (type == ApiResponse.class) {
            return new ApiResponseCallAdapter<>();
        } else if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter<>(type);
        }

        // Any other type gets null.
        return null;

    }


}

/*
 * A Retrofit call adapter that makes service methods return a DataResponse directly instead of a
 * Call. adapt blocks on call.execute, checks the body and, if the login is lost, posts the event
 * before handing the body back.
 */
package com.selvorio.net.api;

import com.google.gson.JsonParseException;
import com.jaltanor.net.net.DataResponse;
import com.selvorio.event.TokenInvalidEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * Runs the call at once and gives its DataResponse; an unreachable server, an HTTP error or an
 * unreadable answer becomes a failed DataResponse. A lost login (code 401) is also posted as a
 * TokenInvalidEvent, on which the screens log in again.
 */
public class DataResponseCallAdapter<R> implements CallAdapter<R, DataResponse<?>> {
    private final Type responseType;

    public DataResponseCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        // Retrofit uses this type to pick the converter that parses the body.
        return responseType;
    }

    @Override
    public DataResponse<?> adapt(Call<R> call) {
        try {
            Response<R> response = call.execute();
            // An unsuccessful HTTP answer has a null body, which fails this check; for example, a
            // 500 becomes fail(500, its reason phrase).
            if (response.body() instanceof DataResponse) {
                DataResponse<?> body = (DataResponse<?>) response.body();
                if (body.isTokenInvalid()) {
                    EventBus.getDefault().post(new TokenInvalidEvent());
                }
                return body;
            }
            return DataResponse.fail(response.code(), response.message());
        } catch (IOException | JsonParseException e) {
            return DataResponse.fail(100, e.getMessage());
        }
    }
}

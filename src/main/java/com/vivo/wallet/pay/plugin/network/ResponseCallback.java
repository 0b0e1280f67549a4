package com.vivo.wallet.pay.plugin.network;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Callback of one plug-in request. The answer body is read as JSON into T, the type argument the
 * subclass gives. All methods run on the main thread: onBefore, then onResponse or onError, then
 * onAfter.
 */
public abstract class ResponseCallback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    T parseResponse(String body) {
        Type type = Object.class;
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            type = ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        if (type == String.class) {
            @SuppressWarnings("unchecked")
            T text = (T) body;
            return text;
        }
        return new Gson().fromJson(body, type);
    }
}

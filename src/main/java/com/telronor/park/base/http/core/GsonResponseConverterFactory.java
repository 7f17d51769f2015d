/*
 * Retrofit converter factory that turns every response body into the requested type through
 * GsonResponseBodyConverter.
 */
package com.telronor.park.base.http.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用 GsonResponseBodyConverter 解析所有返回数据
 */
public class GsonResponseConverterFactory extends Converter.Factory {
    /**
     * One Gson instance is shared by all converters this factory creates.
     */
    private final Gson gson = new Gson();

    public static GsonResponseConverterFactory create() {
        return new GsonResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gets a Gson adapter for the exact declared return type of each call.
        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}

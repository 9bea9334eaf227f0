/*
 * Retrofit converter factory that uses one Gson instance in both directions. For each request or
 * response type it looks up the Gson TypeAdapter and wraps it in BaseRequestBodyConverter or
 * BaseResponseBodyConverter.
 */
package com.solranex.tingshu.base;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class BaseConverterFactory extends Converter.Factory {

    /**
     * Shared by every converter this factory creates.
     */
    public final Gson gson;

    public static BaseConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Rejects a null Gson with NullPointerException; the public constructor itself does not check.
     */
    public static BaseConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new BaseConverterFactory(gson);
    }

    public BaseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The annotations are ignored, so the type alone picks the adapter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new BaseRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new BaseResponseBodyConverter<>(gson, adapter);

    }
}

package me.hz.framework.http;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads an answer's JSON into the method's BaseResponse type; an envelope whose code is not 200
 * becomes an ApiException. RequestBody parameters are passed on by Retrofit's own converter.
 */
public class CustomStringConverterFactory extends Converter.Factory {
    private static final int SUCCESS = 200;
    private final Gson gson = new Gson();

    public static CustomStringConverterFactory create() {
        return new CustomStringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            String json = body.string();
            // The envelope is checked first, so an error's result is never read into the type.
            BaseResponse<?> response = gson.fromJson(json, BaseResponse.class);
            if (response.getCode() != SUCCESS) {
                throw new ApiException(response.getCode(), response.getMessage());
            }
            return gson.fromJson(json, type);
        };
    }
}

/*
 * Retrofit converter that reads the whole body as text, checks its errorCode field, and either
 * deserializes the text with the TypeAdapter or throws BaseException, which BaseObserver.onError
 * passes on.
 */
package com.solranex.tingshu.base;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import com.google.gson.Gson;
import okhttp3.ResponseBody;
import com.google.gson.TypeAdapter;

public class BaseResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public BaseResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt yields 0 when errorCode is missing or not numeric, so such bodies parse as
            // success; a body that is not JSON, or lacks info on failure, gives code 1001.
            int code = jsonObject.optInt("errorCode");
            if (code != 0) {
                String msg = jsonObject.getString("info");
                throw new BaseException(msg, code);
            } else {
                return adapter.fromJson(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new BaseException("解析数据失败", 1001);
        } finally {
            value.close();
        }
    }

}

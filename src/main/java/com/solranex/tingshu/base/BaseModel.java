/*
 * Serializable response envelope with an error code, an info message and a typed data payload;
 * BaseObserver treats errorCode 0 as success and sends any other code to onCode with info.
 */
package com.solranex.tingshu.base;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {

    public int errorCode;
    public String info;
    public T data;

    public BaseModel() {
    }

    public BaseModel(int errorCode, String info) {
        this.errorCode = errorCode;
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}

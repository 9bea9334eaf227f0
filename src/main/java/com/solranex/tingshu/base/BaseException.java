/*
 * An IOException subclass that carries a numeric error code with its message, so code on an
 * IO-throwing path can catch it and branch on the code.
 */
package com.solranex.tingshu.base;

import java.io.IOException;

/**
 * 接口返回的错误（errorCode != 0）或本地归类后的网络错误
 */
public class BaseException extends IOException {

    public int errorCode;
    public String info;

    public BaseException(String info, int errorCode) {
        super(info);
        this.info = info;
        this.errorCode = errorCode;
    }

    /**
     * Keeps the underlying cause for exception chaining, and info repeats the message handed to
     * super.
     */
    public BaseException(String info, Throwable cause, int errorCode) {
        super(info, cause);
        this.info = info;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getInfo() {
        return info;
    }
}

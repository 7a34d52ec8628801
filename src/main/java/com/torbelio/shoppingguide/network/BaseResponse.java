/*
 * A generic envelope that Gson fills, with getters only. Callers check getStatus before trusting
 * getData, which can still be null.
 */
package com.torbelio.shoppingguide.network;

/**
 * An answer of the API: a status (0 is success), a message and the data.
 */
public class BaseResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

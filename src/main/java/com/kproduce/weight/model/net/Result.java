package com.kproduce.weight.model.net;

/**
 * The server's reply envelope: code (200 means OK), message and data.
 */
public class Result<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

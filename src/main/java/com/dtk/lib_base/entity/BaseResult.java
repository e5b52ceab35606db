/*
 * A generic reply envelope that Gson fills by field name, since it has no setters; callers check
 * code before they use data.
 */
package com.dtk.lib_base.entity;

/**
 * The envelope of every answer: code 0 is success, msg tells why otherwise, data is the payload.
 */
public class BaseResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

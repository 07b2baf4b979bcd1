/*
 * Field names match the JSON keys exactly, capitals included, so Gson fills them without
 * annotations; Data's type is set by T, for example LoginBean in sign-in replies.
 */
package com.callalia.weairs.bean;

import java.io.Serializable;

/** A company server reply: {Success, Message, Data}. */
public class BaseObjectBean<T> implements Serializable {

    private boolean Success;
    private String Message;
    private T Data;

    public boolean isSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public T getData() {
        return Data;
    }
}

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

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }
}

/*
 * Has the same three-field shape as NewLoginBean: a status String, a message String and an Object
 * payload, all stored unchanged.
 */
package com.callalia.weairs.bean;

import java.io.Serializable;

public class NewRegisterData implements Serializable{

    private String Success;
    private String Message;
    /**
     * Because it is typed Object, Data serializes only if the value set into it is itself
     * Serializable.
     */
    private Object Data;

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }
}

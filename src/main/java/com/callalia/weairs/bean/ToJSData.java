/*
 * Holds no data; getInstance returns one eagerly created shared object.
 */
package com.callalia.weairs.bean;

public class ToJSData {

    //单例模式创建
    private static final ToJSData ourInstance = new ToJSData();
    public static ToJSData getInstance(){
        return ourInstance;
    }


    private ToJSData(){};



}

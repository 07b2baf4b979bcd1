/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.callalia.weairs.pushReceiver;

public class HuaWeiHmsMessageService  {

}

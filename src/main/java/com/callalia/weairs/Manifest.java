/*
 * Holds this app's custom permission name strings as constants in a nested permission class, so
 * code and the manifest can share one spelling of each name.
 */
package com.callalia.weairs;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.callalia.weairs.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.callalia.weairs.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.callalia.weairs.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.callalia.weairs.permission.PROCESS_PUSH_MSG";
        public static final String RECEIVE_MSG = "com.callalia.weairs.permission.RECEIVE_MSG";
    }
}

package com.callalia.weairs.config.redpacket;

import android.content.Context;

/**
 * Red packets: the app has no red-packet service of its own, so init only keeps the application context
 * that red-packet screens open with.
 */
public class NIMRedPacketClient {
    private static Context context;

    public static void init(Context context) {
        NIMRedPacketClient.context = context.getApplicationContext();
    }
}

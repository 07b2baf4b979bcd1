// Stand-in for the Xiaomi push SDK's com.xiaomi.metoknlp.devicediscover.n: the owner of a device-discovery
// round, with just what its DeviceDiscoverHandler uses. Create it on a thread with a Looper: its handler
// (field f) runs there.
package com.xiaomi.metoknlp.devicediscover;

import android.os.Handler;

import java.util.HashMap;
import java.util.concurrent.Future;

public class n {
    /** Told the devices a round found. */
    public interface DevicesListener {
        void d(String devices);
    }

    /** Lock held while a discovery message is handled. */
    final Object b = new Object();
    /** Scans made in the current round. */
    int d_3;
    /** Listener of the found devices (may be null). */
    DevicesListener e;
    /** The handler of discovery messages (0: scan results map, 1: stop the round, 3: found devices). */
    final Handler f;
    /** The pending scan task of the current round, or null. */
    Future<?> g;
    /** The last scan results handed over. */
    HashMap<?, ?> h;

    public n(DevicesListener listener) {
        this.e = listener;
        this.f = new DeviceDiscoverHandler(this);
    }

    /** Ends the round: its task is no longer pending. */
    void c() {
        g = null;
    }

    /** Hands the scan results map to the owner, which keeps it as its latest results. */
    static void access$4400(n owner, HashMap<?, ?> results) {
        owner.h = results;
    }
}

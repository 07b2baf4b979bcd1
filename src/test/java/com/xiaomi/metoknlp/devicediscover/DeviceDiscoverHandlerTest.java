/*
 * Posts messages with what codes 3, 1 and 0 to an n built with a listener that records every
 * string it receives, and idles the main looper after each one so it is handled. Before each
 * message the test sets fields; afterwards it checks the listener's input, those fields and the
 * task's cancellation.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device-discovery handler's messages 3 (found devices), 1 (stop the round) and 0 (scan results). */
@RunWith(RobolectricTestRunner.class)
public class DeviceDiscoverHandlerTest {

    @Test
    public void handlesDiscoveryMessages() {
        final List<String> found = new ArrayList<>();
        n owner = new n(new n.DevicesListener() {
            @Override
            public void d(String devices) {
                found.add(devices);
            }
        });
        FutureTask<Void> task = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
            }
        }, null);

        // The task is assigned before message 3 so the test can see the field become null
        // afterwards.
        owner.g = task;
        owner.f.obtainMessage(3, "dev-a,dev-b").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dev-a,dev-b", found.get(0));
        assertNull(owner.g);

        owner.g = task;
        // A nonzero value is set before message 1 so that its reset to 0 can be seen along with
        // the cancelled task.
        owner.d_3 = 5;
        owner.f.obtainMessage(1).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isCancelled());
        assertEquals(0, owner.d_3);

        HashMap<String, String> results = new HashMap<>();
        // assertSame requires that the very same map object, not a copy, ends up in the field.
        owner.f.obtainMessage(0, results).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(results, owner.h);
    }
}

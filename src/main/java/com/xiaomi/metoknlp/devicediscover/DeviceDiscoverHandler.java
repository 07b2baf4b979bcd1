/*
 * Handles messages for the owner n while holding a lock on owner.b, choosing the action from
 * msg.what. Code 0 passes a HashMap to n, and code 1 zeroes d_3, cancels g if present, then calls
 * c. Code 3 passes a non-null string to e.d if e exists, then calls c, and other codes do nothing.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class DeviceDiscoverHandler extends Handler {
  final n owner;

  DeviceDiscoverHandler(n owner) {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    // Holding owner.b means these updates to the owner's fields run one at a time against other
    // code that locks the same object.
    synchronized (this.owner.b) {
      switch (msg.what) {
        case 0:
          n.access$4400(this.owner, (HashMap)msg.obj);
          return;
        case 1:
          this.owner.d_3 = 0;
          if (this.owner.g != null) {
            this.owner.g.cancel(true);
          }
          this.owner.c();
          return;
        case 3:
          if (msg.obj != null) {
            String devices = (String)msg.obj;
            if (this.owner.e != null) {
              this.owner.e.d(devices);
            }
          }
          this.owner.c();
          return;
        default:
          return;
      }
    }
  }
}

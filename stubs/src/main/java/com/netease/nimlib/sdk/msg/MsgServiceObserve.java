// Stand-in for the NetEase IM SDK's MsgServiceObserve: (un)registers observers of message events, which are
// called on the main looper.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgServiceObserve {
    /** Told the message whenever the download of its attachment ends (status transferred or fail). */
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        update(ImCloud.msgStatusObservers(), observer, register);
    }

    /** Told the messages the signed-in account receives. */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        update(ImCloud.receiveObservers(), observer, register);
    }

    private static <T> void update(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}

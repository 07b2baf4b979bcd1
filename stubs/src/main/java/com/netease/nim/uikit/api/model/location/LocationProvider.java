// Stand-in for the NetEase UI kit's LocationProvider: the app's location picking and map display for
// location messages.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    /** Finds a location and hands it to the callback. */
    void requestLocation(Context context, Callback callback);

    /** Shows this location. */
    void openMap(Context context, double longitude, double latitude, String address);
}

package com.callalia.weairs.config.session;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/** Locations in chats: the device's last known position, shown in the device's map app. */
public class NimDemoLocationProvider implements LocationProvider {

    /** Hands on the last known network position; nothing when none is known or location is not permitted. */
    @Override
    public void requestLocation(Context context, Callback callback) {
        try {
            Location location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                callback.onSuccess(location.getLongitude(), location.getLatitude(),
                        location.getLatitude() + "," + location.getLongitude());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(address));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

/*
 * Finds the nearest Address for one coordinate, returning null when no geocoder exists, nothing
 * matches or the lookup throws.
 */
package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

// Reverse geocoding of one coordinate with Android's Geocoder.
public final class n0_2 {
    private n0_2() {
    }

    public static Address g(Context context, double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            // Asks for at most one result; the call blocks the calling thread while it looks up
            // the address.
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}

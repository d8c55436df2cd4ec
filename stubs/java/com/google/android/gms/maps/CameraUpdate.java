// Stand-in for Google Play services' CameraUpdate: either a camera target or a zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The new camera target, or null for a zoom update. */
    public LatLng getTarget() {
        return target;
    }

    /** The new zoom level, or Float.NaN for a target update. */
    public float getZoom() {
        return zoom;
    }
}

/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * A change of the map status, made by MapStatusUpdateFactory.
 */
public class MapStatusUpdate {
    private final MapStatus mStatus;
    private final LatLngBounds mBounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        mStatus = status;
        mBounds = bounds;
    }

    /**
     * The status after this change, for a map of the given size in pixels. Bounds get the largest
     * zoom (at most 21) at which they fit, with 360 / (256 * 2^zoom) degrees a pixel.
     */
    MapStatus apply(MapStatus current, int width, int height) {
        if (mBounds != null) {
            double lngSpan = mBounds.northeast.longitude - mBounds.southwest.longitude;
            double latSpan = mBounds.northeast.latitude - mBounds.southwest.latitude;
            double pixelsPerDegree = Math.min(width / lngSpan, height / latSpan);
            float zoom = (float) Math.min(21, Math.log(360 * pixelsPerDegree / 256) / Math.log(2));
            return new MapStatus(mBounds.getCenter(), zoom);
        }
        return new MapStatus(mStatus.target != null ? mStatus.target : current.target,
                Float.isNaN(mStatus.zoom) ? current.zoom : mStatus.zoom);
    }
}

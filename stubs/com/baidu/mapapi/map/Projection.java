/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Turns the map view's pixels into map points: the status target is at the centre of the view
 * and a pixel spans 360 / (256 * 2^zoom) degrees.
 */
public class Projection {
    private final MapStatus mStatus;
    private final int mWidth;
    private final int mHeight;

    Projection(MapStatus status, int width, int height) {
        mStatus = status;
        mWidth = width;
        mHeight = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double degreesPerPixel = 360 / (256 * Math.pow(2, mStatus.zoom));
        return new LatLng(mStatus.target.latitude - (point.y - mHeight / 2.0) * degreesPerPixel,
                mStatus.target.longitude + (point.x - mWidth / 2.0) * degreesPerPixel);
    }
}

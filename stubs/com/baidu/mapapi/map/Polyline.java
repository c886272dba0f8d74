/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    private final List<LatLng> mPoints;
    private final BitmapDescriptor mTexture;

    Polyline(List<LatLng> points, BitmapDescriptor texture) {
        mPoints = points;
        mTexture = texture;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    /** Stand-in: the custom texture the line is drawn with, or null. */
    public BitmapDescriptor getTexture() {
        return mTexture;
    }
}

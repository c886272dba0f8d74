/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * An icon at a point; position and rotation may be set from any thread.
 */
public class Marker extends Overlay {
    private final BitmapDescriptor mIcon;
    private volatile LatLng mPosition;
    private volatile float mRotate;

    Marker(BitmapDescriptor icon, LatLng position, float rotate) {
        mIcon = icon;
        mPosition = position;
        mRotate = rotate;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public float getRotate() {
        return mRotate;
    }

    public void setRotate(float rotate) {
        mRotate = rotate;
    }
}

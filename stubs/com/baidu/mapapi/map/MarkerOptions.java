/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private Bundle mExtraInfo;
    private float mRotate;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        mRotate = rotate;
        return this;
    }

    /** The stand-in takes no drags. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    /** The stand-in draws every marker flat, centred on its point. */
    public MarkerOptions flat(boolean flat) {
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        // Like the renderer, the drawn marker keeps its own copy of the image, so the caller may recycle the descriptor.
        BitmapDescriptor icon = mIcon == null ? null
                : new BitmapDescriptor(mIcon.getBitmap().copy(mIcon.getBitmap().getConfig(), false), mIcon.getView());
        Marker marker = new Marker(icon, mPosition, mRotate);
        marker.mExtraInfo = mExtraInfo;
        return marker;
    }
}

/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A bubble shown over a point of the map, drawn yOffset pixels above or below it.
 */
public class InfoWindow {
    final BitmapDescriptor mBitmapDescriptor;
    final LatLng mPosition;
    final OnInfoWindowClickListener mListener;

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        mBitmapDescriptor = bitmapDescriptor;
        mPosition = position;
        mListener = listener;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return mBitmapDescriptor;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}

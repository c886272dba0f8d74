/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

/**
 * An image for a marker, a line texture or an info window.
 */
public class BitmapDescriptor {
    private final Bitmap mBitmap;
    private final View mView;

    BitmapDescriptor(Bitmap bitmap, View view) {
        mBitmap = bitmap;
        mView = view;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** Stand-in: the view this image was rendered from by BitmapDescriptorFactory.fromView, else null. */
    public View getView() {
        return mView;
    }

    public void recycle() {
        mBitmap.recycle();
    }
}

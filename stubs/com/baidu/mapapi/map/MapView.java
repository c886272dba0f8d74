/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The map's view, holding one BaiduMap.
 */
public class MapView extends FrameLayout {
    private final BaiduMap mMap;
    private boolean mScaleControlShown = true;

    public MapView(Context context) {
        super(context);
        mMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showScaleControl(boolean show) {
        mScaleControlShown = show;
    }

    /** Stand-in: whether the scale bar is shown. */
    public boolean isScaleControlShown() {
        return mScaleControlShown;
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /** The stand-in holds no renderer to free. */
    public void onDestroy() {
    }
}

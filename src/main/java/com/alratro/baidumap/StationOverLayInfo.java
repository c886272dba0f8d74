package com.alratro.baidumap;

import com.baidu.mapapi.map.Overlay;

/**
 * Data behind one start or end marker; clearStationOverLay removes its overlay and drops the
 * object.
 */
public class StationOverLayInfo {
    private Overlay overlay;

    private double latitude;//纬度
    private double longitude;//经度

    public Overlay getOverlay() {
        return overlay;
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

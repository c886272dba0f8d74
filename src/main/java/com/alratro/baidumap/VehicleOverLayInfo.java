package com.alratro.baidumap;

import com.baidu.mapapi.map.Overlay;

/**
 * Data behind one vehicle marker; clearVehicleOverLay and clearOffLineVehicleOverLay remove its
 * overlay and drop the object.
 */
public class VehicleOverLayInfo {
    private Overlay overlay;

    private double latitude;//纬度
    private double longitude;//经度
    private int vehicleID;//车辆ID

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

    public void setVehicleID(int vehicleID) {
        this.vehicleID = vehicleID;
    }
}

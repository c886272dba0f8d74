package com.alratro.baidumap;

/**
 * A coordinate pair as LocalCoordinatorConvertor returns it.
 */
public class Point {
    private double lat;//纬度
    private double lng;//经度

    public Point(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}

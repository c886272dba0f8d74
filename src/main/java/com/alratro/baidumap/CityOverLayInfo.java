/*
 * Holds one city marker's overlay together with the figures for that city. BaiduMapWraper keeps
 * these in a list so clearCityOverLay can remove each overlay.
 */
package com.alratro.baidumap;

import com.baidu.mapapi.map.Overlay;

public class CityOverLayInfo {
    private Overlay overlay;

    private String cityName; //城市名称
    private double latitude;//纬度
    private double longitude;//经度
    private int totalMiles;//总里程
    private int vehicleNum;//车辆数量

    /**
     * Boxed, unlike the other counts, so it is null until set and getTotalTime can return null;
     * unboxing that into an int throws NullPointerException.
     */
    private Integer totalTime;//总时间

    public Overlay getOverlay() {
        return overlay;
    }
    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getTotalMiles() {
        return totalMiles;
    }

    public void setTotalMiles(int totalMiles) {
        this.totalMiles = totalMiles;
    }

    public int getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(int vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

}

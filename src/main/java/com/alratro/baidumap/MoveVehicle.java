/*
 * Draws a flat bus marker on a Baidu map and animates it along a straight segment. The constructor
 * adds the marker facing the next point, and moveLooper must come after it. moveLooper starts a
 * worker thread that walks from start to end in fixed steps and posts each position to the given
 * Handler, which moves the marker. The segment is treated as the line lat = slope × lng +
 * intercept, and getAngle turns the same slope into a heading.
 */
package com.alratro.baidumap;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.alratro.R;

public class MoveVehicle {

    private Marker mMoveMarker;//移动的汽车对象
    /**
     * Milliseconds between steps; a 0.001-degree segment is 50 steps of DISTANCE, which takes
     * about 4 seconds.
     */
    private static final int TIME_INTERVAL = 80;
    private static final double DISTANCE = 0.00002;
    private Handler mHandler;
    private MapView view;
    private Thread thread;

    public MoveVehicle(MapView mapView, Handler handler, LatLng current, LatLng next,Bundle bundle,int img) {
        view = mapView;
        mHandler = handler;
        addMarker(current, next,bundle,img);
    }

    /**
     * Adds a flat marker, centred on current, rotated to face next, carrying bundle as extra info.
     */
    private void addMarker(LatLng current, LatLng next,Bundle bundle,int img) {
        MarkerOptions markerOptions = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.bus_on))
                .position(current)
                .rotate((float) getAngle(current, next)).extraInfo(bundle);
        mMoveMarker = (Marker) view.getMap().addOverlay(markerOptions);
    }
    /**
     * Heading for the marker: north 0, east -90, west 90, south 180. Off the axes it is
     * atan(slope) minus 90, plus 180 when heading west; (0,0) to (1,1) has slope 1, so 45 - 90 =
     * -45.
     */
    private double getAngle(LatLng startPoint, LatLng endPoint) {
        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude>startPoint.latitude) {
                return 0;
            }else{
                return 180;
            }
        }
        if (slope == 0) {
            if (endPoint.longitude>startPoint.longitude) {
                return -90;
            }else{
                return 90;
            }
        }
        float deltaAngle = 0;
        if ((endPoint.latitude-startPoint.latitude)*slope<0) {
            deltaAngle = 180;
        }
        double radian = Math.atan(slope);
        return 180*(radian/Math.PI)+deltaAngle-90;
    }
    /**
     * Double.MAX_VALUE marks equal longitudes, so callers test for a vertical segment instead of
     * dividing by zero.
     */
    private double getSlope(LatLng startPoint,LatLng endPoint){
        if (endPoint.longitude==startPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return (endPoint.latitude-startPoint.latitude)/(endPoint.longitude-startPoint.longitude);
    }
    public void removeMarker(){
        if (mMoveMarker!=null){
            mMoveMarker.remove();
        }
    }
    public void moveLooper(final LatLng startPoint,final LatLng endPoint) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The first post snaps the marker to the start and turns it to face the end.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        mMoveMarker.setPosition(startPoint);
                        mMoveMarker.setRotate((float)getAngle(startPoint, endPoint));
                    }
                });

                double slope = getSlope(startPoint, endPoint);
                // 终点纬度是否小于起点纬度
                boolean isReverse = (startPoint.latitude > endPoint.latitude);
                boolean isLngReverse = (startPoint.longitude > endPoint.longitude);
                double intercept = getInterception(slope, startPoint);
                // Signs are set so that subtracting a step always moves toward endPoint: positive
                // when heading west or south.
                double xMoveDistance = isLngReverse ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);
                double yMoveDistance = isReverse ? getYMoveDistance(slope) : -1 * getYMoveDistance(slope);
                double latDis = startPoint.latitude;
                double lngDis = startPoint.longitude;
                // Runs while the point is still on the start side of endPoint; an axis that does
                // not change gives false == false and never stops the loop. The sloped branch
                // never updates lngDis, so latitude alone ends that case.
                while ((latDis > endPoint.latitude) == isReverse && (lngDis > endPoint.longitude) == isLngReverse) {
                    LatLng latLng;
                    if (slope == Double.MAX_VALUE){
                        latLng = new LatLng(latDis, lngDis);
                        latDis = latDis-yMoveDistance;
                    } else if (slope == 0) {
                        latLng = new LatLng(latDis, lngDis - xMoveDistance);
                        lngDis = lngDis - xMoveDistance;
                    } else {
                        // Longitude comes from the line, which keeps the point on the segment; the
                        // first point posted is the start itself.
                        latLng = new LatLng(latDis, (latDis - intercept) / slope);
                        latDis = latDis-yMoveDistance;
                    }
                // A (0,0) point is neither posted nor waited on, although the step has already
                // advanced.
                if (latLng.latitude == 0 && latLng.longitude == 0){
                    continue;
                } else {
                    final LatLng finalLatLng = latLng;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view == null) {
                                return;
                            }
                            mMoveMarker.setPosition(finalLatLng);
                        }
                    });

                    try {
                        Thread.sleep(TIME_INTERVAL);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                }
            }
        });
        thread.start();
    }
    private double getXMoveDistance(double slope){
        if (slope == Double.MAX_VALUE || slope == 0) {
            return DISTANCE;
        }
        return Math.abs(DISTANCE / slope / Math.sqrt(1 / (slope * slope) + 1));
    }

    private double getYMoveDistance(double slope){
        if (slope == Double.MAX_VALUE || slope == 0) {
            return DISTANCE;
        }
        // DISTANCE·|slope|/√(1+slope²) is the latitude share of a DISTANCE-long step; slope 1
        // gives about 0.0000141, the same as getXMoveDistance.
        return Math.abs((DISTANCE * slope) / Math.sqrt(1+ slope * slope));
    }

    /**
     * Latitude where the line crosses longitude 0; lat 30, lng 120 and slope 0.5 give -30.
     */
    private double getInterception(double slope,LatLng point){
        return point.latitude - slope * point.longitude;
    }

}

/*
 * Wraps a Baidu MapView for a React Native view manager: it sets up gestures and controls, keeps
 * each group of drawn overlays in its own list so the group can be removed at once, and turns map
 * callbacks into events sent through BaiduMapViewManager.pushEvent. When the map loads or stops
 * moving, getMapPoint projects the view's corners to a bounding box, emits onRegionChange and
 * starts a reverse geocode of the box's center. The geocode result comes back to
 * onGetReverseGeoCodeResult and is sent as onMapChanged. Marker taps pick a branch from the type
 * key in the marker's Bundle, and the station id stored there decides what a later info window
 * click sends.
 */
package com.alratro.baidumap;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.alratro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The constructor registers this object for marker, map click, status and load callbacks and as
 * the geocoder's result listener; showStartInfoWindow attaches it to each window it builds.
 */
public class BaiduMapWraper implements BaiduMap.OnMarkerClickListener,BaiduMap.OnMapStatusChangeListener,BaiduMap.OnMapLoadedCallback,
                                        InfoWindow.OnInfoWindowClickListener,BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener{
    private MapView mapView;
    private ThemedReactContext context;
    private BaiduMapViewManager manager;
    /**
     * Held as a single reference, unlike the grouped lists below; setUserLocationOverLay replaces
     * the reference without removing the previous overlay from the map.
     */
    private Overlay userLocationOverLay;
    /**
     * Each list holds the infos whose overlays are drawn for one group; the matching clear method
     * removes every overlay in its list and then empties it.
     */
    private List<VehicleOverLayInfo> vehicleOverLayInfoList;
    private List<VehicleOverLayInfo> offLineVehicleOverLayInfoList;
    private List<StationOverLayInfo> stationOverLayInfosList;
    private List<CityOverLayInfo> cityOverLayInfosList;
    private List<ServicePersonInfo> servicePersonInfoList;
    /**
     * showStartInfoWindow sets it, and it stays non-null after that; vehicle and start/end marker
     * taps both go through that method.
     */
    private InfoWindow mStartInfoWindow; //地图起点终点infoWindow
    private InfoWindow navInfoWindow; //站点infoWindow
    /**
     * Written by getMapPoint and read by onGetReverseGeoCodeResult, so the emitted lat and lng are
     * whatever the most recent getMapPoint stored.
     */
    private double centerLat;
    private double centerLng;
    private GeoCoder geoCoderSearch;// 逆地址搜索
    /**
     * A station marker tap sets it and showStartInfoWindow resets it to 0; 0 means no station, and
     * a station Bundle without a stationId key also stores 0.
     */
    private int stationId;
    /**
     * Starts as the empty string; onInfoWindowClick checks it before stationId, so any other value
     * makes window clicks emit onCallPhone instead.
     */
    private String userPhone="";
    public BaiduMapWraper(ThemedReactContext context, BaiduMapViewManager manager){
        mapView = new MapView(context);
        this.context = context;
        this.manager = manager;
        UiSettings uiSettings = mapView.getMap().getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        mapView.showScaleControl(false);//隐藏比例尺
        mapView.showZoomControls(false);//隐藏缩放控件
        // Hides the second child only when it is an image or zoom control; INVISIBLE keeps its
        // layout space, unlike GONE.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        uiSettings.setRotateGesturesEnabled(false);
        mapView.getMap().setOnMarkerClickListener(this);
        mapView.getMap().setOnMapClickListener(this);
        mapView.getMap().setOnMapStatusChangeListener(this);
        mapView.getMap().setOnMapLoadedCallback(this);

        vehicleOverLayInfoList = new ArrayList<>();
        offLineVehicleOverLayInfoList = new ArrayList<>();
        stationOverLayInfosList = new ArrayList<>();
        cityOverLayInfosList = new ArrayList<>();
        servicePersonInfoList = new ArrayList<>();
        // A single geocoder serves every reverse lookup this wrapper starts, and its results come
        // back to this object.
        geoCoderSearch = GeoCoder.newInstance();
        geoCoderSearch.setOnGetGeoCodeResultListener(this);
    }

    public MapView getMapView() {
        return mapView;
    }


    public Overlay getUserLocationOverLay() {
        return userLocationOverLay;
    }

    /**
     * 清除用户的位置
     */
    public void clearUserLocationOverLay(){
        if(userLocationOverLay!=null){
            userLocationOverLay.remove();
        }
    }
    public void setUserLocationOverLay(Overlay userLocationOverLay) {
        this.userLocationOverLay = userLocationOverLay;
    }

    public void addVehicleOverLayInfo(VehicleOverLayInfo vehicleOverLayInfo){
        vehicleOverLayInfoList.add(vehicleOverLayInfo);
    }

    public void addOffLineVehicleOverLayInfo(VehicleOverLayInfo vehicleOverLayInfo){
        offLineVehicleOverLayInfoList.add(vehicleOverLayInfo);
    }
    public void addVehicleOverLayInfo(List<VehicleOverLayInfo> vehicleOverLayInfoList){
        this.vehicleOverLayInfoList.addAll(vehicleOverLayInfoList);
    }
    public void addStationOverLayInfos(StationOverLayInfo stationOverLayInfo){
        this.stationOverLayInfosList.add(stationOverLayInfo);
    }
    public void addCityOverLayInfos(CityOverLayInfo cityOverLayInfo){
        this.cityOverLayInfosList.add(cityOverLayInfo);
    }
    public void addPersonOverLayInfos(ServicePersonInfo servicePersonInfo){
        this.servicePersonInfoList.add(servicePersonInfo);
    }

    public void addStationOverLayInfos(List<StationOverLayInfo> stationOverLayInfosList){
        this.stationOverLayInfosList.addAll(stationOverLayInfosList);
    }

    /**
     * Removes the overlays first and then empties the list, so afterwards neither the map nor the
     * list holds this group.
     */
    public void clearVehicleOverLay(){
        for (VehicleOverLayInfo vehicleOverLayInfo : vehicleOverLayInfoList) {
            vehicleOverLayInfo.getOverlay().remove();
        }
        vehicleOverLayInfoList.clear();
    }

    public void clearOffLineVehicleOverLay(){
        for (VehicleOverLayInfo vehicleOverLayInfo : offLineVehicleOverLayInfoList) {
            vehicleOverLayInfo.getOverlay().remove();
        }
        offLineVehicleOverLayInfoList.clear();
    }


    public void clearStationOverLay(){
        for (StationOverLayInfo stationOverLayInfo : stationOverLayInfosList) {
            stationOverLayInfo.getOverlay().remove();
        }
        stationOverLayInfosList.clear();
    }

    public void clearCityOverLay(){
        for (CityOverLayInfo cityOverLayInfo : cityOverLayInfosList) {
            cityOverLayInfo.getOverlay().remove();
        }
        cityOverLayInfosList.clear();
    }

    public void clearPersonOverLay(){
        for (ServicePersonInfo servicePersonInfo : servicePersonInfoList) {
            servicePersonInfo.getOverlay().remove();
        }
        servicePersonInfoList.clear();
    }

    /**
     * Removes all overlay groups and the marker click listener, and destroys the geocoder. Map
     * click, status and load callbacks stay registered, and userLocationOverLay keeps its
     * reference after removal.
     */
    public void clear(){

        clearCityOverLay();
        clearStationOverLay();
        clearVehicleOverLay();
        clearUserLocationOverLay();
        clearPersonOverLay();
        clearOffLineVehicleOverLay();
        mapView.getMap().removeMarkerClickListener(this);
        geoCoderSearch.destroy();
    }

    /**
     * Chooses a branch from the Bundle's type string. A station tap stores its id, sends
     * onClickStationAnnotation and calls showNavInfoWindow. A vehicle tap shows its message in a
     * window. A city tap sends the city figures, using 0 or a default name for missing keys. A
     * startEnd tap shows a fixed message only for certain status values. A marker without a Bundle
     * or with another type does nothing, and every path returns true.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        if(bundle!=null){
            if("station".equals(bundle.getString("type"))){
                WritableMap params = new WritableNativeMap();
                // Kept in the field so a later info window click can send onStartGuide with it.
                this.stationId = bundle.getInt("stationId",0);
                params.putInt("stationId",stationId);
                String name = bundle.getString("name","");
                double latitude = bundle.getDouble("latitude",0);
                double longitude = bundle.getDouble("longitude",0);
                LatLng stationLocation = new LatLng(latitude,longitude); //位置
                params.putString("name",name);
                showNavInfoWindow(name, stationLocation);
                manager.pushEvent(context, mapView.getId(), "onClickStationAnnotation", params);
            }else if("vehicle".equals(bundle.getString("type"))){
                String message = bundle.getString("message");
                double latitude = bundle.getDouble("latitude",0);
                double longitude = bundle.getDouble("longitude",0);
                LatLng point = new LatLng(latitude, longitude);
                showStartInfoWindow(point,message,-50);
            }else if("city".equals(bundle.getString("type"))){
                WritableMap params = new WritableNativeMap();
                int totalMiles = bundle.getInt("totalMiles",0);
                params.putInt("totalMiles",totalMiles);
                String cityName = bundle.getString("cityName","北京");
                params.putString("cityName",cityName);
                int totalTime = bundle.getInt("totalTime",0);
                params.putInt("totalTime",totalTime);
                int vehicleNum = bundle.getInt("vehicleNum",0);
                params.putInt("vehicleNum",vehicleNum);
                manager.pushEvent(context, mapView.getId(), "onClickCityAnnotation", params);
            }else if("startEnd".equals(bundle.getString("type"))) {
                // Bundle.getInt without a default returns 0 for a missing key, so a marker without
                // markerType takes the else branch.
                int markerType = bundle.getInt("markerType");
                int status = bundle.getInt("status");
                int orderType = bundle.getInt("orderType");
                double latitude = bundle.getDouble("latitude", 0);
                double longitude = bundle.getDouble("longitude", 0);
                LatLng point = new LatLng(latitude, longitude);
                // Only markerType 1 with status 2, or another markerType with orderType 7 and
                // status 5, shows a window; every other combination changes nothing.
                if (markerType == 1) {
                    if (status == 2) {
                        showStartInfoWindow(point, "正在为您安排车辆", -110);

                    }
                } else {
                    if (orderType == 7) {
                        if (status == 5) {
                            //已送达
                            showStartInfoWindow(point, "货物已送达", -110);
                        }
                    }
                }
            }
        }
        return true;
    }


    /**
     * Hides the current info window when navInfoWindow is non-null and shows no window of its own.
     */
    private void showNavInfoWindow(String name,LatLng stationLocation) {

        if(navInfoWindow!=null){
            //若信息窗已打开，则关闭信息窗
            mapView.getMap().hideInfoWindow();
        }
    }

    /**
     * Hides whatever info window is open before building a new one from the person_location_single
     * layout. Clicks on the new window go to onInfoWindowClick through this listener; they start no
     * station guide until a station marker is tapped again.
     */
    public void showStartInfoWindow(LatLng point,String message,int vertical) {
        this.stationId = 0;
        if(mStartInfoWindow!=null){
            //若信息窗已打开，则关闭信息窗
            mapView.getMap().hideInfoWindow();
        }
        // Inflates the layout fresh on each call, and BitmapDescriptorFactory.fromView turns it
        // into a bitmap, so the text is fixed once shown.
        View view = View.inflate(context, R.layout.person_location_single, null);
        TextView name = view.findViewById(R.id.name);
        name.setText(message);//此处为要显示的信息
        // The third argument is the window's vertical offset from the point; callers pass -50 for
        // vehicles and -110 for start/end markers.
        mStartInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), point, vertical,this);
        mapView.getMap().showInfoWindow(mStartInfoWindow);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    /**
     * Runs each time a pan or zoom settles, so every finished gesture sends onRegionChange and
     * starts one reverse geocode.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        getMapPoint();
    }
    /**
     * Projects screen corners (0,0) and (width,height) to coordinates and takes the min and max on
     * each axis, so the box holds whichever corner lies further north or east. For example,
     * corners (40.0, 116.0) and (39.8, 116.4) give latitudes 39.8 to 40.0, longitudes 116.0 to
     * 116.4 and a center of (39.9, 116.2). Any exception is logged and skips both the event and
     * the geocode.
     */
    private void getMapPoint() {
        try {
            WritableMap writableMap = Arguments.createMap();
            BaiduMap baiduMap = mapView.getMap();
            android.graphics.Point leftTop = new android.graphics.Point();//屏幕左上角的点
            leftTop.x = 0;
            leftTop.y = 0;
            LatLng leftTopLatLng = baiduMap.getProjection().fromScreenLocation(
                    leftTop);// 左上角的点的位置
            // The bottom right corner comes from the MapView's own size, not from the full display,
            // since screen points are relative to the map.
            android.graphics.Point bottomRight = new android.graphics.Point();//地图右下角的点
            bottomRight.x = mapView.getWidth(); //地图宽度
            bottomRight.y = mapView.getHeight();//地图高

            LatLng bottomRightLatLng = baiduMap.getProjection().fromScreenLocation(bottomRight);// 右下角的点的位置
            double maxLatitude = leftTopLatLng.latitude > bottomRightLatLng.latitude ? leftTopLatLng.latitude : bottomRightLatLng.latitude;
            writableMap.putDouble("maxLatitude", maxLatitude);
            double minLongitude = leftTopLatLng.longitude < bottomRightLatLng.longitude ? leftTopLatLng.longitude : bottomRightLatLng.longitude;
            writableMap.putDouble("minLongitude", minLongitude);
            double minLatitude = bottomRightLatLng.latitude < leftTopLatLng.latitude ? bottomRightLatLng.latitude : leftTopLatLng.latitude;
            writableMap.putDouble("minLatitude", minLatitude);
            double maxLongitude = bottomRightLatLng.longitude > leftTopLatLng.longitude ? bottomRightLatLng.longitude : leftTopLatLng.longitude;
            writableMap.putDouble("maxLongitude", maxLongitude);

            // The center is the plain average of the two corners, not a projection of the view's
            // middle pixel.
            centerLat = (leftTopLatLng.latitude + bottomRightLatLng.latitude) / 2.0; //中心点坐标
            centerLng = (leftTopLatLng.longitude + bottomRightLatLng.longitude) / 2.0;

            manager.pushEvent(context, mapView.getId(), "onRegionChange", writableMap);
            // The lookup is asynchronous, and its result is handled in onGetReverseGeoCodeResult.
            geoCoderSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(centerLat, centerLng)));
        } catch (Exception e) {
            Log.e("TAG",e.toString());
        }

    }

    /**
     * Waits 300 ms after load before reading the bounds. The task runs on the Timer's background
     * thread, not the UI thread, and then cancels the Timer so its thread ends.
     */
    @Override
    public void onMapLoaded() {

        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                getMapPoint();
                timer.cancel();
            }
        };
        timer.schedule(task, 300);
    }

    /**
     * The else branch emits onStartGuide with the id of the last clicked station marker, and
     * nothing if no station was clicked since the last start info window was shown.
     */
    @Override
    public void onInfoWindowClick() {
        WritableMap params = new WritableNativeMap();
        // userPhone is checked first, so when both it and stationId are set only onCallPhone is
        // sent; when neither is set the click sends nothing.
        if(this.userPhone!=""){
            params.putString("userPhone",this.userPhone);
            manager.pushEvent(context, mapView.getId(), "onCallPhone", params);
        }else if(this.stationId!=0){
            params.putInt("id",this.stationId);
            manager.pushEvent(context, mapView.getId(), "onStartGuide", params);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (mStartInfoWindow != null) {
            //若信息窗已打开，则关闭信息窗
            this.getMapView().getMap().hideInfoWindow();
        }
        if (navInfoWindow != null) {
            //若信息窗已打开，则关闭信息窗
            this.getMapView().getMap().hideInfoWindow();
        }
        // Sent with null params on every map tap, whether or not a window was open.
        manager.pushEvent(context, mapView.getId(), "onClickBlankRegion", null);
    }

    /**
     * POI taps send no event; the method only returns false.
     */
    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {}
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res){
        WritableMap params = Arguments.createMap();
        WritableArray infos = new WritableNativeArray();
        if (res != null && res.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> datas = res.getPoiList();
            for (int i=0;i<datas.size();i++) {
                setInfos(datas,infos,i);
            }
            params.putArray("infos", infos);
            params.putDouble("lat", this.centerLat);
            params.putDouble("lng", this.centerLng);
            manager.pushEvent(context, mapView.getId(), "onMapChanged", params);
        }
    }

    /**
     * The id is the POI's position in this result as a string, so ids restart at "0" on every
     * lookup and don't follow a place across lookups; isChecked always starts false.
     */
    private void setInfos(List<PoiInfo> datas,WritableArray infos,int index){
        PoiInfo poiInfo = datas.get(index);
        WritableMap map = new WritableNativeMap();
        map.putString("name",poiInfo.name);
        map.putString("address",poiInfo.address);
        map.putDouble("latitude",poiInfo.location.latitude);
        map.putDouble("longitude",poiInfo.location.longitude);
        map.putBoolean("isChecked",false);
        map.putString("id",String.valueOf(index));
        infos.pushMap(map);
    }
}

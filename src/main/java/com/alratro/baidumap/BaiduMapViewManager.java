/*
 * Exposes a Baidu MapView to React Native as the native view "RNTBaiduMapView" and turns JS props
 * into map overlays, camera moves and route searches. Each created view is paired with a
 * BaiduMapWraper, stored in a SparseArray keyed by the view's hashCode, and most prop setters look
 * it up to clear and rebuild one group of markers. Coordinates may arrive as strings or numbers
 * and are parsed either way, and setters catch and log their own failures. Moving online vehicles
 * are tracked in two maps keyed by device id, which are emptied when the view is dropped or
 * appState turns false. The routeLine prop starts an asynchronous driving search whose result is
 * drawn on the mapView field and reported to JS as onDriveRouteSuccess.
 */
package com.alratro.baidumap;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.alratro.MainApplication;
import com.alratro.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class BaiduMapViewManager extends ViewGroupManager<MapView> implements OnGetRoutePlanResultListener {

    /**
     * The "status" of the last routeLine point that carries one; it is read only when the async
     * route result arrives and is passed to the route overlay.
     */
    private int orderStatus = 0;
    /**
     * Overwritten by every createViewInstance, so it holds the most recently created view; the
     * route-result callback draws on this view and sends its event to this view's id.
     */
    private MapView mapView;
    private ThemedReactContext reactContext;
    /**
     * The driving route currently on the map; it is removed from the map before a new route result
     * is drawn.
     */
    private MyDrivingRouteOverlay overlay;
    /**
     * The search behind the latest routeLine prop; it is destroyed and replaced on each update.
     */
    private RoutePlanSearch mSearch;
    /**
     * The last area polygon drawn; drawStationArea removes it before adding the next one.
     */
    private Overlay polygonOverlay;
    private Context context;
    /**
     * Handler on the main looper, handed to each MoveVehicle it creates.
     */
    private Handler mHandler;
    /**
     * Last known position per device id; an incoming position that differs from it triggers an
     * animated move.
     */
    private HashMap<Integer, LatLng> vehicleMap;
    /**
     * One MoveVehicle per device id. Entries are added and removed together with vehicleMap, so
     * both maps hold the same keys.
     */
    private HashMap<Integer, MoveVehicle> moveVehicleMap;
    /**
     * Device ids from the latest onLineVehicles update, rebuilt on every call and used to find
     * vehicles that went away.
     */
    ArrayList<Integer> onlineIds = new ArrayList<>();
    /**
     * Keyed by MapView.hashCode(); the setters and onDropViewInstance must use the same key to
     * reach a view's wrapper.
     */
    private SparseArray<BaiduMapWraper> mapViewMaper = new SparseArray<>();

    @Override
    protected MapView createViewInstance(ThemedReactContext themedReactContext) {
        // These fields are replaced on every call, so the vehicle maps and handler start empty for
        // each new view instance.
        reactContext = themedReactContext;
        context = themedReactContext.getApplicationContext();
        BaiduMapWraper baiduMapWraper = new BaiduMapWraper(themedReactContext, this);
        // Registered before the view is returned so prop setters, which receive only the MapView,
        // can find the wrapper by its hash.
        mapViewMaper.put(baiduMapWraper.getMapView().hashCode(), baiduMapWraper);
        mHandler = new Handler(Looper.getMainLooper());
        vehicleMap = new HashMap<>();
        moveVehicleMap = new HashMap<>();
        mapView = baiduMapWraper.getMapView();
        return mapView;
    }

    @Override
    public void onDropViewInstance(MapView view) {
        // Assumes the view was registered in createViewInstance; the wrapper clears its overlays
        // before its entry is removed.
        mapViewMaper.get(view.hashCode()).clear();
        mapViewMaper.remove(view.hashCode());
        Collection<MoveVehicle> vehicles = moveVehicleMap.values();
        // Markers must be removed before the maps are cleared, because afterwards no reference to
        // the MoveVehicle objects remains here.
        for (MoveVehicle vehicle : vehicles) {
            vehicle.removeMarker();
        }
        vehicleMap.clear();
        moveVehicleMap.clear();
        // Releases the map's own resources before React Native forgets the view.
        view.onDestroy();
        super.onDropViewInstance(view);
    }

    @Override
    public void addView(MapView parent, View child, int index) {
        super.addView(parent, child, index);
    }

    @Override
    public String getName() {
        return "RNTBaiduMapView";
    }

    @ReactProp(name = "mapType")
    public void setMapType(MapView mapView, int mapViewType) {
        // The int is passed through unchanged, so JS must send one of the map-type constants the
        // Baidu SDK accepts.
        mapView.getMap().setMapType(mapViewType);
    }

    @ReactProp(name = "trafficEnabled")
    public void setTrafficEnabled(MapView mapView, boolean enabled) {
        mapView.getMap().setTrafficEnabled(enabled);
    }

    @ReactProp(name = "zoomLevel")
    public void setZoomLevel(MapView mapView, float zoomLevel) {
        // Animated rather than set directly, so a new zoomLevel prop zooms smoothly from the
        // current level.
        MapStatusUpdate target = MapStatusUpdateFactory.zoomTo(zoomLevel);
        mapView.getMap().animateMapStatus(target);
    }

    @ReactProp(name = "showMapScaleBar")
    public void setShowMapScaleBar(MapView mapView, boolean showMapScaleBar) {
        mapView.showScaleControl(showMapScaleBar);
    }

    @ReactProp(name = "userLocation")
    public void setUserLocation(MapView mapView, ReadableMap userMap) {
        // A null prop leaves the current user marker in place.
        if (userMap == null) return;
        try {
            double userLatitude;
            double userLongitude;
            // A string coordinate is parsed; a malformed one throws NumberFormatException, which
            // the catch below logs, leaving the marker unchanged.
            if (userMap.getType("latitude") == ReadableType.String) {
                userLatitude = Double.parseDouble(userMap.getString("latitude"));
            } else {
                userLatitude = userMap.getDouble("latitude");
            }
            if (userMap.getType("longitude") == ReadableType.String) {
                userLongitude = Double.parseDouble(userMap.getString("longitude"));
            } else {
                userLongitude = userMap.getDouble("longitude");
            }
            LatLng ll = new LatLng(userLatitude, userLongitude);
            // Stored globally even when no wrapper is found, so other code can read the last
            // reported user position.
            MainApplication.userLocation = ll;
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.user_location);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(ll)
                    .icon(bitmap)
                    .draggable(false);
            BaiduMapWraper baiduMapWraper = mapViewMaper.get(mapView.hashCode());
            if (baiduMapWraper != null) {
                // The previous user marker is cleared first so each wrapper shows one user marker
                // at a time.
                baiduMapWraper.clearUserLocationOverLay();
                baiduMapWraper.setUserLocationOverLay(mapView.getMap().addOverlay(option));
            }
        } catch (Exception e) {
            Log.w("baidumap", e);
        }
    }

    @ReactProp(name = "mapNeadChanged")
    public void mapNeadChanged(MapView mapView, boolean mapNeadChanged) {
        // Only a true value has an effect, and the wrapper lookup has no null check, unlike the
        // other setters.
        if (mapNeadChanged) {
            mapViewMaper.get(mapView.hashCode()).onMapLoaded();
        }
    }

    @ReactProp(name = "centerCoordinate")
    public void setCenterCoordinate(MapView mapView, ReadableMap centerMap) {
        if (centerMap == null) return;
        try {
            double centerLatitude;
            double centerLongitude;
            if (centerMap.getType("latitude") == ReadableType.String) {
                centerLatitude = Double.parseDouble(centerMap.getString("latitude"));
            } else {
                centerLatitude = centerMap.getDouble("latitude");
            }
            if (centerMap.getType("longitude") == ReadableType.String) {
                centerLongitude = Double.parseDouble(centerMap.getString("longitude"));
            } else {
                centerLongitude = centerMap.getDouble("longitude");
            }
            LatLng center = new LatLng(centerLatitude, centerLongitude);
            MapStatus mapStatus = new MapStatus.Builder().target(center).build();
            // Applied with setMapStatus rather than an animation, so the centre jumps immediately.
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        } catch (Exception e) {
            Log.w("baidumap", e);
        }
    }

    @ReactProp(name = "marks")
    public void setCitysCoordinate(MapView mapView, ReadableArray marks) {
        if (marks == null) return;
        try {
            BaiduMapWraper baiduMapWraper = mapViewMaper.get(mapView.hashCode());
            // The wrapper is found before anything is drawn; without it the city markers could not
            // be tracked for clearing.
            if (baiduMapWraper == null) return;
            baiduMapWraper.clearCityOverLay();
            List<Double> latitudes = new ArrayList<>();
            List<Double> longitudes = new ArrayList<>();
            for (int i = 0; i < marks.size(); i++) {
                // Every mark needs cityName, latitude, longitude, totalTime, totalMiles and
                // vehicleNum; a missing key throws, and markers added before it stay on the map.
                String cityName = marks.getMap(i).getString("cityName");
                double cityLatitude;
                if (marks.getMap(i).getType("latitude") == ReadableType.String) {
                    cityLatitude = Double.parseDouble(marks.getMap(i).getString("latitude"));
                } else {
                    cityLatitude = marks.getMap(i).getDouble("latitude");
                }
                double cityLongitude;
                if (marks.getMap(i).getType("longitude") == ReadableType.String) {
                    cityLongitude = Double.parseDouble(marks.getMap(i).getString("longitude"));
                } else {
                    cityLongitude = marks.getMap(i).getDouble("longitude");
                }
                latitudes.add(cityLatitude);
                longitudes.add(cityLongitude);
                int totalTime = marks.getMap(i).getInt("totalTime");
                int totalMiles = marks.getMap(i).getInt("totalMiles");
                int vehicleNum = marks.getMap(i).getInt("vehicleNum");
                LatLng cityCenter = new LatLng(cityLatitude, cityLongitude);
                BitmapDescriptor cityMarkerBitMap = BitmapDescriptorFactory.fromResource(R.mipmap.bus_on);
                Bundle bundle = new Bundle();
                bundle.putInt("totalTime", totalTime);
                bundle.putInt("totalMiles", totalMiles);
                bundle.putInt("vehicleNum", vehicleNum);
                bundle.putString("cityName", cityName);
                // The extra-info bundle carries a "type" of "city", as vehicle and start/end
                // markers carry "vehicle" and "startEnd", so a marker can be told apart by its
                // bundle.
                bundle.putString("type", "city");
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions cityOption = new MarkerOptions()
                        .position(cityCenter)
                        .icon(cityMarkerBitMap)
                        .draggable(false)
                        .extraInfo(bundle);//the info of marker
                CityOverLayInfo overLayInfo = new CityOverLayInfo();
                overLayInfo.setLatitude(cityLatitude);
                overLayInfo.setLongitude(cityLongitude);
                overLayInfo.setCityName(cityName);
                overLayInfo.setTotalMiles(totalMiles);
                overLayInfo.setTotalTime(totalTime);
                overLayInfo.setVehicleNum(vehicleNum);
                Overlay cityOverLay = mapView.getMap().addOverlay(cityOption);
                overLayInfo.setOverlay(cityOverLay);
                // The wrapper keeps each marker's data with its Overlay so clearCityOverLay can
                // remove them on the next update.
                baiduMapWraper.addCityOverLayInfos(overLayInfo);
            }
            //计算出包含所有城市的最大范围
            Double maxLatitude = Collections.max(latitudes);
            Double minLatitude = Collections.min(latitudes);
            Double maxLongitude = Collections.max(longitudes);
            Double minLongitude = Collections.min(longitudes);
            LatLng northeastLatLng = new LatLng(maxLatitude, maxLongitude);
            LatLng southwestLatLng = new LatLng(minLatitude, minLongitude);
            setMyMapLevel(mapView.getMap(), southwestLatLng, northeastLatLng);
        } catch (Exception e) {
            Log.w("baidumap", e);
        }
    }

    /**
     * Fits the camera to a box: it measures the diagonal in metres, maps it to a zoom level
     * through a scale ladder, and centres on the box's midpoint.
     */
    public static void setMyMapLevel(BaiduMap baiduMap, LatLng southwestLatLng, LatLng northeastLatLng) {
        // Scales in metres, from largest to smallest; the last entry 0 lets a zero-length box pass
        // every step.
        int metre[] = {2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 100, 50, 20, 0};
        // Distance in metres, cast to int, so the fraction is dropped.
        int metLength = (int) DistanceUtil.getDistance(southwestLatLng, northeastLatLng);
        int suitLevel = 0;
        // suitLevel ends as the index of the first scale shorter than the distance
        for (int i = 0; i < metre.length; i++) {
            int scale = metre[i];
            if (scale < metLength) {
                break;
            } else {
                suitLevel = i + 1;
            }
        }
        // Each scale not smaller than the distance adds one level, then 6 is added. Example: 30000
        // m passes 2000000 through 50000 (six entries) and stops at 25000, giving 12. A single
        // point (0 m) passes all 17 entries, giving 23; anything over 2000000 m gives 6.
        suitLevel = suitLevel + 6;
        // Centre is the plain average of the two corners' latitudes and longitudes.
        double centerLatitude = (southwestLatLng.latitude + northeastLatLng.latitude) / 2;
        double centerLongitude = (southwestLatLng.longitude + northeastLatLng.longitude) / 2;
        LatLng centerLatLng = new LatLng(centerLatitude, centerLongitude);
        MapStatus mapStatus = new MapStatus.Builder().target(centerLatLng).zoom(suitLevel).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    @ReactProp(name = "vehiclesCoordinate")
    public void setVehiclesCoordinate(MapView mapView, ReadableArray vehicles) {
        // A null prop leaves the existing vehicle markers in place; an empty array clears them.
        if (vehicles == null) return;
        try {
            BaiduMapWraper baiduMapWraper = mapViewMaper.get(mapView.hashCode());
            if (baiduMapWraper == null) return;
            baiduMapWraper.clearVehicleOverLay();
            for (int i = 0; i < vehicles.size(); i++) {
                // isOnline is required, while type is optional and falls back to 1.
                int isOnline = vehicles.getMap(i).getInt("isOnline");
                int vehicleType = 1;
                if (vehicles.getMap(i).hasKey("type")) {
                    vehicleType = vehicles.getMap(i).getInt("type");
                }
                double vehicleLatitude;
                if (vehicles.getMap(i).getType("latitude") == ReadableType.String) {
                    vehicleLatitude = Double.parseDouble(vehicles.getMap(i).getString("latitude"));
                } else {
                    vehicleLatitude = vehicles.getMap(i).getDouble("latitude");
                }
                double vehicleLongitude;
                if (vehicles.getMap(i).getType("longitude") == ReadableType.String) {
                    vehicleLongitude = Double.parseDouble(vehicles.getMap(i).getString("longitude"));
                } else {
                    vehicleLongitude = vehicles.getMap(i).getDouble("longitude");
                }
                // vehicleID is stored both in the marker bundle and in the wrapper's record so a
                // marker can be matched back to its vehicle.
                int vehicleID = vehicles.getMap(i).getInt("vehicleID");
                LatLng vehicleCenter = new LatLng(vehicleLatitude, vehicleLongitude);
                BitmapDescriptor vehicleMarkerBitMap;
                if (vehicleType == 3) {
                    vehicleMarkerBitMap = getBitmapDescriptor(isOnline, R.mipmap.bus_on, R.mipmap.bus_on);
                } else if (vehicleType == 2) {
                    vehicleMarkerBitMap = getBitmapDescriptor(isOnline, R.mipmap.bus_on, R.mipmap.bus_on);
                } else {
                    vehicleMarkerBitMap = getBitmapDescriptor(isOnline, R.mipmap.bus_on, R.mipmap.bus_on);
                }
                Bundle vehicleInfo = new Bundle();
                vehicleInfo.putString("type", "vehicle");
                vehicleInfo.putInt("vehicleID", vehicleID);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions vehicleOption = new MarkerOptions()
                        .position(vehicleCenter)
                        .icon(vehicleMarkerBitMap)
                        .draggable(false)
                        .extraInfo(vehicleInfo);//the info of marker
                VehicleOverLayInfo vehicleOverLayInfo = new VehicleOverLayInfo();
                vehicleOverLayInfo.setLatitude(vehicleLatitude);
                vehicleOverLayInfo.setLongitude(vehicleLongitude);
                vehicleOverLayInfo.setVehicleID(vehicleID);
                // The Overlay returned by addOverlay is kept so clearVehicleOverLay can remove
                // this marker on the next update.
                vehicleOverLayInfo.setOverlay(mapView.getMap().addOverlay(vehicleOption));
                baiduMapWraper.addVehicleOverLayInfo(vehicleOverLayInfo);
                vehicleMarkerBitMap.recycle();
            }
        } catch (Exception e) {
            Log.w("baidumap", e);
        }
    }

    @ReactProp(name = "offLineVehicles")
    public void setOffLineVehiclesCoordinate(MapView mapView, ReadableArray vehicles) {
        // Offline vehicles form their own group in the wrapper, cleared and rebuilt separately
        // from the vehicles set by setVehiclesCoordinate.
        if (vehicles == null) return;
        try {
            BaiduMapWraper baiduMapWraper = mapViewMaper.get(mapView.hashCode());
            if (baiduMapWraper == null) return;
            baiduMapWraper.clearOffLineVehicleOverLay();
            // Unlike the vehiclesCoordinate prop, entries here need no isOnline key; type remains
            // optional with a default of 1.
            for (int i = 0; i < vehicles.size(); i++) {
                int vehicleType = 1;
                if (vehicles.getMap(i).hasKey("type")) {
                    vehicleType = vehicles.getMap(i).getInt("type");
                }
                double vehicleLatitude;
                if (vehicles.getMap(i).getType("latitude") == ReadableType.String) {
                    vehicleLatitude = Double.parseDouble(vehicles.getMap(i).getString("latitude"));
                } else {
                    vehicleLatitude = vehicles.getMap(i).getDouble("latitude");
                }
                double vehicleLongitude;
                if (vehicles.getMap(i).getType("longitude") == ReadableType.String) {
                    vehicleLongitude = Double.parseDouble(vehicles.getMap(i).getString("longitude"));
                } else {
                    vehicleLongitude = vehicles.getMap(i).getDouble("longitude");
                }
                int vehicleID = vehicles.getMap(i).getInt("vehicleID");
                LatLng offLineVehicleCenter = new LatLng(vehicleLatitude, vehicleLongitude);
                BitmapDescriptor vehicleMarkerBitMap;
                if (vehicleType ==  3) {
                    vehicleMarkerBitMap = BitmapDescriptorFactory.fromResource(R.mipmap.bus_on);
                } else if (vehicleType == 2) {
                    vehicleMarkerBitMap = BitmapDescriptorFactory.fromResource(R.mipmap.bus_on);
                } else {
                    vehicleMarkerBitMap = BitmapDescriptorFactory.fromResource(R.mipmap.bus_on);
                }
                Bundle vehicleInfo = new Bundle();
                vehicleInfo.putString("type", "vehicle");
                vehicleInfo.putInt("vehicleID", vehicleID);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions vehicleOption = new MarkerOptions()
                        .position(offLineVehicleCenter)
                        .icon(vehicleMarkerBitMap)
                        .draggable(false)
                        .extraInfo(vehicleInfo);//the info of marker
                VehicleOverLayInfo vehicleOverLayInfo = new VehicleOverLayInfo();
                // Only the Overlay is recorded for each offline vehicle, which is enough for
                // clearOffLineVehicleOverLay to remove it.
                vehicleOverLayInfo.setOverlay(mapView.getMap().addOverlay(vehicleOption));
                baiduMapWraper.addOffLineVehicleOverLayInfo(vehicleOverLayInfo);
                vehicleMarkerBitMap.recycle();
            }
        } catch (Exception e) {
            Log.w("baidumap", e);
        }
    }

    @ReactProp(name = "appState")
    public void setAppState(MapView mapView, boolean appState) {
        // Only false acts: every moving marker is removed and all positions are forgotten, so the
        // next onLineVehicles update recreates each vehicle at its reported point without
        // animating.
        if (!appState) {
            Collection<MoveVehicle> vehicles = moveVehicleMap.values();
            for (MoveVehicle vehicle : vehicles) {
                vehicle.removeMarker();
            }
            vehicleMap.clear();
            moveVehicleMap.clear();
        }
    }

    @ReactProp(name = "onLineVehicles")
    public void setOnLineVehiclesCoordinate(MapView mapView, ReadableArray vehicles) {
        // Each entry needs device_info, lat and lng; message is optional and defaults to an empty
        // string.
        if (vehicles == null) return;
        try {
            BaiduMapWraper baiduMapWraper = mapViewMaper.get(mapView.hashCode());
            if (baiduMapWraper == null) return;
            // The first pass only gathers ids so vehicles missing from this update can be removed
            // before any are moved.
            onlineIds.clear();
            for (int i = 0; i < vehicles.size(); i++) {
                Integer deviceID = vehicles.getMap(i).getInt("device_info");
                onlineIds.add(deviceID);
            }
            // The keys are copied into a new list so entries can be removed from moveVehicleMap
            // while looping without a ConcurrentModificationException.
            Collection<Integer> leftIds = new ArrayList<>(moveVehicleMap.keySet());
            leftIds.removeAll(onlineIds);
            for (Integer id : leftIds) {
                MoveVehicle leftMov = moveVehicleMap.get(id);
                leftMov.removeMarker();
                moveVehicleMap.remove(id);
                vehicleMap.remove(id);
            }
            for (int i = 0; i < vehicles.size(); i++) {
                String message = "";
                if (vehicles.getMap(i).hasKey("message")) {
                    message = vehicles.getMap(i).getString("message");
                }
                double vehicleLatitude;
                if (vehicles.getMap(i).getType("lat") == ReadableType.String) {
                    vehicleLatitude = Double.parseDouble(vehicles.getMap(i).getString("lat"));
                } else {
                    vehicleLatitude = vehicles.getMap(i).getDouble("lat");
                }
                double vehicleLongitude;
                if (vehicles.getMap(i).getType("lng") == ReadableType.String) {
                    vehicleLongitude = Double.parseDouble(vehicles.getMap(i).getString("lng"));
                } else {
                    vehicleLongitude = vehicles.getMap(i).getDouble("lng");
                }
                Integer deviceID = vehicles.getMap(i).getInt("device_info");
                LatLng vehicleCenter = new LatLng(vehicleLatitude, vehicleLongitude);
                // An info window is requested for every vehicle on each update, lifted by 50 above
                // the point.
                baiduMapWraper.showStartInfoWindow(vehicleCenter, message, -50);
                // A new id gets a MoveVehicle at its reported point, and the same point goes into
                // vehicleMap, so the check below finds no change and the first update never
                // animates.
                if (!moveVehicleMap.containsKey(deviceID)) {
                    Bundle vehicleInfo = new Bundle();
                    vehicleInfo.putString("type", "vehicle");
                    vehicleInfo.putString("message", message);
                    vehicleInfo.putDouble("latitude", vehicleLatitude);
                    vehicleInfo.putDouble("longitude", vehicleLongitude);
                    vehicleInfo.putInt("vehicleID", deviceID);
                    MoveVehicle moveVehicle = new MoveVehicle(mapView, mHandler, vehicleCenter, vehicleCenter, vehicleInfo, 0);
                    moveVehicleMap.put(deviceID, moveVehicle);
                    vehicleMap.put(deviceID, vehicleCenter);
                }
                LatLng latLng = vehicleMap.get(deviceID);
                // Exact double comparison: any difference moves the marker. Example: device 7
                // stored at (30.0, 120.0) and reported at (30.001, 120.0) animates between them,
                // then (30.001, 120.0) is stored; the same report again does nothing.
                if (latLng.latitude != vehicleCenter.latitude || latLng.longitude != vehicleCenter.longitude) {
                    MoveVehicle moveVehicle = moveVehicleMap.get(deviceID);
                    // The old position is read before the new one is stored, since moveLooper
                    // needs both ends of the move.
                    moveVehicle.moveLooper(vehicleMap.get(deviceID), vehicleCenter);
                    vehicleMap.put(deviceID, vehicleCenter);
                }
            }
        } catch (Exception e) {
            Log.w("baidumap", e);
        }
    }

    private BitmapDescriptor getBitmapDescriptor(int isOnline, int iconOn, int iconOff) {
        // Only an isOnline value of exactly 1 selects iconOn; any other value selects iconOff.
        return isOnline == 1 ? BitmapDescriptorFactory.fromResource(iconOn) : BitmapDescriptorFactory.fromResource(iconOff);
    }

    @ReactProp(name = "startLocation")
    public void startEndCoordinate(MapView mapView, ReadableArray centers) {
        // A null prop keeps the current start and end markers; an empty array clears them.
        if (centers == null) return;
        try {
            BaiduMapWraper baiduMapWraper = mapViewMaper.get(mapView.hashCode());
            if (baiduMapWraper == null) return;
            baiduMapWraper.clearStationOverLay();
            for (int i = 0; i < centers.size(); i++) {
                double stationLatitude;
                if (centers.getMap(i).getType("latitude") == ReadableType.String) {
                    stationLatitude = Double.parseDouble(centers.getMap(i).getString("latitude"));
                } else {
                    stationLatitude = centers.getMap(i).getDouble("latitude");
                }
                double stationLongitude;
                if (centers.getMap(i).getType("longitude") == ReadableType.String) {
                    stationLongitude = Double.parseDouble(centers.getMap(i).getString("longitude"));
                } else {
                    stationLongitude = centers.getMap(i).getDouble("longitude");
                }
                // type, status and orderType are required for every point; type 1 marks a start
                // point and any other value an end point.
                int markerType = centers.getMap(i).getInt("type");
                int status = centers.getMap(i).getInt("status");
                int orderType = centers.getMap(i).getInt("orderType");
                LatLng startEndCenter = new LatLng(stationLatitude, stationLongitude);
                BitmapDescriptor startEndMarkerBitMap;
                if (markerType == 1) {
                    startEndMarkerBitMap = BitmapDescriptorFactory.fromResource(R.mipmap.start);
                    // An info window appears only for a start point with status 2, or an end point
                    // with status 5 and orderType 7, lifted 110 above the marker.
                    if (status == 2) {
                        baiduMapWraper.showStartInfoWindow(startEndCenter, "正在为您安排车辆", -110);
                    }
                } else {
                    startEndMarkerBitMap = BitmapDescriptorFactory.fromResource(R.mipmap.end);
                    if (status == 5 && orderType == 7) {
                        baiduMapWraper.showStartInfoWindow(startEndCenter, "货物已送达", -110);
                    }
                }
                Bundle startEndInfo = new Bundle();
                startEndInfo.putString("type", "startEnd");
                startEndInfo.putInt("markerType", markerType);
                startEndInfo.putInt("status", status);
                startEndInfo.putInt("orderType", orderType);
                startEndInfo.putDouble("latitude", stationLatitude);
                startEndInfo.putDouble("longitude", stationLongitude);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions startEndOption = new MarkerOptions()
                        .position(startEndCenter)
                        .icon(startEndMarkerBitMap)
                        .draggable(false)
                        .extraInfo(startEndInfo);//the info of marker
                StationOverLayInfo stationOverLayInfo = new StationOverLayInfo();
                stationOverLayInfo.setLatitude(stationLatitude);
                stationOverLayInfo.setLongitude(stationLongitude);
                stationOverLayInfo.setOverlay(mapView.getMap().addOverlay(startEndOption));
                // Recorded with the wrapper so clearStationOverLay removes these markers on the
                // next update.
                baiduMapWraper.addStationOverLayInfos(stationOverLayInfo);
            }
        } catch (Exception e) {
            Log.w("baidumap", e);
        }
    }

    @ReactProp(name = "routeLine")
    public void drawLine(MapView mapView, ReadableArray coordinates) {
        if (coordinates == null) return;
        try {
            // Points use lat/lng keys here, while most other props use latitude/longitude.
            ArrayList<LatLng> llList = new ArrayList<>();
            for (int i = 0; i < coordinates.size(); i++) {
                double latitude;
                if (coordinates.getMap(i).getType("lat") == ReadableType.String) {
                    latitude = Double.parseDouble(coordinates.getMap(i).getString("lat"));
                } else {
                    latitude = coordinates.getMap(i).getDouble("lat");
                }
                double longitude;
                if (coordinates.getMap(i).getType("lng") == ReadableType.String) {
                    longitude = Double.parseDouble(coordinates.getMap(i).getString("lng"));
                } else {
                    longitude = coordinates.getMap(i).getDouble("lng");
                }
                if (coordinates.getMap(i).hasKey("status")) {
                    // Each point with a status overwrites orderStatus, so the last such point
                    // wins; if none has one, the value from an earlier call remains.
                    orderStatus = coordinates.getMap(i).getInt("status");
                }
                LatLng ll = new LatLng(latitude, longitude);
                llList.add(ll);
            }
            // Each routeLine update destroys the previous search and starts a new asynchronous one.
            // Its result arrives in onGetDrivingRouteResult on this manager.
            if (mSearch != null) mSearch.destroy();
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
            searchDriveRoute(llList, mSearch);
        } catch (Exception e) {
            Log.w("baidumap", e);
        }
    }

    /**
     * The first coordinate becomes the origin, the last the destination, and every point between
     * them a waypoint in order. Example: A, B, C, D searches from A to D via B then C. With one
     * point the end node stays null.
     */
    private void searchDriveRoute(ArrayList<LatLng> coordinates, RoutePlanSearch search) {
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        ArrayList<PlanNode> passBy = new ArrayList<>();
        LatLng startNode = null;
        LatLng endNode = null;
        for (int i = 0; i < coordinates.size(); i++) {
            LatLng ll = coordinates.get(i);
            if (i == 0) {
                startNode = ll;
            } else if (i == (coordinates.size() - 1)) {
                endNode = ll;
            } else {
                passBy.add(PlanNode.withLocation(ll));
            }
        }
        PlanNode sNode = PlanNode.withLocation(startNode);
        PlanNode eNode = PlanNode.withLocation(endNode);
        option.passBy(passBy);
        // Asynchronous: the result arrives later through this manager's listener callbacks.
        search.drivingSearch(option.from(sNode).to(eNode));
    }

    /**
     * Only driving searches are started, so this and the other non-driving callbacks are left
     * empty.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // A null or failed result is ignored: no event is sent and the previous route stays drawn.
        if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<DrivingRouteLine> lines = drivingRouteResult.getRouteLines();
            if (overlay != null) {
                // The old route comes off the map before the new overlay is built, so only one
                // route is drawn at a time.
                overlay.removeFromMap();
            }
            // orderStatus is read here, at result time, so it reflects the latest routeLine points
            // when the search started.
            overlay = new MyDrivingRouteOverlay(mapView.getMap(), orderStatus);
            // Only the first returned route line is used, and its duration is treated as seconds.
            int totalDuration = lines.get(0).getDuration();
            int days = totalDuration / (24 * 3600);//Days
            int rest = totalDuration % (24 * 3600);
            int hours = rest / 3600;//Hours
            // Example: 93784 s gives 1 day, a rest of 7384 s, 2 hours and 3 minutes; the leftover
            // 4 seconds are dropped.
            int minutes = (rest % 3600) / 60;//Minutes
            overlay.setData(lines.get(0));
            overlay.addToMap();
            // The camera is fitted to the drawn route, replacing any zoom set by props.
            overlay.zoomToSpan();
            WritableMap params = new WritableNativeMap();
            params.putInt("day", days);
            params.putInt("hour", hours);
            params.putInt("minute", minutes);
            // Sent to the view held in mapView, the most recently created one.
            pushEvent(reactContext, mapView.getId(), "onDriveRouteSuccess", params);
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @ReactProp(name = "areaPoints")
    public void setAreaCoordinate(MapView mapView, ReadableArray points) {
        // A null prop is ignored; an empty array reaches drawStationArea, which then leaves the
        // current polygon in place.
        if (points == null) return;
        try {
            ArrayList<LatLng> llList = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                double latitude;
                if (points.getMap(i).getType("latitude") == ReadableType.String) {
                    latitude = Double.parseDouble(points.getMap(i).getString("latitude"));
                } else {
                    latitude = points.getMap(i).getDouble("latitude");
                }
                double longitude;
                if (points.getMap(i).getType("longitude") == ReadableType.String) {
                    longitude = Double.parseDouble(points.getMap(i).getString("longitude"));
                } else {
                    longitude = points.getMap(i).getDouble("longitude");
                }
                LatLng ll = new LatLng(latitude, longitude);
                llList.add(ll);
            }
            // The returned Overlay is not used here because drawStationArea keeps it in
            // polygonOverlay itself.
            drawStationArea(mapView.getMap(), llList);
        } catch (Exception e) {
            Log.w("baidumap", e);
        }
    }

    /**
     * Replaces the area polygon and returns it, or returns null and changes nothing when the list
     * is null or empty.
     */
    public Overlay drawStationArea(BaiduMap baiduMap, ArrayList<LatLng> coordinates) {
        if (coordinates != null && !coordinates.isEmpty()) {
            if (polygonOverlay != null) {
                // The previous polygon is removed first; polygonOverlay is a single field, so it
                // tracks one polygon across all views.
                polygonOverlay.remove();
            }
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.points(coordinates);
            // Colours are #AARRGGBB: the outline and fill share one RGB value, with the fill given
            // a much lower alpha so the map shows through.
            polygonOptions.stroke(new Stroke(1, Color.parseColor("#9006BF49")));
            polygonOptions.fillColor(Color.parseColor("#1006BF49"));
            polygonOverlay = baiduMap.addOverlay(polygonOptions);
            return polygonOverlay;
        }
        return null;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each event name is registered under a JS prop of the same name; an event name missing
        // from this map would not reach the JS component. Within this file only
        // onDriveRouteSuccess is sent.
        return MapBuilder.<String, Object>builder()
                .put("onClickVehicleAnnotation", MapBuilder.of("registrationName", "onClickVehicleAnnotation"))
                .put("onDriveRouteSuccess", MapBuilder.of("registrationName", "onDriveRouteSuccess"))
                .put("onClickStationAnnotation", MapBuilder.of("registrationName", "onClickStationAnnotation"))
                .put("onRegionChange", MapBuilder.of("registrationName", "onRegionChange"))
                .put("onClickCityAnnotation", MapBuilder.of("registrationName", "onClickCityAnnotation"))
                .put("onCallPhone", MapBuilder.of("registrationName", "onCallPhone"))
                .put("onStartGuide", MapBuilder.of("registrationName", "onStartGuide"))
                .put("onClickBlankRegion", MapBuilder.of("registrationName", "onClickBlankRegion"))
                .put("onMapChanged", MapBuilder.of("registrationName", "onMapChanged"))
                .build();
    }

    /**
     * Public because the wrapper receives this manager at construction and can send its events
     * through it.
     */
    public void pushEvent(ThemedReactContext context, int viewId, String name, WritableMap data) {
        // Delivers the event to the JS component whose view tag is viewId; the name must be one of
        // the exported event types above.
        context.getJSModule(RCTEventEmitter.class).receiveEvent(viewId, name, data);
    }
}

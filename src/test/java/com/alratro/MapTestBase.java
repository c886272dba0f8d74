/*
 * Gives each test a fresh app, wired as React Native wires it, and the helpers to drive it.
 * startApp takes the packages from MainApplication's host and keeps the two modules and the view
 * manager. It also records every JS event into events and creates one map view laid out over a 320
 * × 470 display. Tests then set props through setProps, answer the Baidu search fakes with route,
 * placesAround and answerTo built from the recorded request, and read back overlays, events and
 * started intents.
 */
package com.alratro;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.alratro.baidumap.BaiduMapViewManager;
import com.alratro.baidumap.MapNavigateModule;
import com.alratro.baidumap.PoiSearchManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as React Native does: the package comes from MainApplication's host, JS is a
 * recorder of events, and one map view is created with react tag 7.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MapTestBase {
    /**
     * One call into JS: the view's react tag, or -1 for a device event, the event name, and its
     * payload.
     */
    protected record Event(int viewId, String name, ReadableMap data) {
    }

    /**
     * Synchronised because events can arrive from background work while a test reads them;
     * events(name) also holds the lock while it iterates.
     */
    protected final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    protected MainApplication app;
    protected ReactApplicationContext reactContext;
    protected BaiduMapViewManager manager;
    protected MapNavigateModule navigate;
    protected PoiSearchManager poiSearch;
    protected MapView mapView;
    protected BaiduMap map;

    @Before
    public void startApp() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // userLocation is static and would carry over from an earlier test in the same process. It
        // is cleared because the Gaode toasts depend on it being unset.
        MainApplication.userLocation = null;
        reactContext = new ReactApplicationContext(app);
        // Both emitters append to the same list, so tests see view events and device events in the
        // order they were sent.
        reactContext.registerJSModule(RCTEventEmitter.class, (tag, name, data) -> events.add(new Event(tag, name, data)));
        reactContext.registerJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class,
                (name, data) -> events.add(new Event(-1, name, (ReadableMap) data)));
        // The host lists BaiduMapPackage alone, so manager ends as its single map view manager and
        // both module fields are filled.
        for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                if (module instanceof MapNavigateModule) navigate = (MapNavigateModule) module;
                if (module instanceof PoiSearchManager) poiSearch = (PoiSearchManager) module;
            }
            manager = (BaiduMapViewManager) reactPackage.createViewManagers(reactContext).get(0);
        }
        // Tag 7 comes back as viewId in every event the view sends.
        mapView = manager.createView(7, new ThemedReactContext(reactContext, app), null, null, null);
        mapView.layout(0, 0, 320, 470); // RN lays the map out over the whole 320 x 470 display
        map = mapView.getMap();
    }

    /** Sets props on the map view as JS does: name, value, name, value... */
    protected void setProps(Object... namesAndValues) {
        // Wraps the values as the prop diff that RN hands to updateProperties, so the manager's
        // prop setters run as they do in the app.
        manager.updateProperties(mapView, new ReactStylesDiffMap(map(namesAndValues)));
    }

    /**
     * Reads pairs two at a time, so an odd count fails on the missing value. Numbers of any type
     * become doubles, as JS numbers do. Any value that is none of the listed kinds is cast to
     * ReadableMap.
     */
    protected static WritableNativeMap map(Object... namesAndValues) {
        WritableNativeMap map = new WritableNativeMap();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            String key = (String) namesAndValues[i];
            Object value = namesAndValues[i + 1];
            if (value instanceof String) map.putString(key, (String) value);
            else if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
            else if (value instanceof Number) map.putDouble(key, ((Number) value).doubleValue());
            else if (value instanceof ReadableArray) map.putArray(key, (ReadableArray) value);
            else map.putMap(key, (ReadableMap) value);
        }
        return map;
    }

    /**
     * Only maps can be pushed, since every array prop in these tests is a list of objects.
     */
    protected static WritableNativeArray array(ReadableMap... maps) {
        WritableNativeArray array = new WritableNativeArray();
        for (ReadableMap map : maps) array.pushMap(map);
        return array;
    }

    /**
     * Keeps the map's overlay order, which tests rely on when they index into the list.
     */
    protected List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) markers.add((Marker) overlay);
        }
        return markers;
    }

    /**
     * Copies the matching events under the list's lock, so an event added meanwhile cannot break
     * the loop; the copy keeps arrival order.
     */
    protected List<Event> events(String name) {
        List<Event> found = new ArrayList<>();
        synchronized (events) {
            for (Event event : events) {
                if (event.name().equals(name)) found.add(event);
            }
        }
        return found;
    }

    /**
     * The colour at the centre of an icon or texture, which tells the placeholder images apart.
     * A recycled image has none (a device throws; Robolectric would still read the old pixels).
     */
    protected static int centreColour(Bitmap bitmap) {
        assertFalse("the image was recycled", bitmap.isRecycled());
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    protected String windowText() {
        // R.id.name is the text view inside the shown info window, so this throws when no window
        // is shown.
        return ((TextView) map.getShownInfoWindow().getBitmapDescriptor().getView().findViewById(R.id.name)).getText().toString();
    }

    /** Lets the main thread and background work run until done holds, 5 s at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each a 50 ms sleep followed by running the main looper's queued tasks.
        // It returns without failing when time runs out, which leaves the check to the caller's
        // next assertion.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Baidu's route server: a route through the request's own points. */
    protected static DrivingRouteResult route(DrivingRoutePlanOption request, int seconds, SearchResult.ERRORNO error) {
        // The line runs from the start through the way points to the end, so the drawn route
        // passes through the request's own nodes; with no way points it has two points.
        List<LatLng> points = new ArrayList<>();
        points.add(request.mFrom.getLocation());
        for (PlanNode node : request.mWayPoints) points.add(node.getLocation());
        points.add(request.mTo.getLocation());
        DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
        step.setWayPoints(points);
        DrivingRouteLine line = new DrivingRouteLine();
        line.setSteps(Collections.singletonList(step));
        // Starting and terminal nodes are set so that start and end markers have a location.
        line.setStarting(RouteNode.location(request.mFrom.getLocation()));
        line.setTerminal(RouteNode.location(request.mTo.getLocation()));
        line.setDuration(seconds);
        DrivingRouteResult result = new DrivingRouteResult();
        // The route lines are filled whatever the error, so only the error code marks a failed
        // answer.
        result.error = error;
        result.setRouteLines(Collections.singletonList(line));
        return result;
    }

    /** Baidu's geocoder: one place at the requested point. */
    protected static ReverseGeoCodeResult placesAround(LatLng point, SearchResult.ERRORNO error) {
        PoiInfo poi = new PoiInfo();
        poi.name = "光谷广场";
        poi.address = "珞喻路";
        // The place sits exactly at the requested point, so its latitude equals the centre that
        // the event reports.
        poi.location = point;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.error = error;
        result.setPoiList(Collections.singletonList(poi));
        return result;
    }

    /** Baidu's POI server: two places named after the keyword, at (39.9, 116.4) and (40.2, 116.4). */
    protected static PoiResult answerTo(PoiCitySearchOption request, SearchResult.ERRORNO error) {
        PoiInfo inside = new PoiInfo();
        // The names are the keyword with 1 or 2 appended, and only the first place gets an
        // address.
        inside.name = request.mKeyword + "1";
        inside.address = request.mCity + "朝阳路";
        inside.location = new LatLng(39.9, 116.4);
        PoiInfo outside = new PoiInfo();
        outside.name = request.mKeyword + "2";
        outside.location = new LatLng(40.2, 116.4);
        PoiResult result = new PoiResult();
        result.error = error;
        result.setPoiInfo(Arrays.asList(inside, outside));
        return result;
    }

    /** The app is installed for the call and removed after. */
    protected void withAppInstalled(String packageName, Runnable call) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        // Installs the package in the shadow package manager, so the app can be found only while
        // the call runs.
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        try {
            call.run();
        } finally {
            // In finally, so the package is removed even when the call throws and no later step
            // sees it installed.
            shadowOf(app.getPackageManager()).removePackage(packageName);
        }
    }
}

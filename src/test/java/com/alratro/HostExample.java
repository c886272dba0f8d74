/*
 * Runs one scripted session from start to end and prints what each step gives, asserting nothing.
 * Printing emitters stand in for JS, and props go through the view manager. The Baidu search fakes
 * are answered by hand with MapTestBase's helpers, so each answer must come after the step that
 * made its request. printMap walks the map's overlays after each phase, and printStarted reports
 * and then clears the last toast and the next started intent.
 */
package com.alratro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, played once: RN starts the app's package (MapTestBase does it as RN does), JS
 * sets the map's props and calls the modules, Baidu's servers answer, the user taps. It prints what
 * each step gives. Run: mvn -q test -Dtest=HostExample
 */
public class HostExample extends MapTestBase {
    private static void print(Object line) {
        System.out.println(line);
    }

    /**
     * Names an icon by its centre pixel in hex, or "none" when the marker has no icon; the cast
     * expects a Marker.
     */
    private static String colour(Overlay overlay) {
        Marker marker = (Marker) overlay;
        return marker.getIcon() == null ? "none" : Integer.toHexString(centreColour(marker.getIcon().getBitmap()));
    }

    /**
     * Prints markers, route lines and area polygons in the map's overlay order and skips other
     * overlay kinds; the info window line appears only while a window is shown.
     */
    private void printMap(String step) {
        print("-- map after " + step + ": centre " + map.getMapStatus().target + ", zoom " + map.getMapStatus().zoom);
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                print("   marker " + ((Marker) overlay).getPosition() + " icon #" + colour(overlay) + " " + overlay.getExtraInfo());
            } else if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                print("   route " + line.getPoints() + " texture #" + Integer.toHexString(centreColour(line.getTexture().getBitmap())));
            } else if (overlay instanceof Polygon) {
                print("   area " + ((Polygon) overlay).getPoints());
            }
        }
        InfoWindow window = map.getShownInfoWindow();
        if (window != null) print("   info window at " + window.getPosition() + ": " + windowText());
    }

    /**
     * getNextStartedActivity consumes the intent and the toast is reset, so each call shows only
     * what the step just before it produced.
     */
    private void printStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        print("   toast: " + ShadowToast.getTextOfLatestToast() + ", intent: " + (intent == null ? "none" : intent.getDataString()));
        ShadowToast.reset();
    }

    @Test
    public void run() {
        // Registers printing emitters for both channels, so view events and device events appear
        // in the output at the moment they fire.
        reactContext.registerJSModule(RCTEventEmitter.class,
                (tag, name, data) -> print("JS event " + name + " for view " + tag + ": " + data));
        reactContext.registerJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class,
                (name, data) -> print("JS device event " + name + ": " + data));
        print("RN made view " + manager.getName() + " #" + mapView.getId() + ", modules " + navigate.getName() + ", " + poiSearch.getName());

        print("== JS: centre, user location, two cities");
        // The longitude is sent as a string, as JS may send it. Setting the centre makes a reverse
        // geocode request, which the next line answers with one place at the requested point.
        setProps("centerCoordinate", map("latitude", 30.52, "longitude", "114.31"));
        GeoCoder.latest().answer(placesAround(GeoCoder.latest().getRequest().mLocation, SearchResult.ERRORNO.NO_ERROR));
        setProps("userLocation", map("latitude", 30.51, "longitude", 114.30),
                "marks", array(map("cityName", "武汉", "latitude", 30.59, "longitude", 114.30, "totalTime", 40, "totalMiles", 320, "vehicleNum", 6),
                        map("cityName", "鄂州", "latitude", "30.39", "longitude", "114.89", "totalTime", 8, "totalMiles", 75, "vehicleNum", 2)));
        printMap("cities");
        print("== user taps the first city");
        // Index 1 is taken as the first city, so exactly one marker is expected before the city
        // markers in overlay order.
        map.performMarkerClick(markers().get(1));

        print("== JS: start and end, route of three points, service area, online vehicles");
        setProps("startLocation", array(map("type", 1, "status", 2, "orderType", 7, "latitude", 30.50, "longitude", 114.20),
                map("type", 2, "status", 5, "orderType", 7, "latitude", 30.60, "longitude", 114.50)));
        // The three points make up the route request; the route fake echoes the request's start,
        // way points and end back as the drawn line.
        setProps("routeLine", array(map("lat", 30.50, "lng", 114.20), map("lat", 30.55, "lng", 114.35, "status", 3),
                map("lat", 30.60, "lng", 114.50)));
        print("== Baidu's route server answers");
        // 5520 is the route's duration in seconds, 92 minutes.
        RoutePlanSearch.latest().answer(route(RoutePlanSearch.latest().getRequest(), 5520, SearchResult.ERRORNO.NO_ERROR));
        setProps("areaPoints", array(map("latitude", 30.4, "longitude", 114.1), map("latitude", 30.4, "longitude", 114.6),
                map("latitude", 30.7, "longitude", 114.35)));
        setProps("onLineVehicles", array(map("device_info", 11, "lat", 30.53, "lng", 114.33, "message", "鄂A·12345 在途")));
        printMap("route, area and vehicles");

        print("== user taps the info window, then the blank map");
        // The window opened by the city tap is clicked; the tap on empty ground at (30.45, 114.25)
        // should then close it, which the next printMap shows.
        map.performInfoWindowClick();
        map.performMapClick(new LatLng(30.45, 114.25));
        printMap("taps");

        print("== JS: navigation to (30.60, 114.50)");
        // This first call runs with neither map app installed, so a toast and no intent are
        // expected; the next two calls install the app only for that call.
        navigate.baiduMapGuide("30.60", "114.50", "终点");
        printStarted();
        withAppInstalled("com.baidu.BaiduMap", () -> navigate.baiduMapGuide("30.60", "114.50", "终点"));
        printStarted();
        withAppInstalled("com.autonavi.minimap", () -> navigate.gaodeMapGuide("30.60", "114.50", "终点"));
        printStarted();

        print("== JS: POI search in an area of Beijing; Baidu's POI server answers");
        // The three points bound the search area. The POI fake answers with one place at (39.9,
        // 116.4), inside the area, and one at (40.2, 116.4), north of its highest corner at 40.0.
        poiSearch.startSearch("加油站", "北京", array(map("latitude", 39.8, "longitude", 116.3),
                map("latitude", 39.8, "longitude", 116.5), map("latitude", 40.0, "longitude", 116.4)));
        PoiSearch.latest().answer(answerTo(PoiSearch.latest().getRequest(), SearchResult.ERRORNO.NO_ERROR));
    }
}

/*
 * Drives the map view manager through React props and simulated taps, then checks what ends up on
 * the BaiduMap: markers, lines, polygons, camera status, info windows and the events the view
 * emits. Each test changes props with setProps and reads the result back through markers(),
 * drawn(), getMapStatus() and events(). Route drawing happens in two steps: the props start a
 * RoutePlanSearch request, and only RoutePlanSearch.latest().answer makes the line, end markers
 * and success event appear. Coordinates are given both as numbers and as numeric strings, so both
 * forms are exercised.
 */
package com.alratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MapViewManagerTest extends MapTestBase {
    /**
     * ARGB colours expected at the centre pixel of marker icons and line textures, compared
     * through centreColour.
     */
    private static final int USER_BLUE = 0xff1e88e5, BUS_AMBER = 0xffffa000, START_GREEN = 0xff2e7d32,
            END_RED = 0xffc62828, ROUTE_PURPLE = 0xff6a1b9a, LINE_GREEN = 0xff4cb050, LINE_GREY = 0xff9e9e9e;

    /**
     * Fills the three extra fields with fixed values so the tap test can check they are echoed
     * back: totalTime 5, totalMiles 120, vehicleNum 3.
     */
    private static WritableNativeMap city(String name, Object latitude, Object longitude) {
        return map("cityName", name, "latitude", latitude, "longitude", longitude, "totalTime", 5, "totalMiles", 120, "vehicleNum", 3);
    }

    private static WritableNativeMap point(Object lat, Object lng) {
        return map("latitude", lat, "longitude", lng);
    }

    /**
     * Filters a snapshot of the map's overlays, oldest first, down to one class, keeping their
     * drawing order.
     */
    private <T> List<T> drawn(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (type.isInstance(overlay)) found.add(type.cast(overlay));
        }
        return found;
    }

    @Test
    public void viewIsCreatedWithItsEventsAndDropRemovesItsMarkers() {
        // The tap and route events are expected to carry this same id as their viewId.
        assertEquals(7, mapView.getId());
        Map<String, Object> constants = manager.getExportedCustomDirectEventTypeConstants();
        // Each of the nine direct event types must register under its own name as
        // registrationName.
        assertEquals(9, constants.size());
        for (Map.Entry<String, Object> entry : constants.entrySet()) {
            assertEquals(entry.getKey(), ((Map<?, ?>) entry.getValue()).get("registrationName"));
        }
        setProps("userLocation", point(30.0, 114.0), "marks", array(city("武汉", 30.5, 114.3)),
                "vehiclesCoordinate", array(map("isOnline", 1, "vehicleID", 1, "latitude", 30.1, "longitude", 114.1)),
                "offLineVehicles", array(map("vehicleID", 2, "latitude", 30.2, "longitude", 114.2)),
                "startLocation", array(map("type", 1, "status", 1, "orderType", 1, "latitude", 30.3, "longitude", 114.3)),
                "onLineVehicles", array(map("device_info", 3, "lat", 30.4, "lng", 114.4)));
        // One marker per prop entry: user, city, online vehicle, offline vehicle, start point and
        // tracked vehicle make 6.
        assertEquals(6, markers().size());
        manager.onDropViewInstance(mapView);
        assertTrue(markers().isEmpty());
    }

    @Test
    public void displayPropsChangeTheMap() {
        setProps("mapType", 2, "trafficEnabled", true, "zoomLevel", 15, "showMapScaleBar", true,
                "centerCoordinate", point("30.5", 114.25));
        assertEquals(2, map.getMapType());
        assertTrue(map.isTrafficEnabled());
        assertTrue(mapView.isScaleControlShown());
        assertEquals(15f, map.getMapStatus().zoom, 0);
        assertEquals(30.5, map.getMapStatus().target.latitude, 0);
        assertEquals(114.25, map.getMapStatus().target.longitude, 0);
    }

    @Test
    public void nonNumericCoordinatesAreOnlyLogged() {
        LatLng before = map.getMapStatus().target;
        setProps("userLocation", point("abc", 114.0), "centerCoordinate", point(30.0, "east"),
                "marks", array(city("武汉", 30.5, 114.3), city("错", "x", 115.0)));
        // The unparsable user location leaves the app-wide location unset.
        assertNull(MainApplication.userLocation);
        assertEquals(before, map.getMapStatus().target);
        // The map opens at zoom 12, so an unchanged zoom and target show that neither the bad
        // centre nor the mark list moved the camera.
        assertEquals(12f, map.getMapStatus().zoom, 0);
        // Only the city with numeric coordinates gets a marker; the entry with "x" is dropped.
        assertEquals(1, markers().size());
    }

    @Test
    public void userLocationKeepsOneMarkerAndBecomesTheAppsLocation() {
        setProps("userLocation", point(30.0, 114.0));
        // A second location, given as strings, moves the user marker instead of adding one.
        setProps("userLocation", point("30.5", "114.5"));
        List<Marker> markers = markers();
        assertEquals(1, markers.size());
        assertEquals(30.5, markers.get(0).getPosition().latitude, 0);
        assertEquals(USER_BLUE, centreColour(markers.get(0).getIcon().getBitmap()));
        assertEquals(30.5, MainApplication.userLocation.latitude, 0);
        assertEquals(114.5, MainApplication.userLocation.longitude, 0);
    }

    @Test
    public void cityMarkersReplaceTheOldOnesFitTheCameraAndReportTaps() {
        setProps("marks", array(city("上海", 31.2, 121.5)));
        // about 104 km apart: zoom 10
        setProps("marks", array(city("保定", 39.0, 116.4), city("北京", 39.93, 116.4)));
        List<Marker> markers = markers();
        assertEquals(2, markers.size());
        assertEquals(BUS_AMBER, centreColour(markers.get(0).getIcon().getBitmap()));
        assertEquals(10f, map.getMapStatus().zoom, 0);
        // The camera centres midway between the two cities: (39.0 + 39.93) / 2 = 39.465.
        assertEquals(39.465, map.getMapStatus().target.latitude, 1e-9);
        // Tapping the second marker must report the second city's fields, not the first's.
        map.performMarkerClick(markers.get(1));
        Event tap = events("onClickCityAnnotation").get(0);
        assertEquals(7, tap.viewId());
        assertEquals("北京", tap.data().getString("cityName"));
        assertEquals(120, tap.data().getInt("totalMiles"));
        assertEquals(5, tap.data().getInt("totalTime"));
        assertEquals(3, tap.data().getInt("vehicleNum"));
    }

    @Test
    public void zoomRuleAtTheEndsOfTheScale() {
        // about 3300 km: every scale entry is shorter, zoom 6
        setProps("marks", array(city("哈尔滨", 45.8, 126.6), city("海口", 20.0, 110.3)));
        assertEquals(6f, map.getMapStatus().zoom, 0);
        // one city: distance 0 passes all 17 entries, zoom 23
        setProps("marks", array(city("北京", 39.9, 116.4)));
        assertEquals(23f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void vehicleMarkersAreReplacedAsSetsAndShowAWindowWhenTapped() {
        setProps("vehiclesCoordinate", array(map("isOnline", 1, "vehicleID", 1, "latitude", 30.1, "longitude", 114.1),
                map("isOnline", 0, "type", 2, "vehicleID", 2, "latitude", "30.2", "longitude", "114.2")),
                "offLineVehicles", array(map("vehicleID", 3, "latitude", 30.3, "longitude", 114.3)));
        // Two entries from vehiclesCoordinate plus one offline vehicle give 3 markers, whatever
        // the isOnline flag.
        assertEquals(3, markers().size());
        for (Marker marker : markers()) assertEquals(BUS_AMBER, centreColour(marker.getIcon().getBitmap()));
        // Replacing the online set leaves the offline set alone: 1 + 1 = 2 markers.
        setProps("vehiclesCoordinate", array(map("isOnline", 1, "vehicleID", 4, "latitude", 30.4, "longitude", 114.4)));
        assertEquals(2, markers().size());
        // An empty offline list removes that set, leaving only vehicle 4.
        setProps("offLineVehicles", array());
        List<Marker> markers = markers();
        assertEquals(1, markers.size());
        assertEquals(30.4, markers.get(0).getPosition().latitude, 0);
        assertTrue(map.performMarkerClick(markers.get(0)));
        // A vehicle tap is taken and opens a window with empty text.
        assertEquals("", windowText());
    }

    @Test
    public void onlineVehiclesAppearMoveAlongOneAxisLeaveAndAreClearedWithTheApp() throws InterruptedException {
        setProps("onLineVehicles", array(map("device_info", 1, "lat", 30.0, "lng", 114.0, "message", "鄂A1"),
                map("device_info", 2, "lat", "30.1", "lng", "114.1", "message", "鄂A2")));
        assertEquals(2, markers().size());
        // After adding both vehicles, the window shows the message of the last one added.
        assertEquals("鄂A2", windowText());
        Marker moving = markers().get(0);
        // same latitude, new longitude; device 2 is absent
        setProps("onLineVehicles", array(map("device_info", 1, "lat", 30.0, "lng", 114.0001, "message", "鄂A1")));
        // The same Marker object must remain, so a moved vehicle is updated in place rather than
        // redrawn, and device 2 is dropped.
        assertEquals(Collections.singletonList(moving), markers());
        // The move is animated off the test thread, so the test polls until the longitude is close
        // to 114.0001.
        waitFor(() -> moving.getPosition().longitude > 114.00008);
        assertEquals(30.0, moving.getPosition().latitude, 0);
        assertEquals(114.0001, moving.getPosition().longitude, 0.00003);
        // A purely eastward step is expected to turn the marker to -90 degrees.
        assertEquals(-90f, moving.getRotate(), 0);
        map.performMarkerClick(moving);
        assertEquals("鄂A1", windowText());
        // Switching appState off clears every vehicle marker.
        setProps("appState", false);
        assertTrue(markers().isEmpty());
    }

    @Test
    public void startAndEndMarkersShowTheirMessages() {
        setProps("startLocation", array(map("type", 1, "status", 2, "orderType", 7, "latitude", 30.0, "longitude", 114.0),
                map("type", 2, "status", 5, "orderType", 7, "latitude", "30.5", "longitude", "114.5")));
        List<Marker> markers = markers();
        assertEquals(START_GREEN, centreColour(markers.get(0).getIcon().getBitmap()));
        assertEquals(END_RED, centreColour(markers.get(1).getIcon().getBitmap()));
        // With both markers drawn, the window shows the end marker's status-5 message, the last
        // marker added.
        assertEquals("货物已送达", windowText());
        map.performMarkerClick(markers.get(0));
        assertEquals("正在为您安排车辆", windowText());
        // The window opens at the tapped start point, not at the end point.
        assertEquals(30.0, map.getShownInfoWindow().getPosition().latitude, 0);
    }

    @Test
    public void startAndEndMarkersShowNothingForOtherStates() {
        // Status 3 on the start marker and orderType 1 on the end marker are combinations that get
        // no message.
        setProps("startLocation", array(map("type", 1, "status", 3, "orderType", 7, "latitude", 30.0, "longitude", 114.0),
                map("type", 2, "status", 5, "orderType", 1, "latitude", 30.5, "longitude", 114.5)));
        for (Marker marker : markers()) {
            // Taps are still taken even though no window opens.
            assertTrue(map.performMarkerClick(marker));
        }
        assertNull(map.getShownInfoWindow());
    }

    @Test
    public void routeLineIsSearchedDrawnAndReported() {
        // The first and last points become the route's ends and the middle one a waypoint; status
        // 5 on that middle point selects the grey texture checked below.
        setProps("routeLine", array(map("lat", 30.0, "lng", 114.0), map("lat", "30.2", "lng", "114.3", "status", 5),
                map("lat", 30.5, "lng", 114.5)));
        DrivingRoutePlanOption request = RoutePlanSearch.latest().getRequest();
        assertEquals(30.0, request.mFrom.getLocation().latitude, 0);
        assertEquals(30.2, request.mWayPoints.get(0).getLocation().latitude, 0);
        assertEquals(30.5, request.mTo.getLocation().latitude, 0);
        // 93784 s read as a duration is 1 day (86400) + 2 hours (7200) + 3 minutes (180) + 4
        // seconds, matching the day, hour and minute fields checked below.
        RoutePlanSearch.latest().answer(route(request, 93784, SearchResult.ERRORNO.NO_ERROR));
        Polyline line = drawn(Polyline.class).get(0);
        assertEquals(3, line.getPoints().size());
        assertEquals(LINE_GREY, centreColour(line.getTexture().getBitmap()));
        List<Marker> ends = markers();
        assertEquals(2, ends.size());
        // The second end marker uses the route colour.
        assertEquals(ROUTE_PURPLE, centreColour(ends.get(1).getIcon().getBitmap()));
        // The camera fits the route and centres between latitudes 30.0 and 30.5, at 30.25.
        assertEquals(30.25, map.getMapStatus().target.latitude, 1e-9);
        assertTrue(map.getMapStatus().zoom > 8 && map.getMapStatus().zoom < 10);
        Event success = events("onDriveRouteSuccess").get(0);
        assertEquals(7, success.viewId());
        assertEquals(1, success.data().getInt("day"));
        assertEquals(2, success.data().getInt("hour"));
        assertEquals(3, success.data().getInt("minute"));
    }

    @Test
    public void routeTextureIsNormalForOtherStatusesAndAFailedAnswerKeepsTheRoute() {
        // Status 2 gives the green texture instead of the grey one.
        setProps("routeLine", array(map("lat", 30.0, "lng", 114.0, "status", 2), map("lat", 30.5, "lng", 114.5)));
        RoutePlanSearch.latest().answer(route(RoutePlanSearch.latest().getRequest(), 60, SearchResult.ERRORNO.NO_ERROR));
        Polyline line = drawn(Polyline.class).get(0);
        assertEquals(LINE_GREEN, centreColour(line.getTexture().getBitmap()));
        setProps("routeLine", array(map("lat", 31.0, "lng", 115.0), map("lat", 31.5, "lng", 115.5)));
        // A RESULT_NOT_FOUND answer for the new request must leave the earlier line drawn and send
        // no second success event.
        RoutePlanSearch.latest().answer(route(RoutePlanSearch.latest().getRequest(), 60, SearchResult.ERRORNO.RESULT_NOT_FOUND));
        assertEquals(Collections.singletonList(line), drawn(Polyline.class));
        assertEquals(1, events("onDriveRouteSuccess").size());
    }

    @Test
    public void areaPointsKeepOnePolygonAndAnEmptyListKeepsIt() {
        setProps("areaPoints", array(point(30.0, 114.0), point(30.0, 115.0), point(31.0, 114.5)));
        // The four-point outline, partly given as strings, replaces the three-point one.
        setProps("areaPoints", array(point(30.0, 114.0), point("30.0", "115.0"), point(31.0, 115.0), point(31.0, 114.0)));
        // An empty list does not clear the area.
        setProps("areaPoints", array());
        List<Polygon> polygons = drawn(Polygon.class);
        assertEquals(1, polygons.size());
        assertEquals(4, polygons.get(0).getPoints().size());
    }
}

/*
 * Checks the events the map view sends to JS under react tag 7 as JS changes it or the user taps
 * it. A region change carries the visible bounds and starts a reverse geocode. A successful answer
 * to that geocode becomes onMapChanged with the places and the centre, and a failed one sends
 * nothing. Marker, info window and blank-map taps are reported with the data attached to the
 * tapped marker.
 */
package com.alratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;

public class MapEventsTest extends MapTestBase {

    @Test
    public void mapChangeReportsTheRegionAndThePlacesAtItsCentre() throws InterruptedException {
        // mapNeadChanged is the prop name as the manager spells it. The region event arrives
        // through background work, hence waitFor.
        setProps("mapNeadChanged", true);
        // The centre stays at (39.915, 116.404), so the region must straddle it on both axes and
        // the geocode must ask about that very point.
        waitFor(() -> !events("onRegionChange").isEmpty());
        ReadableMap region = events("onRegionChange").get(0).data();
        assertTrue(region.getDouble("minLatitude") < 39.915 && 39.915 < region.getDouble("maxLatitude"));
        assertTrue(region.getDouble("minLongitude") < 116.404 && 116.404 < region.getDouble("maxLongitude"));
        LatLng centre = GeoCoder.latest().getRequest().mLocation;
        assertEquals(39.915, centre.latitude, 1e-9);
        GeoCoder.latest().answer(placesAround(centre, SearchResult.ERRORNO.NO_ERROR));
        ReadableMap changed = events("onMapChanged").get(0).data();
        ReadableMap place = changed.getArray("infos").getMap(0);
        assertEquals("光谷广场", place.getString("name"));
        assertEquals("珞喻路", place.getString("address"));
        assertEquals("0", place.getString("id"));
        assertEquals(39.915, place.getDouble("latitude"), 1e-9);
        assertEquals(39.915, changed.getDouble("lat"), 1e-9);
        assertEquals(116.404, changed.getDouble("lng"), 1e-9);
    }

    @Test
    public void mapStopGivesExactBoundsAndAFailedGeocodeSendsNothing() {
        mapView.layout(0, 60, 320, 260); // 200 pixels high, below a header
        setProps("zoomLevel", 12, "centerCoordinate", map("latitude", 30.0, "longitude", 114.0));
        ReadableMap region = events("onRegionChange").get(events("onRegionChange").size() - 1).data();
        // At zoom z one pixel spans 360 / (256 · 2^z) degrees; at 12 that is 360 / 1048576 ≈
        // 0.000343°. The 200 px height puts each edge 100 px, about 0.0343°, from the centre. The
        // 320 px width puts each side 160 px, about 0.0549°, from it. Only the size counts, not
        // the 60 px offset.
        double degreesPerPixel = 360 / (256 * Math.pow(2, 12));
        assertEquals(30.0 + 100 * degreesPerPixel, region.getDouble("maxLatitude"), 1e-9);
        assertEquals(30.0 - 100 * degreesPerPixel, region.getDouble("minLatitude"), 1e-9);
        assertEquals(114.0 - 160 * degreesPerPixel, region.getDouble("minLongitude"), 1e-9);
        assertEquals(114.0 + 160 * degreesPerPixel, region.getDouble("maxLongitude"), 1e-9);
        // RESULT_NOT_FOUND must suppress onMapChanged entirely, not send an empty list.
        GeoCoder.latest().answer(placesAround(GeoCoder.latest().getRequest().mLocation, SearchResult.ERRORNO.RESULT_NOT_FOUND));
        assertTrue(events("onMapChanged").isEmpty());
    }

    @Test
    public void stationTapIsReportedAndTheInfoWindowTapStartsItsGuide() {
        setProps("startLocation", array(map("type", 1, "status", 2, "orderType", 1, "latitude", 30.0, "longitude", 114.0)));
        Bundle station = new Bundle();
        station.putString("type", "station");
        station.putInt("stationId", 42);
        station.putString("name", "东站");
        // The marker carries a station Bundle as its extra info, and the tap must forward
        // stationId and name in onClickStationAnnotation under the view's tag.
        Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(new LatLng(30.1, 114.1)).extraInfo(station));
        map.performMarkerClick(marker);
        Event tap = events("onClickStationAnnotation").get(0);
        assertEquals(7, tap.viewId());
        assertEquals(42, tap.data().getInt("stationId"));
        assertEquals("东站", tap.data().getString("name"));
        // The window opened by the station tap starts a guide for id 42. After online vehicles are
        // set, a second window click must add no onStartGuide event.
        map.performInfoWindowClick();
        assertEquals(42, events("onStartGuide").get(0).data().getInt("id"));
        setProps("onLineVehicles", array(map("device_info", 11, "lat", 30.2, "lng", 114.2, "message", "在途")));
        map.performInfoWindowClick();
        assertEquals(1, events("onStartGuide").size());
    }

    @Test
    public void blankMapTapClosesTheWindowAndIsReported() {
        setProps("startLocation", array(map("type", 1, "status", 2, "orderType", 1, "latitude", 30.0, "longitude", 114.0)));
        map.performMapClick(new LatLng(30.3, 114.3));
        assertNull(map.getShownInfoWindow());
        Event tap = events("onClickBlankRegion").get(0);
        assertEquals(7, tap.viewId());
        // The blank-map tap sends its event with no payload.
        assertNull(tap.data());
    }
}

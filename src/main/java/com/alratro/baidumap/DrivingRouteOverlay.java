package com.alratro.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route: a line through the way points of its steps in order, and a marker at
 * its start and end. Subclasses style it through the four getters, which give null or 0 here.
 */
public class DrivingRouteOverlay {
    private BaiduMap baiduMap;
    private DrivingRouteLine routeLine;
    private List<Overlay> overlays = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * A line needs two points at least; a marker is skipped when its icon is null.
     */
    public void addToMap() {
        List<LatLng> points = getPoints();
        if (points.size() >= 2) {
            PolylineOptions lineOptions = new PolylineOptions().points(points).color(getLineColor());
            BitmapDescriptor lineImage = getLineImage();
            if (lineImage != null) {
                lineOptions.customTexture(lineImage);
            }
            overlays.add(baiduMap.addOverlay(lineOptions));
        }
        addNodeMarker(routeLine.getStarting(), getStartMarker());
        addNodeMarker(routeLine.getTerminal(), getTerminalMarker());
    }

    private void addNodeMarker(RouteNode node, BitmapDescriptor icon) {
        if (node != null && icon != null) {
            overlays.add(baiduMap.addOverlay(new MarkerOptions().position(node.getLocation()).icon(icon)));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /**
     * Moves the map so that every point of the route is in view.
     */
    public void zoomToSpan() {
        List<LatLng> points = getPoints();
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    private List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        if (routeLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        return points;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public int getLineColor() {
        return 0;
    }

    public BitmapDescriptor getLineImage() {
        return null;
    }
}

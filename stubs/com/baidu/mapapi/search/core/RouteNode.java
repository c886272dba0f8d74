/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * The start or end of a route.
 */
public class RouteNode {
    private LatLng mLocation;

    public static RouteNode location(LatLng location) {
        RouteNode node = new RouteNode();
        node.mLocation = location;
        return node;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}

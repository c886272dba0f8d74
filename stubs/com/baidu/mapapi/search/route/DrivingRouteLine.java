/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

/**
 * One driving route: its start and end, its steps and how long it takes in seconds.
 */
public class DrivingRouteLine {
    private RouteNode mStarting;
    private RouteNode mTerminal;
    private List<DrivingStep> mSteps;
    private int mDuration;

    public RouteNode getStarting() {
        return mStarting;
    }

    public void setStarting(RouteNode starting) {
        mStarting = starting;
    }

    public RouteNode getTerminal() {
        return mTerminal;
    }

    public void setTerminal(RouteNode terminal) {
        mTerminal = terminal;
    }

    public List<DrivingStep> getAllStep() {
        return mSteps;
    }

    public void setSteps(List<DrivingStep> steps) {
        mSteps = steps;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * A stretch of the route, drawn through its way points.
     */
    public static class DrivingStep {
        private List<LatLng> mWayPoints;

        public List<LatLng> getWayPoints() {
            return mWayPoints;
        }

        public void setWayPoints(List<LatLng> wayPoints) {
            mWayPoints = wayPoints;
        }
    }
}

/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.search.route;

/**
 * Sends route requests to Baidu's route server. Here the server is played by whoever calls the
 * stand-in members: latest() finds the newest search, getRequest() reads what it asked, and
 * answer(...) hands the listener the result built from it.
 */
public class RoutePlanSearch {
    private static volatile RoutePlanSearch sLatest;
    private OnGetRoutePlanResultListener mListener;
    private volatile DrivingRoutePlanOption mRequest;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        sLatest = new RoutePlanSearch();
        return sLatest;
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        mRequest = option;
        return true;
    }

    /** Frees the search; an answer still on its way reaches no listener. */
    public void destroy() {
        mListener = null;
    }

    /** Stand-in: the newest search made. */
    public static RoutePlanSearch latest() {
        return sLatest;
    }

    /** Stand-in: the last driving request, or null. */
    public DrivingRoutePlanOption getRequest() {
        return mRequest;
    }

    /** Stand-in: the server answers the driving request. */
    public void answer(DrivingRouteResult result) {
        if (mListener != null) mListener.onGetDrivingRouteResult(result);
    }
}

/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.search.geocode;

/**
 * Sends reverse geocode requests to Baidu's server. Here the server is played by whoever calls
 * the stand-in members: latest() finds the newest geocoder, getRequest() reads what it asked, and
 * answer(...) hands the listener the result built from it.
 */
public class GeoCoder {
    private static volatile GeoCoder sLatest;
    private OnGetGeoCoderResultListener mListener;
    private volatile ReverseGeoCodeOption mRequest;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        sLatest = new GeoCoder();
        return sLatest;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        mRequest = option;
        return true;
    }

    /** Frees the search; an answer still on its way reaches no listener. */
    public void destroy() {
        mListener = null;
    }

    /** Stand-in: the newest geocoder made. */
    public static GeoCoder latest() {
        return sLatest;
    }

    /** Stand-in: the last reverse geocode request, or null. */
    public ReverseGeoCodeOption getRequest() {
        return mRequest;
    }

    /** Stand-in: the server answers the reverse geocode request. */
    public void answer(ReverseGeoCodeResult result) {
        if (mListener != null) mListener.onGetReverseGeoCodeResult(result);
    }
}

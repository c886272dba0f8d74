/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.search.poi;

/**
 * Sends POI searches to Baidu's server. Here the server is played by whoever calls the stand-in
 * members: latest() finds the newest search, getRequest() reads what it asked, and answer(...)
 * hands the listener the result built from it.
 */
public class PoiSearch {
    private static volatile PoiSearch sLatest;
    private OnGetPoiSearchResultListener mListener;
    private volatile PoiCitySearchOption mRequest;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        sLatest = new PoiSearch();
        return sLatest;
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        mRequest = option;
        return true;
    }

    /** Stand-in: the newest search made. */
    public static PoiSearch latest() {
        return sLatest;
    }

    /** Stand-in: the last city search, or null. */
    public PoiCitySearchOption getRequest() {
        return mRequest;
    }

    /** Stand-in: the server answers the city search. */
    public void answer(PoiResult result) {
        mListener.onGetPoiResult(result);
    }
}

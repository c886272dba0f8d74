/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The places around a point.
 */
public class ReverseGeoCodeResult extends SearchResult {
    private List<PoiInfo> mPoiList;

    public List<PoiInfo> getPoiList() {
        return mPoiList;
    }

    public void setPoiList(List<PoiInfo> poiList) {
        mPoiList = poiList;
    }
}

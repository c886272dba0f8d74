/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * One page of places found.
 */
public class PoiResult extends SearchResult {
    private List<PoiInfo> mPoiInfos;

    public List<PoiInfo> getAllPoi() {
        return mPoiInfos;
    }

    public void setPoiInfo(List<PoiInfo> poiInfos) {
        mPoiInfos = poiInfos;
    }
}

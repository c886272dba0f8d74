/*
 * Exposes Baidu POI keyword search to React Native as the module RNTBaiduPoiSearchModule.
 * startSearch sends a first-page city search and stores the polygon vertices passed from
 * JavaScript. The result arrives asynchronously in onGetPoiResult, which marks each hit as inside
 * or outside that polygon and emits the list as a searchResult event. The polygon lives in
 * latLngs, shared between request and callback, so a newer startSearch replaces it for any result
 * still pending.
 */
package com.alratro.baidumap;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchManager extends ReactContextBaseJavaModule implements OnGetPoiSearchResultListener {
        private ReactContext reactContext;
        private PoiSearch poiSearch;
        /**
         * Area vertices from the last startSearch; an empty list means every result counts as in
         * the area.
         */
        private ArrayList<LatLng> latLngs;

    public PoiSearchManager(ReactApplicationContext reactContext) {
            super(reactContext);
            this.reactContext = reactContext;
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(this);//检索的监听
        }

        @ReactMethod
        public void startSearch(String keyword, String city,ReadableArray arrays) {
            // The search is sent first; onGetPoiResult reads latLngs whenever the result arrives.
            poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(0));
            latLngs = new ArrayList<>();//接受区域的顶点
            for (int i = 0;i<arrays.size();i++){
                double latitude;
                // Each coordinate may arrive as a string or a number; strings go through
                // Double.parseDouble, which throws on non-numeric text.
                if(arrays.getMap(i).getType("latitude") == ReadableType.String){
                    latitude =  Double.parseDouble(arrays.getMap(i).getString("latitude"));
                }else{
                     latitude =  arrays.getMap(i).getDouble("latitude");
                }
                double longitude;
                if(arrays.getMap(i).getType("longitude") == ReadableType.String){
                    longitude =  Double.parseDouble(arrays.getMap(i).getString("longitude"));
                }else{
                    longitude =  arrays.getMap(i).getDouble("longitude");
                }

                LatLng latLng = new LatLng(latitude,longitude);
                latLngs.add(latLng);
            }
        }



        @Override
        public String getName() {
            return "RNTBaiduPoiSearchModule";
        }


        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Only error-free results are emitted; a failed search sends no event.
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> allPoi = poiResult.getAllPoi();
                WritableMap writableMap = Arguments.createMap();
                WritableNativeArray infos = new WritableNativeArray();
                for (int i = 0; i < allPoi.size(); i++) {

                    // With no vertices every POI is flagged as in the area; otherwise
                    // SpatialRelationUtil tests the POI location against the polygon.
                    if (latLngs.size()>0){
                        boolean polygonContainsPoint = SpatialRelationUtil.isPolygonContainsPoint(latLngs, new LatLng(allPoi.get(i).location.latitude, allPoi.get(i).location.longitude));
                        setInfos(allPoi, infos, i,polygonContainsPoint);
                    }else{
                        setInfos(allPoi, infos, i,true);
                    }

                }
                writableMap.putArray("infos",infos);
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("searchResult",writableMap);
            }
        }

        /**
         * Builds one JavaScript record for the POI at index i. isChecked always starts false, and
         * id is the index as a string, so ids restart at 0 for each result list.
         */
        private void setInfos(List<PoiInfo> allPoi, WritableArray infos, int i,boolean isInArea) {
            PoiInfo poiInfo = allPoi.get(i);
            WritableMap info = new WritableNativeMap();
            info.putString("name",poiInfo.name);
            info.putString("address",poiInfo.address);
            info.putDouble("latitude",poiInfo.location.latitude);
            info.putDouble("longitude",poiInfo.location.longitude);
            info.putBoolean("isChecked",false);
            info.putBoolean("isInArea",isInArea);
            info.putString("id",String.valueOf(i));
            infos.pushMap(info);
        }

        /**
         * Detail and indoor results are not used; both callbacks do nothing.
         */
        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
}

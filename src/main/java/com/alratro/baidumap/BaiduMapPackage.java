/*
 * Supplies React Native with the native side of the map: two modules built on the app's React
 * context, and one view manager. MainApplication's host returns this package alone.
 */
package com.alratro.baidumap;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the map component and the two map modules with React Native.
 */
public class BaiduMapPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Module names are read in list order, so MapNavigateModule comes before the POI search
        // module.
        return Arrays.<NativeModule>asList(new MapNavigateModule(reactContext), new PoiSearchManager(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new BaiduMapViewManager());
    }
}

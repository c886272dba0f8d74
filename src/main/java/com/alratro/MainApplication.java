package com.alratro;

import android.app.Application;

import com.alratro.baidumap.BaiduMapPackage;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

/**
 * Initialises the Baidu SDK and hands React Native the map package.
 */
public class MainApplication extends Application implements ReactApplication {
    /**
     * The user's last position from the map's userLocation prop; null until it is set.
     */
    public static LatLng userLocation;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.<ReactPackage>singletonList(new BaiduMapPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
    }
}

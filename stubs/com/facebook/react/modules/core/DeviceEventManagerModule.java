/* Stand-in for React Native (the host runtime, not served here); only what this project calls. */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

import javax.annotation.Nullable;

public class DeviceEventManagerModule {
    /**
     * JS's DeviceEventEmitter: emit hands an event to every JS listener of that name.
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, @Nullable Object data);
    }
}

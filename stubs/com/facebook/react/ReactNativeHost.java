/* Stand-in for React Native (the host runtime, not served here); only what this project calls. */
package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * The app's description of its React Native instance: the packages it hands to RN.
 */
public abstract class ReactNativeHost {
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = new ReactInstanceManager(getPackages());
        }
        return mReactInstanceManager;
    }

    protected abstract List<ReactPackage> getPackages();
}

/* Stand-in for React Native (the host runtime, not served here); only what this project calls. */
package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the packages RN builds its native modules and view managers from.
 */
public class ReactInstanceManager {
    private final List<ReactPackage> mPackages;

    ReactInstanceManager(List<ReactPackage> packages) {
        mPackages = new ArrayList<>(packages);
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(mPackages);
    }
}

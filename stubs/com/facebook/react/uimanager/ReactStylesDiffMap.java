/* Stand-in for React Native (the host runtime, not served here); only what this project calls. */
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReadableMap;

/**
 * The props JS set on a view in one update.
 */
public class ReactStylesDiffMap {
    final ReadableMap mBackingMap;

    public ReactStylesDiffMap(ReadableMap props) {
        mBackingMap = props;
    }
}

/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Keeps the application context that the SDK loads its images through.
 */
public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Stand-in: the context given to initialize, or null before it. */
    public static Context getContext() {
        return sContext;
    }
}

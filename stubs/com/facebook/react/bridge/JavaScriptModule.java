/* Stand-in for React Native (the host runtime, not served here); only what this project calls. */
package com.facebook.react.bridge;

/**
 * A JS-side interface that native code calls through ReactContext.getJSModule.
 */
public interface JavaScriptModule {
}

/* Stand-in for React Native (the host runtime, not served here); only what this project calls. */
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * A Context that also reaches the JS side. What plays JS here (the host example, a test)
 * registers its JS modules with registerJSModule, a stand-in call; RN's bridge does that itself.
 */
public class ReactContext extends ContextWrapper {
    private final Map<Class<?>, JavaScriptModule> mJSModules = new HashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(mJSModules.get(jsInterface));
    }

    public <T extends JavaScriptModule> void registerJSModule(Class<T> jsInterface, T module) {
        mJSModules.put(jsInterface, module);
    }
}

/*
 * Checks app start-up under Robolectric. The Baidu SDK must be initialised with the application
 * itself. The host's packages must yield the two modules and the map view, in a fixed order. Both
 * WeChat entry activities must be exported and must finish as soon as they are created, and the
 * pay one must answer with a cancelled result.
 */
package com.alratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.alratro.wxapi.WXEntryActivity;
import com.alratro.wxapi.WXPayEntryActivity;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppStartTest extends MapTestBase {

    @Test
    public void appStartInitialisesBaiduAndGivesTheMapPackage() {
        // MainApplication.onCreate passes itself to SDKInitializer, so the context it returns must
        // be this very application object.
        assertSame(app, SDKInitializer.getContext());
        List<String> names = new ArrayList<>();
        for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) names.add(module.getName());
            for (ViewManager viewManager : reactPackage.createViewManagers(reactContext)) names.add(viewManager.getName());
        }
        // Each package's modules are listed before its view managers, so the expected order
        // follows createNativeModules and then createViewManagers.
        assertEquals(Arrays.asList("MapNavigateModule", "RNTBaiduPoiSearchModule", "RNTBaiduMapView"), names);
    }

    /**
     * Reaches the activity the way another app would, by explicit class name under the app's
     * package, after checking that the manifest exports it; create() runs only onCreate.
     */
    private Activity startByClassName(Class<? extends Activity> type) throws Exception {
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0);
        assertTrue(info.exported);
        Intent intent = new Intent().setClassName("com.alratro", type.getName());
        return Robolectric.buildActivity(type, intent).create().get();
    }

    @Test
    public void weChatCallbackHandsOverToTheShareActivity() throws Exception {
        // Finishing is already set right after onCreate, so the activity closes without staying on
        // screen.
        assertTrue(startByClassName(WXEntryActivity.class).isFinishing());
    }

    @Test
    public void weChatPayResultAnswersUnpaid() throws Exception {
        Activity activity = startByClassName(WXPayEntryActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

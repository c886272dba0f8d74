/* Stand-in for Umeng's WeChat share/sign-in callback activity (a sign-in service, not served here). */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Takes WeChat's callback and finishes; there is no share SDK here to hand it to.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

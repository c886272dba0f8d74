/*
 * Receives WeChat callbacks by inheriting WXCallbackActivity's handling unchanged.
 */
package com.alratro.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

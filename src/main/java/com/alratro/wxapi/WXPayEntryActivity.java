/*
 * Receives WeChat Pay callbacks through XWXPayEntryActivity with no added behaviour.
 */
package com.alratro.wxapi;

import com.puti.paylib.XWXPayEntryActivity;

public class WXPayEntryActivity extends XWXPayEntryActivity {

}

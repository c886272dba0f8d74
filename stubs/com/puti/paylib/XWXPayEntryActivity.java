/* Stand-in for the pay library's WeChat Pay result activity (a billing service, not served here). */
package com.puti.paylib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Takes WeChat Pay's result and always answers unpaid: RESULT_CANCELED, then finishes.
 */
public class XWXPayEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

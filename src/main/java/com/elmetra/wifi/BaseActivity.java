package com.elmetra.wifi;

import android.app.Activity;

/**
 * The base of this package's network screens: each is a plain activity that sets its own layout.
 */
public class BaseActivity extends Activity {
}

/*
 * Activity with no behaviour of its own beyond what BaseActivity provides.
 */
package com.privofen.account;

import com.privofen.android.activity.base.BaseActivity;

public class Normal_Register extends BaseActivity {
}

package com.privofen.account;

import com.privofen.android.BaseActivity;

public class Normal_Register extends BaseActivity {
}

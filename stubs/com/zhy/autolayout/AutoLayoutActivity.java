// Stand-in for AutoLayout (com.zhy.autolayout): the activity base; this one leaves sizes as the layouts give them.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}

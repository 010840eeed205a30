/*
 * Static about screen: it inflates its layout, then uses the BaseActivity helpers to show the back
 * button and set a fixed title.
 */
package com.torvimex.genglish.ui;

import android.os.Bundle;

import com.torvimex.genglish.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        showBackButton();
        showTitle("关于我们");
    }
}

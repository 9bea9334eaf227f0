/*
 * Activity base that sets the layout from getLayoutRes, binds ButterKnife, applies the status bar
 * colour, then calls initViews and initInjector in that order; their int results are ignored.
 */
package com.solranex.tingshu.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solranex.tingshu.R;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BasePresenterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        setStatusBar();
        initViews();
        initInjector();
    }

    public abstract int getLayoutRes();

    public abstract int initViews();

    public abstract int initInjector();

    /**
     * Override to change the status bar styling; the default uses colorPrimary.
     */
    public void setStatusBar(){
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(R.color.colorPrimary);
        statusBar.init();
    }

}

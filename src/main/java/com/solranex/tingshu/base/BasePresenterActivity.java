package com.solranex.tingshu.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solranex.tingshu.R;

import unnamed.StatusBar;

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

    public void setStatusBar(){
        StatusBar statusBar = StatusBar.with(this);
        statusBar.setColor(R.color.colorPrimary);
        statusBar.init();
    }

}

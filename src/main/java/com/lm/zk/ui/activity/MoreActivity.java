/*
 * Shows a screen with two actions, each throttled to the first click per second: the back area
 * finishes this activity, and the home image opens HandleMainActivity with isSelected set to true
 * without finishing this activity.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.ActivityMoreBinding;
import com.lm.zk.R;
import com.lm.zk.base.BaseActivity;

import java.util.concurrent.TimeUnit;

public class MoreActivity extends BaseActivity {

    private ActivityMoreBinding binding;

    //启动方法
    public static void start(Activity context) {

        Intent intent = new Intent(context, MoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_more);
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap cannot start the main screen twice.
        RxView.clicks(binding.openIndexImage).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onHomeClicked);
        RxView.clicks(binding.backLayout).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onBackClicked);
    }


    final void onBackClicked(Void aVoid) {
        closeActivity();
    }

    final void onHomeClicked(Void aVoid) {
        goToMain();
    }

    final private void closeActivity() {
        this.finish();
    }

    final private void goToMain() {
        HandleMainActivity.start(this, true);
    }
}

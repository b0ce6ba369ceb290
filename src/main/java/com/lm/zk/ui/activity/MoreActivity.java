package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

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
        com.jakewharton.rxbinding.b.a_2.a(binding.openIndexImage).a(1L, TimeUnit.SECONDS)
                .a(this::onHomeClicked);
        com.jakewharton.rxbinding.b.a_2.a(binding.backLayout).a(1L, TimeUnit.SECONDS)
                .a(this::onBackClicked);
    }


    final private void onBackClicked(Void aVoid) {
        closeActivity();
    }

    final private void onHomeClicked(Void aVoid) {
        goToMain();
    }

    final private void closeActivity() {
        this.finish();
    }

    final private void goToMain() {
        HandleMainActivity.start(this, true);
    }
}

/*
 * Runs a full-screen splash that moves to HandleMainActivity after about eight seconds, or sooner
 * when the user taps the image or the skip label. Two timers run side by side: SkipCountDownTimer
 * only updates the "Ns 跳过" label each second, while countdownTask on the handler counts
 * remainingMs down and calls goToMain. goToMain is guarded by hasNavigated, so the timer and the
 * click handlers together start the main screen at most once.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.R;
import com.lm.zk.base.BaseActivity;

import java.util.concurrent.TimeUnit;

public class SpActivity extends BaseActivity {

    private android.os.Handler handler = new android.os.Handler();
    private TextView skipView;
    /**
     * Milliseconds left for countdownTask; each run that does not navigate subtracts 1000.
     */
    private int remainingMs = 8000;
    private ImageView beginImage;
    private boolean hasNavigated = false;
    private Boolean navigatedFlag = false;
    private SkipCountDownTimer skipTimer;
    //启动方法
    public static void start(Activity context) {

        Intent intent = new Intent(context, SpActivity.class);
        context.startActivity(intent);
    }

    @Override
    //设置窗口属性
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sp);
        startCountdown();
    }

    private void startCountdown() {
        SharedPreferences sp = getApplicationContext().
                getSharedPreferences("text", Context.MODE_PRIVATE);
        boolean isSelected = sp.getBoolean("isSelected", false);
        skipView = (TextView)findViewById(R.id.jump);
        skipView.setText("8s 跳过");
        // The timer runs 8 × 1100 = 8800 ms with 1000 ms ticks, so the first tick shows 8800 /
        // 1000 = 8 and the label counts down from 8s.
        skipTimer = new SkipCountDownTimer(8 * 1100, 1000);
        skipTimer.start();
        // First run of countdownTask comes one second after start.
        handler.postDelayed(countdownTask, 1000);
        beginImage = (ImageView) findViewById(R.id.begin);

        RxView.clicks(beginImage).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onBeginClick);
        RxView.clicks(skipView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onSkipClick);

    }
    void onBeginClick(Void event) {
        goToMain();
    }

    void onSkipClick(Void aVoid) {
        goToMain();
    }

    private void goToMain() {
        // Cancels the pending countdown so it cannot call goToMain again.
        handler.removeCallbacks(countdownTask);

        // hasNavigated makes repeated calls from a click and the countdown start the main screen
        // only once.
        if (!hasNavigated){
            startActivity(new Intent(this, HandleMainActivity.class));
            finish();
        }

        hasNavigated = true;
    }

    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Starting from 8000, the runs at 1 s through 7 s each subtract 1000; at 8 s
            // remainingMs is 1000, 1000 / 1000 - 1 is 0, and the main screen opens.
            if (remainingMs / 1000 - 1 == 0) {
                goToMain();
            } else if (remainingMs / 1000 - 1 > 0) {
                remainingMs = remainingMs - 1000;
                handler.postDelayed(this, 1000);
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both the handler countdown and the label timer so neither runs against the
        // destroyed activity.
        handler.removeCallbacks(countdownTask);
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }

    public class SkipCountDownTimer extends CountDownTimer {
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 7800 ms left shows "7s 跳过".
            skipView.setText(millisUntilFinished / 1000 + "s" + " 跳过");
        }
    }
}

/*
 * Feedback screen with a 300-character text box, a live counter and a submit button. initEditText
 * shows the current length beside a fixed /300 and trims input beyond 300. A submit click,
 * throttled to once a second, shows a message dialog when the box has text and schedules its
 * dismissal 4 seconds later through handler. onDestroy cancels that pending dismissal and closes
 * any dialog still showing.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.ActivityCrosstalkBinding;
import com.lm.zk.R;
import com.lm.zk.ui.SwipeBackActivity;
import com.lm.zk.ui.dialog.ThemedDialog;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CrossTalkActivity extends SwipeBackActivity {

    private ActivityCrosstalkBinding binding;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CrossTalkActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Main-thread handler whose only queued work is the delayed dialog dismissal; onDestroy clears
     * it.
     */
    private Handler handler = new Handler();
    private ThemedDialog dialog;
    private Context context;

    void onSubmitClick(Void v) {
        submitFeedback();
    }

    /**
     * 关于EditText,输入框最大显示字符数
     */
    private void initEditText() {
        binding.extraEdit.setText("0");  //总字数
        binding.numSumEdit.setText("/300");
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            // Latest text seen by onTextChanged, the same content that afterTextChanged checks
            // against the limit.
            private CharSequence s;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.s = s;
                System.out.println("s=" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                binding.extraEdit.setText("" + number);
                binding.numSumEdit.setText("/300");
                selectionStart = binding.contentEdit.getSelectionStart();
                selectionEnd = binding.contentEdit.getSelectionEnd();
                // When a keystroke takes the text past 300, the character just before the cursor
                // is deleted. For example, typing a 301st character at the end gives
                // selectionStart 301, so delete(300, 301) removes it. setText re-enters this
                // watcher, which sees 300 characters and rewrites the counter.
                if (this.s.length() > 300) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    binding.contentEdit.setText(s);
                    binding.contentEdit.setSelection(tempSelection);
                }
            }
        });
    }

    private void submitFeedback() {
        if (!TextUtils.isEmpty(binding.contentEdit.getText().toString())) {
            context = this;
            dialog = new ThemedDialog(context, R.style.Dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.message_dialog, null);
            dialog.setView(view);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Window offsets in pixels, applied according to the window's gravity.
            lp.x = 10;
            lp.y = 50;
            window.setAttributes(lp);
            dialog.show();
            // Closes the dialog after 4000 ms unless onDestroy removes this callback first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }, 4000);
        } else {
            Toast.makeText(this, "反馈意见不能为空", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback keeps the delayed dismissal from running after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crosstalk);
        getSupportActionBar().setTitle("意见反馈");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initEditText();
        RxView.clicks(binding.actionSubmit).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSubmitClick(aVoid);
            }
        });
    }
}

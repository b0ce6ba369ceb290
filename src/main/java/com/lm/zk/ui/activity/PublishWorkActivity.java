/*
 * Collects a job posting through a form; on submit it checks the required fields, clears the form
 * and shows a confirmation dialog that closes itself after four seconds. initListeners wires the
 * close and submit buttons, strips spaces typed into the phone field and attaches a counter that
 * caps the content field at 300 characters. submitWork only validates and resets local views. The
 * pending dismissal and the dialog are cleaned up in onDestroy.
 */
package com.lm.zk.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lm.zk.ActivityPublishWorkBinding;
import com.lm.zk.R;
import com.lm.zk.ui.dialog.ThemedDialog;

public class PublishWorkActivity extends AppCompatActivity  {
    private Handler handler = new Handler();
    private ThemedDialog progressDialog;
    /**
     * Set to this activity on a successful submit and used as the dialog's context.
     */
    private Context context;
    public ActivityPublishWorkBinding binding;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PublishWorkActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 提交按钮监听
     */
    void onSubmitClick(View v) {
        submitWork();
    }

    void onCloseClick(View v) {
        finish();
    }

    /**
     * 录入更多信息计数器
     */
    private void initWordCounter() {
        binding.extraEdit.setText("0"); //默认输入0个字数
        binding.numSumEdit.setText("/300"); //最多300个字
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged can test its length against the 300
                // limit.
                this.lastText = s;
                System.out.println("s=" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length, taken before any trimming below.
                int length = s.length();
                binding.extraEdit.setText("" + length);
                binding.numSumEdit.setText("/300");
                selectionStart = binding.contentEdit.getSelectionStart();
                selectionEnd = binding.contentEdit.getSelectionEnd();
                // Over the limit, the text from one character before the cursor through the
                // selection end is deleted; e.g. typing a 301st character with the cursor at 301
                // gives delete(300, 301), removing just that character.
                if (lastText.length() > 300) {//设置最大字数
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    // Writing the trimmed text back runs this watcher again with the shorter text.
                    binding.contentEdit.setText(s);
                    binding.contentEdit.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks keeps the four-second dismissal from running after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this,R.layout.activity_publish_work);
        initListeners();
    }

    public void initListeners() {
        binding.returnLayout.setOnClickListener(this::onCloseClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.telEdit.setInputType(InputType.TYPE_CLASS_PHONE);//电话号码键盘
        binding.telEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Spaces are removed by splitting on " " and joining the pieces; e.g. "138 0013"
                // becomes "1380013". setText triggers this method again, but the new text has no
                // spaces, so it does not loop.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    binding.telEdit.setText(str1);
                    // Puts the cursor at the offset where the change began.
                    binding.telEdit.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initWordCounter();
    }

    public void submitWork() {
        // Only title, contacts and phone are required; the other fields may be empty. On success
        // all eight inputs are cleared before the dialog appears, ready for the next posting.
        if (!TextUtils.isEmpty(binding.titleEdit.getText().toString()) &&
                !TextUtils.isEmpty(binding.contactsEdit.getText().toString()) &&
                !TextUtils.isEmpty(binding.telEdit.getText().toString())) {
            //提交成功显示对话框
            binding.titleEdit.setText(null);
            binding.timeEdit.setText(null);
            binding.addressEdit.setText(null);
            binding.popNumEdit.setText(null);
            binding.companyNameEdit.setText(null);
            binding.contactsEdit.setText(null);
            binding.telEdit.setText(null);
            binding.contentEdit.setText(null);
            context = this;

            progressDialog = new ThemedDialog(context, R.style.Dialog);

            @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.scaduale_dialog, null);
            progressDialog.setView(view);
            progressDialog.setCanceledOnTouchOutside(true); //設置點擊屏幕關閉對話框
            // The window attributes are changed after setView and applied before show; x and y are
            // offsets from the position set by the window's gravity.
            Window dialogWindow = progressDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 10; // 新位置X坐標
            lp.y = 50; // 新位置Y坐標

            dialogWindow.setAttributes(lp);
            progressDialog.show();

            // Closes the dialog after 4000 ms unless the user has already tapped outside it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

            }, 4000);

        } else {
            Toast.makeText(this, "标题、联系人及电话不能为空", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Non-cancelable dialog that downloads an app update and installs it. newInstance stores the URL
 * and shows the dialog at once. A click on the task button, throttled to once per two seconds,
 * starts DownloadManager.download, whose listener drives the button's progress and state. On
 * completion it marks downloaded, starts the install and lets later clicks start the install
 * again. When the fragment resumes after a completed download and the checked package is present,
 * it records installed and dismisses, so the base callback receives true.
 */
package com.lm.zk.ui.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.R;
import com.lm.zk.binding.DialogUpdateBinding;
import com.lm.zk.download.DownloadManager;
import com.lm.zk.util.PackageUtils;
import com.lm.zk.widget.taskbtn.TaskStatus;
import com.lm.zk.widget.toast.Toast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class UpdateDialogFragment extends BaseDialogFragment {

    DialogUpdateBinding binding;
    /**
     * Set only in onComplete; onResume checks for the package only once this is true.
     */
    boolean downloaded;
    private String downloadUrl;
    private boolean installed;

    public static UpdateDialogFragment newInstance(String downloadUrl, FragmentManager fm) {
        UpdateDialogFragment dialog = new UpdateDialogFragment().setDownloadUrl(downloadUrl);
        dialog.show(fm, timestamp());
        return dialog;
    }

    private void onDownloadError(Throwable throwable) {
        Toast.makeText(getContext(), "文件下载失败, 请点击重试!", 5000).show();
    }

    private void startDownloadTask() {
        // Reset so that a retry after a failure starts from the normal state.
        binding.updateButton.setTaskState(TaskStatus.NORMAL);
        DownloadManager.download(getString(R.string.app_name),
                downloadUrl, new DownloadManager.DownloadListener() {
                    @Override
                    public void onStart() {
                        binding.updateButton.setProgress(0);
                    }

                    @Override
                    public void onProgress(int progress) {
                        binding.updateButton.setProgress(progress);
                    }

                    @Override
                    public void onComplete(final File file) {
                        downloaded = true;
                        binding.updateButton.setTaskState(TaskStatus.FINISH);
                        // After completion, later button clicks start the install of the same file
                        // again.
                        RxView.clicks(binding.updateButton).throttleFirst(2L, TimeUnit.SECONDS)
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void v) {
                                        PackageUtils.installApk(getContext(), file);
                                    }
                                });
                        PackageUtils.installApk(getContext(), file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Back to NORMAL so the button can be clicked to retry the download.
                        Toast.makeText(getContext(), "升级文件下载失败，请点击重试!", 5000).show();
                        binding.updateButton.setTaskState(TaskStatus.NORMAL);
                    }
                });
    }

    private void onDownloadClicked(Void v) {
        startDownloadTask();
    }

    @Override
    protected Boolean getData() {
        return getInstalled();
    }

    protected Boolean getInstalled() {
        return installed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_update, container, false);
        // Back presses and outside touches cannot close the dialog; within this class only
        // onResume dismisses it.
        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.updateButton.setTaskState(TaskStatus.NORMAL);
        RxView.clicks(binding.updateButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onDownloadClicked(aVoid);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onDownloadError(throwable);
            }
        });
    }

    public UpdateDialogFragment setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (downloaded) {
            if (PackageUtils.isInstalled(getContext(), "com.lm.handzb")) {
                installed = true;
                dismiss();
            }
        }
    }
}

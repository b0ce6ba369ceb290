/*
 * Hosts the app's main screen: four tab fragments behind a RadioGroup, swapped in one container,
 * plus an update check at startup. onCreate builds the views and all four fragments, starts an
 * asynchronous HTTP request for update info, then adds the first fragment and records it as
 * current. Each tab change goes through onCheckedChanged, which marks the matching button and
 * calls switchFragment. switchFragment hides the current fragment and adds or shows the target, so
 * each tab keeps one fragment instance. The update reply can lead to a non-cancelable dialog whose
 * only action uninstalls this app.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;
import com.lm.zk.ActivityHandleMainBinding;
import com.lm.zk.R;
import com.lm.zk.base.BaseActivity;
import com.lm.zk.model.UpdateInfo;
import com.lm.zk.ui.dialog.ThemedDialog;
import com.lm.zk.ui.dialog.UpdateDialogFragment;
import com.lm.zk.ui.home.HomeFragment;
import com.lm.zk.ui.home.HomeFragment2;
import com.lm.zk.ui.home.NewsFragment;
import com.lm.zk.ui.home.ProfileFragment;
import com.lm.zk.util.PackageUtils;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

public class HandleMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Simple class name followed by the time in milliseconds when the class was initialised, so
     * the tag differs between process launches.
     */
    public static final String UNIQUE_TAG = HandleMainActivity.class.getSimpleName() + System.currentTimeMillis();
    private ActivityHandleMainBinding binding;
    private RadioButton radioBtn1, radioBtn2, radioBtn3, radioBtn4;
    private Fragment firstFragment;
    private Fragment secondFragment;
    private Fragment thirdFragment;
    private Fragment fourthFragment;

    private Fragment currentFragment;
    private ThemedDialog dialog;
    private Handler handler = new Handler();
    private int delayMillis = 1000;

    /**
     * Opens the main screen from another activity, passing isSelected as a Boolean extra under the
     * key "isSelected".
     */
    public static void start(Activity context,Boolean isSelected) {
        Intent intent = new Intent(context, HandleMainActivity.class);
        intent.putExtra("isSelected",isSelected);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_handle_main);
        initViews();
        checkUpdate();
        // initViews must run before this line because it creates firstFragment; otherwise the
        // transaction would be handed a null fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, firstFragment).commit();
        // Recording the shown fragment here is what lets switchFragment hide it on the first tab
        // change.
        currentFragment = firstFragment;

    }

    /**
     * Because super is not called, the fragment manager's state is not written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态，也不调用父类实现
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed only when set, so destroying the activity without a dialog does not
        // dereference null.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to TCAgent in matching pairs so it can measure time spent
        // on this screen.
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    private Boolean selected = true;

    /**
     * The signature matches DialogInterface.OnClickListener so it can be passed as a method
     * reference; both arguments are ignored and the uninstall targets this app's own package.
     */
    void uninstallApp(DialogInterface dialog, int which) {
        PackageUtils.uninstall(this, getPackageName());
    }

    /**
     * Not cancelable, so neither back nor an outside touch closes it; the uninstall button is the
     * only way out, and versionName is shown inside the message.
     */
    void showUpgradeDialog(String versionName) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("当前App已升级成" + versionName + ", 请卸载当前App!")
                .setPositiveButton("立即卸载", this::uninstallApp)
                .show();
    }

    private void switchFragment(Fragment switchFragment) {
        // Selecting the tab already shown is a no-op, so no empty transaction is committed.
        if (currentFragment == switchFragment) {
            return;
        }
        // A fragment is added on its first visit and afterwards only shown or hidden, so its views
        // and state survive tab switches; e.g. going 1→2→1 adds fragment 2, then hides it and
        // shows fragment 1 again.
        if (!switchFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().
                    hide(currentFragment).
                    add(R.id.main_fragment, switchFragment)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction().
                    hide(currentFragment).
                    show(switchFragment)
                    .commit();
        }
        // Updated after the commit so the next switch hides the fragment just shown.
        currentFragment = switchFragment;
    }

    /**
     * Registers this activity as the tab listener and creates all four tab fragments up front;
     * none is attached here.
     */
    private void initViews() {
        binding.navigationGroup.setOnCheckedChangeListener(this);
        radioBtn1 = binding.tabButton1;
        radioBtn2 = binding.tabButton2;
        radioBtn3 = binding.tabButton3;
        radioBtn4 = binding.tabButton4;
        firstFragment = new HomeFragment();
        secondFragment = new NewsFragment();
        thirdFragment = new HomeFragment2();
        fourthFragment = new ProfileFragment();

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A field is filled from an attached fragment only while it is still null and the type
        // matches, so an existing reference is never replaced and the first matching attach wins.
        if ((firstFragment == null) &&
                (fragment instanceof HomeFragment)) {
            firstFragment = fragment;
        } else if ((secondFragment == null) &&
                (fragment instanceof NewsFragment)) {
            secondFragment = fragment;
        } else if ((thirdFragment == null) &&
                (fragment instanceof HomeFragment2)) {
            thirdFragment = fragment;
        } else if ((fourthFragment == null) &&
                (fragment instanceof ProfileFragment)) {
            fourthFragment = fragment;
        }
    }

    /**
     * Sends a GET to the UPDATE_URL manifest meta-data value with the CHANNEL meta-data value as
     * the code parameter; parsing and the result handling run in the callback below.
     */
    public void checkUpdate() {
        OkHttpUtils.get()
                .url(PackageUtils.getMetaString(getApplicationContext(), "UPDATE_URL"))
                .addParams("code", PackageUtils.getMetaString(getApplicationContext(), "CHANNEL"))
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<UpdateInfo>() {
                    @Override
                    public UpdateInfo parseNetworkResponse(Response response, int i) throws Exception {
                        // The body is read once as a string and mapped onto UpdateInfo by Gson.
                        String string = response.body().string();
                        return new Gson().fromJson(string, UpdateInfo.class);
                    }

                    @Override
                    public void onResponse(UpdateInfo data, int i) {
                        // If the package named in the reply is already installed, the user is
                        // asked to remove this app; otherwise state 1 offers the download at
                        // data.url, and a true result from that dialog leads to the same uninstall
                        // prompt.
                        String packName = data.packname;
                        if (PackageUtils.isInstalled(HandleMainActivity.this.getApplicationContext(), packName)) {
                            showUpgradeDialog(data.getName());
                        } else if (data.state == 1) {
                            UpdateDialogFragment.newInstance(data.url, HandleMainActivity.this.getSupportFragmentManager())
                                    .setCallback(result -> onUpdateDialogResult(data, (Boolean) result));
                        }
                    }

                    // result is unboxed, so the dialog must pass a non-null Boolean; false leaves
                    // the screen unchanged.
                    private void onUpdateDialogResult(UpdateInfo data, Boolean result) {
                        if (result) {
                            showUpgradeDialog(data.getName());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }


    /**
     * 通过RadioGroup 切换fragment
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case marks only its own button selected and clears the other three before
        // switching, so exactly one tab button is selected after any handled change; an id outside
        // the four cases does nothing.
        switch (checkedId) {
            case R.id.btn1:
                radioBtn1.setSelected(true);
                radioBtn2.setSelected(false);
                radioBtn3.setSelected(false);
                radioBtn4.setSelected(false);
                switchFragment(firstFragment);
                break;
            case R.id.btn2:
                radioBtn2.setSelected(true);
                radioBtn1.setSelected(false);
                radioBtn3.setSelected(false);
                radioBtn4.setSelected(false);
                switchFragment(secondFragment);
                break;
            case R.id.btn3:
                radioBtn3.setSelected(true);
                radioBtn1.setSelected(false);
                radioBtn2.setSelected(false);
                radioBtn4.setSelected(false);
                switchFragment(thirdFragment);
                break;
            case R.id.btn4:
                radioBtn4.setSelected(true);
                radioBtn1.setSelected(false);
                radioBtn2.setSelected(false);
                radioBtn3.setSelected(false);
                switchFragment(fourthFragment);
                break;
        }
    }
}

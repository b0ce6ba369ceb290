/*
 * Decides on each start whether to show a one-page, full-screen guide or go straight to
 * SpActivity, using an "isFirst" flag kept in the "tt" SharedPreferences file. On the guide, the
 * start button begins a chain of permission requests, one permission at a time from PERMISSIONS.
 * Each result in onRequestPermissionsResult either requests the next missing permission, shows a
 * rationale dialog that asks again, or opens the app's system settings. The return from settings
 * is matched in onActivityResult by its request code, and the activity finishes if anything is
 * still denied. A swipe that ends back at rest on the last guide page opens SpActivity after one
 * second.
 */
package com.lm.zk.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.lm.zk.R;
import com.lm.zk.adapter.GuidePagerAdapter;
import com.lm.zk.base.BaseActivity;
import com.lm.zk.ui.CarouselViewPager;
import com.lm.zk.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private List<ImageView> imageViews = new ArrayList<>();
    private CarouselViewPager viewPager;
    /**
     * Set by checkFirstLaunch from the stored flag; true only when the flag was missing or still
     * true.
     */
    private boolean isFirst = false;
    private List<View> guideViews;
    private boolean launched = false;
    private SharedPreferences prefs = null;
    /**
     * Becomes true only when every entry in PERMISSIONS is granted, or at once on API levels below
     * LOLLIPOP_MR1.
     */
    public boolean permissionsGranted = false;
    /**
     * Built with the no-argument constructor, so it posts to the thread that created the activity;
     * it carries the delayed jump to SpActivity.
     */
    Handler handler = new Handler();
    /**
     * False only while the user is dragging, which lets onPageScrollStateChanged tell a
     * drag that ended at rest from a settle.
     */
    boolean pageIdle = true;

    /**
     * Order matters: requestMissingPermissions asks for the first entry not yet granted. The codes
     * 101, 102 and 104 are the cases handled in onRequestPermissionsResult, so a new entry needs
     * its code added there.
     */
    private static PermissionInfo[] PERMISSIONS = {
            new PermissionInfo(Manifest.permission.ACCESS_FINE_LOCATION, "我们需要读取手机信息的权限来标识您的身份", 101),
            new PermissionInfo(Manifest.permission.ACCESS_COARSE_LOCATION, "我们需要您允许我们读写你的存储卡，以方便我们临时保存一些数据", 102),
            new PermissionInfo(Manifest.permission.CALL_PHONE, "我们需要读取手机信息的权限来标识您的身份", 104)};



    /**
     * Linear scan for the rationale text shown in the dialog; returns null when no entry has this
     * name.
     */
    private String getPermissionMessage(String permissionName) {

        if (PERMISSIONS == null) {
            return null;
        }
        for (PermissionInfo info : PERMISSIONS) {

            if (info != null && info.name != null && info.name.equals(permissionName)) {

                return info.message;
            }
        }

        return null;
    }

    private void onStartClicked(View v) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestMissingPermissions();
        } else {
            this.permissionsGranted = true;
        }
    }

    /**
     * Starts the settings screen with startActivityForResult so the return reaches
     * onActivityResult under requestCode; logs and returns false if starting it throws.
     */
    private boolean openAppSettings(int requestCode) {

        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(intent, requestCode);

            return true;
        } catch (Throwable e) {
            Log.e("YoumiSdk", "", e);
        }

        return false;
    }

    /**
     * The default of true makes a fresh install count as a first launch. The flag is written as
     * false before the guide is built, so the guide appears only once even if the user leaves
     * partway.
     */
    private void checkFirstLaunch() {

        final SharedPreferences pref = getSharedPreferences("tt", Context.MODE_PRIVATE);
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        isFirst = pref.getBoolean("isFirst", true);

        if (isFirst) {

            // 第一次登录
            // 如果是第一次启动，则先进入功能引导页
            SharedPreferences.Editor editor = pref.edit();
            // 存入isFirst，第二次登录后的判断
            editor.putBoolean("isFirst", false);
            editor.commit();
            // 初始化引导页
            initGuidePages();
        } else {

            SpActivity.start(this);
            // Finishing removes this screen from the back stack once SpActivity is started.
            finish();
        }
    }

    /**
     * Requests only the first ungranted permission and returns; the next one is requested when its
     * result reaches onRequestPermissionsResult, which calls back here. Example: 101 granted and
     * 102 missing means only 102 is requested now. The flag is set only when the loop finds
     * nothing missing.
     */
    private void requestMissingPermissions() {
        System.out.println("--------------11111111111111111");

        try {
            for (PermissionInfo info : PERMISSIONS) {
                int result = ContextCompat.checkSelfPermission(this, info.name);

                if (result != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this, new String[]{info.name}, info.requestCode);

                    return;
                }
            }

            this.permissionsGranted = true;
        } catch (Throwable e) {

            e.printStackTrace();
            System.out.println("--------------" + e.getMessage());
        }
    }

    /**
     * True only when every listed permission is granted.
     */
    private boolean hasAllPermissions() {

        for (PermissionInfo info : PERMISSIONS) {

            int result = ContextCompat.checkSelfPermission(this, info.name);

            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
    /**
     * 跳转到SpActivity并关闭当前页面
     */
    final void openSpActivity() {
        if (launched) {
            return;
        }
        launched = true;
        ActivityUtils.startActivity(SplashActivity.this, SpActivity.class);
        SplashActivity.this.finish();
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag that returns straight to idle on the last page schedules the jump. A drag that
        // settles first resets pageIdle, so it does not. With the single guide page, a drag on
        // page 0 that springs back triggers it.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !pageIdle) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openSpActivity();
                        }
                    }, 1000);
                }
                pageIdle = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                pageIdle = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                pageIdle = true;
                break;
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

    }

    @Override
    public void onPageSelected(int position) {}
    public static  class PermissionInfo {

        public PermissionInfo(String name, String message, int requestCode) {

            this.name = name;
            this.message = message;
            this.requestCode = requestCode;
        }

        public String name;
        public String message;
        public int requestCode;
    }

    /**
     * 初始化引导界面数据
     */
    public void initGuidePages() {
        // The guide holds one inflated page, so the last-page index checked in
        // onPageScrollStateChanged is 0.
        guideViews = new ArrayList<>();

        LayoutInflater inflate = LayoutInflater.from(this);
        guideViews.add(inflate.inflate(R.layout.view_guide_01, null));

        GuidePagerAdapter adapter = new GuidePagerAdapter(guideViews, this);
        adapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onStartClicked(v);
            }
        });

        // Needs the activity_guide layout, which onCreate sets before calling checkFirstLaunch.
        viewPager = (CarouselViewPager) findViewById(R.id.viewpager_guide);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            // This is the code openAppSettings is given in onRequestPermissionsResult. resultCode
            // is not read; the grant state is checked again instead.
            case 12345:

                if (hasAllPermissions()) {

                    permissionsGranted = true;
                } else {
                    Toast.makeText(SplashActivity.this, "部分权限被拒绝获取，退出", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 禁用物理返回按钮
    @Override
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and the fullscreen flag are applied before setContentView, because
        // window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//無title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);

        // Runs last because it needs the pager from the layout and may finish the activity at
        // once.
        checkFirstLaunch();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the three PERMISSIONS codes are handled. Each request carries a single permission,
        // so only index 0 is read; an interrupted request delivers empty arrays and is ignored.
        switch (requestCode) {

            case 102:
            case 101:
            case 104: {

                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    // The rationale dialog's OK button restarts the chain. Otherwise a toast is
                    // shown and settings is opened with code 12345, which is handled in
                    // onActivityResult.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {

                        new AlertDialog.Builder(this).setTitle("权限申请")
                                .setMessage(getPermissionMessage(permissions[0]))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        requestMissingPermissions();
                                    }
                                })
                                .show();
                    } else {

                        Toast.makeText(SplashActivity.this, "部分权限被拒绝获取，将会会影响后续功能的使用，建议重新打开", Toast.LENGTH_LONG).show();

                        this.openAppSettings(12345);
                    }
                } else {

                    // One permission was granted, so the whole list is checked: either everything
                    // is done, or the next missing permission is requested.
                    if (hasAllPermissions()) {

                        permissionsGranted = true;
                    } else {

                        requestMissingPermissions();
                    }
                }
            }
            break;

            default:
                break;
        }
    }
}

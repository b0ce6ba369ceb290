package com.lm.zk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's start, not a test: runs the app in Robolectric the way a phone starts it, from the
 * launcher activity that the manifest declares, and goes on as a first-time user would (the guide,
 * the splash ad, then the main screen). Each screen is saved as a PNG under target/screens and its
 * activity name and PNG path are printed. -Dupdate.url=... points the update check elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String updateUrl = System.getProperty("update.url");
        if (updateUrl != null) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("UPDATE_URL", updateUrl);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity guide = open(launch);

        // The user taps the start button and allows each permission the app asks for.
        View start = guide.findViewById(R.id.guide_start);
        if (start != null) {
            start.performClick();
            grantRequested(guide);
        }
        // A drag on the guide page that springs back.
        View pager = guide.findViewById(R.id.viewpager_guide);
        if (pager != null) {
            long t = SystemClock.uptimeMillis();
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 500, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 500, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 500, 0));
        }
        AppTestSupport.idle(2000);
        Activity splash = next(guide);
        AppTestSupport.idle(9000);
        Activity main = AppTestSupport.next(splash);
        RecyclerView jobs = main.findViewById(R.id.home_rv);
        AppTestSupport.waitUntil(() -> jobs.getAdapter().getItemCount() > 0);
        AppTestSupport.idle(6000);
        save(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(main.getClass().getName() + " dialog", dialog.getWindow());
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Activity activity = AppTestSupport.open(intent);
        save(activity);
        return activity;
    }

    private static Activity next(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** The user allows each permission that the app asks for. */
    private static void grantRequested(Activity activity) {
        ShadowActivity.PermissionsRequest request, done = null;
        while ((request = shadowOf(activity).getLastRequestedPermission()) != done) {
            done = request;
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            AppTestSupport.answerPermission(activity, request, PackageManager.PERMISSION_GRANTED);
        }
    }

    private static void save(Activity activity) throws Exception {
        save(activity.getClass().getName(), activity.getWindow());
    }

    private static void save(String name, Window window) throws Exception {
        View root = window.getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name.substring(name.lastIndexOf('.') + 1).replace(' ', '-') + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " -> " + png.getAbsolutePath());
    }
}

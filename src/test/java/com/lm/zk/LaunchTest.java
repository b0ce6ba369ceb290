/*
 * Robolectric tests for the app's start, each beginning from the launch intent that the manifest
 * declares. The first launch shows a one-page guide in SplashActivity, whose start button asks for
 * location and phone permissions one at a time; a later launch hands straight over to SpActivity,
 * whose countdown or taps open HandleMainActivity exactly once, where four tab buttons switch
 * fragments. The boolean "isFirst" in the preference file "tt" picks the path: the guide leaves it
 * false, and splash() sets it false before launching. Hand-offs are followed through each shadow's
 * queue of started intents, time moves through idle, and permission answers go back through
 * answerPermission.
 */
package com.lm.zk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lm.zk.ui.activity.HandleMainActivity;
import com.lm.zk.ui.activity.SpActivity;
import com.lm.zk.ui.activity.SplashActivity;
import com.lm.zk.ui.home.HomeFragment;
import com.lm.zk.ui.home.HomeFragment2;
import com.lm.zk.ui.home.NewsFragment;
import com.lm.zk.ui.home.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lm.zk.AppTestSupport.answerPermission;
import static com.lm.zk.AppTestSupport.idle;
import static com.lm.zk.AppTestSupport.next;
import static com.lm.zk.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3: the launch with its guide and permission chain, the splash ad and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Robolectric gives each test a fresh application, so "isFirst" is unset at the start of every
     * test and launch() takes the first-launch path unless splash() has written the flag.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resolves the launcher intent from the manifest, so the tests follow whichever activity is
     * declared there instead of naming one.
     */
    private Activity launch() throws Exception {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The splash ad as a later launch reaches it. */
    private Activity splash() throws Exception {
        // commit() writes synchronously, so the flag is stored before launch() reads it and the
        // launcher activity skips the guide.
        app.getSharedPreferences("tt", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        // The launcher activity finishes and starts the ad screen; next opens that started
        // activity.
        return next(launch());
    }

    /**
     * Each click starts one request, so the shadow's last request is the one that the click just
     * made.
     */
    private ShadowActivity.PermissionsRequest tapStart(Activity guide) {
        guide.findViewById(R.id.guide_start).performClick();
        return shadowOf(guide).getLastRequestedPermission();
    }

    @Test
    public void firstLaunchShowsGuideOnceThenLaterLaunchGoesToSplash() throws Exception {
        assertTrue(app instanceof AppApplication);
        Activity guide = launch();
        assertTrue(guide instanceof SplashActivity);
        assertFalse(guide.isFinishing());
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(pager.findViewById(R.id.guide_start).isShown());
        // The flag is already false while the guide is still showing, so the second launch in this
        // same test takes the later-launch path.
        assertFalse(app.getSharedPreferences("tt", Context.MODE_PRIVATE).getBoolean("isFirst", true));
        assertNull(shadowOf(guide).getNextStartedActivity());

        Activity later = launch();
        // The later launch finishes at once and leaves only the intent for SpActivity behind.
        assertTrue(later.isFinishing());
        assertEquals(SpActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startButtonAsksEachPermissionInTurnUntilAllGranted() throws Exception {
        SplashActivity guide = (SplashActivity) launch();
        ShadowActivity.PermissionsRequest request = tapStart(guide);
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE};
        // Request codes paired with the permissions above: fine location 101, coarse location 102,
        // call phone 104.
        int[] codes = {101, 102, 104};
        for (int i = 0; i < asked.length; i++) {
            assertEquals(asked[i], request.requestedPermissions[0]);
            assertEquals(1, request.requestedPermissions.length);
            assertEquals(codes[i], request.requestCode);
            assertFalse(guide.permissionsGranted);
            // The shadow application is granted the permission before the answer is fed back, so a
            // check of the permission and the delivered result agree.
            shadowOf(app).grantPermissions(asked[i]);
            answerPermission(guide, request, PackageManager.PERMISSION_GRANTED);
            // Only the first two answers lead to a new request; after the third, the last request
            // stays the same, as the check after the loop asserts.
            if (i < 2) {
                // Java evaluates the first argument before the assignment in the second, so this
                // compares the old request with the new one and moves request on for the next
                // round.
                assertNotSame(request, request = shadowOf(guide).getLastRequestedPermission());
            }
        }
        assertSame(request, shadowOf(guide).getLastRequestedPermission());
        assertTrue(guide.permissionsGranted);
        assertFalse(guide.isFinishing());
    }

    @Test
    public void refusalWithRationaleShowsDialogWhoseOkAsksAgain() throws Exception {
        // With a rationale due for fine location, a denial takes the dialog branch instead of the
        // settings branch.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        Activity guide = launch();
        ShadowActivity.PermissionsRequest request = tapStart(guide);
        answerPermission(guide, request, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("权限申请", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("我们需要读取手机信息的权限来标识您的身份",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(
                shadowOf(guide).peekNextStartedActivityForResult().intent.getAction()));

        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Gives the work queued by the button click time to run before the new request is read.
        idle(10);
        ShadowActivity.PermissionsRequest again = shadowOf(guide).getLastRequestedPermission();
        assertNotSame(request, again);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, again.requestedPermissions[0]);
        // The repeated request uses the same permission and code (101) as the first ask.
        assertEquals(101, again.requestCode);
    }

    @Test
    public void refusalWithoutRationaleOpensSettingsAndStillRefusedOnReturnFinishes() throws Exception {
        // No rationale is set here, so a denial shows the toast and opens the app's details page
        // in the system settings.
        Activity guide = launch();
        answerPermission(guide, tapStart(guide), PackageManager.PERMISSION_DENIED);
        assertEquals("部分权限被拒绝获取，将会会影响后续功能的使用，建议重新打开", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult settings = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // 12345 is the request code that the result from the settings screen comes back under.
        assertEquals(12345, settings.requestCode);
        assertFalse(guide.isFinishing());

        // The permission was never granted in this test, so the result from the settings screen
        // finds it still refused and the guide finishes.
        shadowOf(guide).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(guide.isFinishing());
        assertFalse(((SplashActivity) guide).permissionsGranted);
    }

    @Test
    public void interruptedPermissionRequestIsIgnored() throws Exception {
        Activity guide = launch();
        ShadowActivity.PermissionsRequest request = tapStart(guide);
        // A request cut short (the dialog gone with a rotation) arrives with no data: empty arrays.
        shadowOf(guide).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_CANCELED, null);
        // An answer with empty arrays shows neither the rationale dialog nor the toast, and the
        // guide stays open.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());
    }

    @Test
    public void dragThatSpringsBackOnGuideOpensSplashAfterOneSecond() throws Exception {
        Activity guide = launch();
        View pager = guide.findViewById(R.id.viewpager_guide);
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 300 to 100 over 150 ms; with one page the pager has nowhere to go
        // and springs back.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 200, 0));
        // At 900 ms nothing has started yet; after a further 200 ms (1100 ms in all) the ad screen
        // has been started, so the delay lies between the two.
        idle(900);
        assertNull(shadowOf(guide).getNextStartedActivity());
        idle(200);
        assertTrue(next(guide) instanceof SpActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void splashTapOnImageOrSkipOpensMainOnce() throws Exception {
        // Each pair taps one target and then the other: the image then the skip text, and the skip
        // text then the image.
        int[][] taps = {{R.id.begin, R.id.jump}, {R.id.jump, R.id.begin}};
        for (int[] tap : taps) {
            Activity sp = splash();
            sp.findViewById(tap[0]).performClick();
            assertTrue(sp.isFinishing());
            assertEquals(HandleMainActivity.class.getName(), shadowOf(sp).getNextStartedActivity().getComponent().getClassName());
            // The second tap, and a 9 s idle that outlasts the countdown, must start nothing more
            // after the first tap has finished the screen.
            sp.findViewById(tap[1]).performClick();
            idle(9000);
            assertNull(shadowOf(sp).getNextStartedActivity());
        }
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() throws Exception {
        // Builds SpActivity directly; setup() runs create, start and resume, so the countdown is
        // running when back is pressed.
        ActivityController<SpActivity> sp = Robolectric.buildActivity(SpActivity.class).setup();
        sp.get().onBackPressed();
        assertTrue(sp.get().isFinishing());
        sp.pause().stop().destroy();
        idle(9000);
        // Nine seconds pass the 8 s countdown, so a timer still alive after destroy would show up
        // here as a started intent.
        assertNull(shadowOf(sp.get()).getNextStartedActivity());
    }

    @Test
    public void splashCountsDownEachSecondThenOpensMainOnce() throws Exception {
        Activity sp = splash();
        TextView skip = sp.findViewById(R.id.jump);
        // The countdown starts at 8 and drops by one each second: 7 after 1 s, 1 after 7 s, and
        // main opens at 8 s.
        assertEquals("8s 跳过", skip.getText().toString());
        idle(1000);
        assertEquals("7s 跳过", skip.getText().toString());
        idle(6000);
        assertEquals("1s 跳过", skip.getText().toString());
        assertNull(shadowOf(sp).getNextStartedActivity());
        idle(1000);
        assertEquals(HandleMainActivity.class.getName(), shadowOf(sp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sp.isFinishing());
        // Three more seconds after the hand-off must not start main a second time.
        idle(3000);
        assertNull(shadowOf(sp).getNextStartedActivity());
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthersAddingEachOnce() throws Exception {
        Activity sp = splash();
        sp.findViewById(R.id.begin).performClick();
        FragmentActivity main = (FragmentActivity) next(sp);
        assertEquals(HomeFragment.class, shown(main).getClass());
        // Visits every tab and then returns to the second, so the last click shows a fragment that
        // was already added.
        int[] tabs = {R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn1, R.id.btn2};
        Class<?>[] kinds = {NewsFragment.class, HomeFragment2.class, ProfileFragment.class, HomeFragment.class, NewsFragment.class};
        Fragment[] seen = new Fragment[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Gives the fragment transaction, which commit() leaves queued on the main looper,
            // time to run before the fragments are read.
            idle(100);
            seen[i] = shown(main);
            assertEquals(kinds[i], seen[i].getClass());
        }
        // Four tabs give four fragments in all: returning to a tab reuses its fragment instead of
        // adding another.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertSame(seen[0], seen[4]);
    }

    /** The one added fragment that is not hidden. */
    private static Fragment shown(FragmentActivity main) {
        // Collects every fragment that is added and not hidden; the assertion below requires
        // exactly one.
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}

/*
 * Robolectric tests that drive the profile tab, the job search form, the publish form, the
 * feedback screen and the swipe-back gesture by clicking real views. They then check started
 * intents, toasts, dialogs and field contents. Activities are opened through AppTestSupport, whose
 * idle advances the main looper clock so delayed dialog dismissals can be timed. One test swaps in
 * a shadow that records injected key events. Another freezes the RxJava IO scheduler and resets
 * the hooks in finally, so later tests get the normal schedulers.
 */
package com.lm.zk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lm.zk.model.RedPacket;
import com.lm.zk.ui.activity.AboutActivity;
import com.lm.zk.ui.activity.CrossTalkActivity;
import com.lm.zk.ui.activity.HandleMainActivity;
import com.lm.zk.ui.activity.ListActivity;
import com.lm.zk.ui.activity.PublishWorkActivity;
import com.lm.zk.widget.SwipeBackLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.lm.zk.AppTestSupport.idle;
import static com.lm.zk.AppTestSupport.next;
import static com.lm.zk.AppTestSupport.open;
import static com.lm.zk.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7, 10-12: the profile tab, the one-key job search, publishing a job and the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Each call creates a new main activity and runs it to the resumed state.
     */
    private static Activity main() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), HandleMainActivity.class));
    }

    /**
     * Switches to the tab under btn4 and lets 100 ms of posted main looper work run before the
     * caller looks up that tab's views.
     */
    private static Activity profile() throws Exception {
        Activity main = main();
        main.findViewById(R.id.btn4).performClick();
        idle(100);
        return main;
    }

    /**
     * Casts what open returns, so callers get the concrete activity type.
     */
    private static <T extends Activity> T start(Class<T> type) throws Exception {
        return type.cast(open(new Intent(RuntimeEnvironment.getApplication(), type)));
    }

    /**
     * Inserts one character at a time at the cursor, so input filters and text watchers see each
     * keystroke the way typing would produce them.
     */
    private static void type(EditText edit, String text) {
        for (char c : text.toCharArray()) {
            edit.getText().insert(edit.getSelectionStart(), String.valueOf(c));
        }
    }

    /**
     * Puts "x" in each listed field, which is enough to pass the forms' non-empty checks.
     */
    private static void fill(Activity a, int... ids) {
        for (int id : ids) {
            ((EditText) a.findViewById(id)).setText("x");
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * True only while the dialog is showing and its window holds a view whose text matches.
     */
    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return dialog.isShowing() && !found.isEmpty();
    }

    @Test
    public void profileTab() throws Exception {
        Activity main = profile();
        TextView collection = main.findViewById(R.id.collection);
        assertTrue(collection.isShown());
        // Clicking the collection row must select the collection TextView and change its label.
        main.findViewById(R.id.lin_collection).performClick();
        assertTrue(collection.isSelected());
        assertEquals("已收藏", collection.getText().toString());
        main.findViewById(R.id.lin_publish).performClick();
        // next consumes the intent the click started, so each row's target is checked before the
        // next click.
        assertTrue(next(main) instanceof PublishWorkActivity);
        main.findViewById(R.id.lin_suggestion).performClick();
        assertTrue(next(main) instanceof CrossTalkActivity);
        main.findViewById(R.id.lin_about).performClick();
        assertEquals("QQ:123456789", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.lin_clean).performClick();
        // Cleaning the cache resets the shown size to 0MB and posts a toast.
        assertEquals("0MB", text(main, R.id.clean_num));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Records the input events that the app injects; Robolectric has no system input to deliver them. */
    @Implements(className = "android.hardware.input.InputManagerGlobal", isInAndroidSdk = false)
    public static class KeyRecorder extends ShadowInputManagerGlobal {
        /**
         * Static and copy-on-write because injections arrive from a background thread while the
         * test thread polls the list. It is never cleared in this file.
         */
        static final List<KeyEvent> sent = new CopyOnWriteArrayList<>();

        @Implementation
        protected boolean injectInputEvent(InputEvent event, int mode, int targetUid) {
            // The cast assumes only key events are injected; add returns true, which reports the
            // injection as accepted.
            return sent.add((KeyEvent) event);
        }
    }

    @Test
    @Config(shadows = KeyRecorder.class)
    public void oneKeyJobSearch() throws Exception {
        Activity main = main();
        main.findViewById(R.id.cardWork).performClick();
        AboutActivity about = (AboutActivity) next(main);
        // Waits for the background read to fill all six packet groups, because a submit before
        // that does nothing.
        waitUntil(() -> ((List<?>) ReflectionHelpers.getField(about, "packetGroups")).size() == 6);
        fill(about, R.id.place, R.id.thing, R.id.salary);
        about.findViewById(R.id.action_submit).performClick();
        Intent list = shadowOf(about).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("一键找工作", list.getStringExtra("title"));
        // The list passed on carries the jobs read from the groups, checked through the title of
        // its first job.
        assertEquals("超市理货员", ((List<RedPacket>) list.getSerializableExtra("data")).get(0).getTitle());
        // A successful submit also empties all three fields; the concatenation is empty only if
        // each one is.
        assertEquals("", text(about, R.id.place) + text(about, R.id.thing) + text(about, R.id.salary));

        // The return arrow injects BACK down and up from a background thread; delivered as the system would, it closes.
        about.findViewById(R.id.ivReturn).performClick();
        waitUntil(() -> KeyRecorder.sent.size() == 2);
        assertEquals(KeyEvent.KEYCODE_BACK, KeyRecorder.sent.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, KeyRecorder.sent.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, KeyRecorder.sent.get(1).getAction());
        // The click only injects the keys, so the activity stays open until the recorded events
        // are dispatched to it.
        assertFalse(about.isFinishing());
        for (KeyEvent key : KeyRecorder.sent) {
            about.dispatchKeyEvent(key);
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void searchNeedsEveryField() throws Exception {
        // Each row leaves out exactly one of place, thing and salary.
        int[][] filled = {{R.id.thing, R.id.salary}, {R.id.place, R.id.salary}, {R.id.place, R.id.thing}};
        for (int[] ids : filled) {
            // A fresh activity for each case, so no intent started in an earlier case is seen.
            AboutActivity about = start(AboutActivity.class);
            fill(about, ids);
            about.findViewById(R.id.action_submit).performClick();
            assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(about).getNextStartedActivity());
        }
    }

    @Test
    public void searchBeforeTheJobsAreReadDoesNothing() throws Exception {
        // Each IO scheduler request gets a TestScheduler whose triggerActions is never called, so
        // the queued background read stays pending.
        RxJavaHooks.setOnIOScheduler(scheduler -> new TestScheduler()); // the files are never read
        try {
            AboutActivity about = start(AboutActivity.class);
            fill(about, R.id.place, R.id.thing, R.id.salary);
            about.findViewById(R.id.action_submit).performClick();
            assertEquals(null, shadowOf(about).getNextStartedActivity());
            // The fields keep their text, showing that submit returned before clearing them.
            assertEquals("x", text(about, R.id.place));
        } finally {
            // Restores the default schedulers even if an assertion fails.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void publishJob() throws Exception {
        Activity main = profile();
        main.findViewById(R.id.lin_publish).performClick();
        PublishWorkActivity publish = (PublishWorkActivity) next(main);
        fill(publish, R.id.title, R.id.time, R.id.address, R.id.popNum, R.id.companyName, R.id.contacts);
        // Typed with spaces; the tel field keeps only the digits, so it ends up as 13800001111.
        type(publish.binding.telEdit, "138 0000 1111");
        type(publish.binding.contentEdit, "hello");
        assertEquals("13800001111", text(publish, R.id.tel));
        // editText and numSum together show the count over the 300 limit: 5 typed characters give
        // 5/300.
        assertEquals("5/300", text(publish, R.id.editText) + text(publish, R.id.numSum));
        publish.findViewById(R.id.submit).performClick();
        // A valid submit clears all eight fields, including tel and content.
        for (int id : new int[]{R.id.title, R.id.time, R.id.address, R.id.popNum, R.id.companyName, R.id.contacts, R.id.tel, R.id.content}) {
            assertEquals("", text(publish, id));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog, "发布成功，请等待审核！"));
        // The dialog is still up at 3900 ms and gone by 4100 ms, which places its auto-dismiss
        // between those two times.
        idle(3900);
        assertTrue(dialog.isShowing());
        idle(200);
        assertFalse(dialog.isShowing());
        publish.findViewById(R.id.ivReturn).performClick();
        assertTrue(publish.isFinishing());
    }

    @Test
    public void publishNeedsTitleContactAndPhone() throws Exception {
        PublishWorkActivity publish = start(PublishWorkActivity.class);
        // Each row leaves out one of title, contacts and tel.
        int[][] filled = {{R.id.contacts, R.id.tel}, {R.id.title, R.id.tel}, {R.id.title, R.id.contacts}};
        for (int[] ids : filled) {
            // The same activity is reused, so the three required fields are cleared before each
            // case.
            for (int id : new int[]{R.id.title, R.id.contacts, R.id.tel}) {
                ((EditText) publish.findViewById(id)).setText(null);
            }
            fill(publish, ids);
            publish.findViewById(R.id.submit).performClick();
            assertEquals("标题、联系人及电话不能为空", ShadowToast.getTextOfLatestToast());
            // No case shows a success dialog.
            assertEquals(null, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void feedback() throws Exception {
        Activity main = profile();
        main.findViewById(R.id.lin_suggestion).performClick();
        CrossTalkActivity talk = (CrossTalkActivity) next(main);
        ActionBar bar = talk.getSupportActionBar();
        assertEquals("意见反馈", bar.getTitle());
        // The home-as-up flag gives the action bar its back arrow, which is clicked later through
        // android.R.id.home.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        type((EditText) talk.findViewById(R.id.content), "很好用");
        assertEquals("3/300", text(talk, R.id.editText) + text(talk, R.id.numSum));
        // findBinding returns the binding attached to the layout's views. Its numSumEdit field
        // must be the numSum view.
        ActivityCrosstalkBinding binding = DataBindingUtil.findBinding(talk.findViewById(R.id.content));
        assertEquals(R.id.numSum, binding.numSumEdit.getId());
        talk.findViewById(R.id.action_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog, "提交成功，感谢您的反馈！"));
        // 4100 ms of main looper time passes the auto-dismiss delay.
        idle(4100);
        assertFalse(dialog.isShowing());
        shadowOf(talk).clickMenuItem(android.R.id.home);
        assertTrue(talk.isFinishing());

        CrossTalkActivity empty = start(CrossTalkActivity.class);
        empty.findViewById(R.id.action_submit).performClick();
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        // The empty submit shows only a toast, so the latest dialog is still the one from the
        // first activity.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void contentIsCutAt300() throws Exception {
        PublishWorkActivity publish = start(PublishWorkActivity.class);
        CrossTalkActivity talk = start(CrossTalkActivity.class);
        for (Activity a : new Activity[]{publish, talk}) {
            EditText content = a.findViewById(R.id.content);
            // new char[299] is all '\0' characters, which are replaced with 'a', giving 299 'a's.
            content.setText(new String(new char[299]).replace('\0', 'a'));
            content.setSelection(299);
            // Typing b then c: b fills the 300th place and c is dropped. The text therefore ends
            // in "ab" and the cursor stays at 300.
            type(content, "bc");
            assertEquals(300, content.length());
            assertTrue(content.getText().toString().endsWith("ab"));
            assertEquals(300, content.getSelectionStart());
        }
        assertEquals("300/300", text(publish, R.id.editText) + text(publish, R.id.numSum));
        assertEquals("300/300", text(talk, R.id.editText) + text(talk, R.id.numSum));
    }

    /** Drags from the left edge to toX across the middle of the screen; releases there when asked. */
    private static void drag(Activity a, float toX, boolean release) {
        // Events go to the decor view, so the SwipeBackLayout inside it sees them as a real touch
        // would.
        View decor = a.getWindow().getDecorView();
        float y = decor.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Starts at x = 5, then moves in four equal steps; a toX of 205 gives 55, 105, 155 and
        // 205.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 4; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 5 + (toX - 5) * i / 4, y, 0));
        }
        // Without an up event the gesture stays open, so the caller can inspect the translation
        // mid-drag. The next drag's down event resets the layout's state.
        if (release) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        }
    }

    @Test
    public void swipeBack() throws Exception {
        CrossTalkActivity talk = start(CrossTalkActivity.class);
        // The layout takes the content's place as the decor's first child and holds the original
        // content as its own first child.
        View swipe = ((ViewGroup) talk.getWindow().getDecorView()).getChildAt(0);
        assertTrue(swipe instanceof SwipeBackLayout);
        View content = ((ViewGroup) swipe).getChildAt(0);
        // A quarter-width drag without a release leaves the content shifted right.
        drag(talk, swipe.getWidth() / 4f, false);
        assertTrue(content.getTranslationX() > 0);
        // Released at a quarter width, which is under the one-third threshold, the content
        // animates back; 1000 ms of idling lets the animation end.
        drag(talk, swipe.getWidth() / 4f, true);
        idle(1000);
        assertEquals(0f, content.getTranslationX(), 0f);
        assertFalse(talk.isFinishing());
        // A release 10 px short of the right edge is past one third of the width, so the activity
        // finishes.
        drag(talk, swipe.getWidth() - 10, true);
        assertTrue(talk.isFinishing());
    }
}

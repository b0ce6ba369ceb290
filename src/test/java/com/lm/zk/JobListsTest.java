/*
 * Robolectric tests that walk the main screen's three tabs, the job list, the job details, the
 * more screen and the article list. They let background loads finish by polling with waitUntil,
 * sometimes on private list fields read by reflection. They then compare RecyclerView rows and
 * started intents with job groups read straight from the JSON assets through JsonUtils. Started
 * intents are taken from the activity shadow's queue, and started asserts each target class. One
 * test freezes the RxJava IO scheduler to show that clicks made before the files are read start
 * nothing.
 */
package com.lm.zk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lm.zk.model.InfoList;
import com.lm.zk.model.RedPacket;
import com.lm.zk.ui.activity.AboutActivity;
import com.lm.zk.ui.activity.DetailsActivity;
import com.lm.zk.ui.activity.HandleMainActivity;
import com.lm.zk.ui.activity.ListActivity;
import com.lm.zk.ui.activity.MoreActivity;
import com.lm.zk.ui.activity.PublishWorkActivity;
import com.lm.zk.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static com.lm.zk.AppTestSupport.idle;
import static com.lm.zk.AppTestSupport.next;
import static com.lm.zk.AppTestSupport.open;
import static com.lm.zk.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-9, 13, 14: the home, news and third tabs, the job list, the job details, more and the article list. */
@RunWith(RobolectricTestRunner.class)
public class JobListsTest {
    /**
     * The test application, used to build intents and to read the assets.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeTabListsGroupZeroAndOpensCardsAndDetails() throws Exception {
        Activity main = open(new Intent(app, HandleMainActivity.class));
        // Right after the main screen opens, the latest dialog is the loading dialog, which holds
        // the gif view.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(loading.findViewById(R.id.gif));
        RecyclerView jobs = homeJobs(main);
        List<RedPacket> group = group("home0.json");
        // The home list shows exactly the jobs of home0.json.
        assertEquals(group.size(), jobs.getAdapter().getItemCount());
        RedPacket first = group.get(0);
        // A row's visible texts in layout order are title, cycle, date in the reformatted form,
        // and price.
        assertEquals(Arrays.asList(first.getTitle(), first.getCycle(), shown(first.getDate()), first.getPrice()),
                texts(row(jobs, 0)));
        // The loading dialog is gone after 5000 ms of main looper time.
        idle(5000);
        assertFalse(loading.isShowing());

        main.findViewById(R.id.cardWork).performClick();
        started(main, AboutActivity.class);
        main.findViewById(R.id.cardPublish).performClick();
        started(main, PublishWorkActivity.class);
        row(jobs, 1).performClick();
        row(jobs, 1).performClick(); // within a second: dropped by the throttle
        Intent details = started(main, DetailsActivity.class);
        assertEquals("职位详情", details.getStringExtra("title"));
        assertEquals(group.get(1).getTitle(), ((RedPacket) details.getSerializableExtra("data")).getTitle());
        // Null shows that the second row click started nothing and that every started intent was
        // consumed.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeTilesOpenTheGroupsTheirCodesMap() throws Exception {
        Activity main = open(new Intent(app, HandleMainActivity.class));
        homeJobs(main);
        RecyclerView tiles = main.findViewById(R.id.func_rv);
        // Tile i opens home<groups[i]>.json, so the tiles map in order to groups 1, 2, 3, 4, 6, 7,
        // 8 and lastly 5.
        int[] groups = {1, 2, 3, 4, 6, 7, 8, 5};
        assertEquals(groups.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < groups.length; i++) {
            View tile = row(tiles, i);
            tile.performClick();
            Intent list = started(main, ListActivity.class);
            // The list's title is the tile's first visible text.
            assertEquals(texts(tile).get(0), list.getStringExtra("title"));
            assertEquals("tile " + i, titles(group("home" + groups[i] + ".json")), titles(jobsOf(list)));
        }
    }

    @Test
    public void listRowsShowTheIconByCodeAndTheDateInChinese() throws Exception {
        Activity main = open(new Intent(app, HandleMainActivity.class));
        homeJobs(main);
        // Tile 0 opens group one, whose three jobs cover the three icon cases.
        row(main.findViewById(R.id.func_rv), 0).performClick();
        Activity list = next(main);
        RecyclerView rows = list.findViewById(R.id.rv);
        List<RedPacket> jobs = group("home1.json");
        // codes 105 (odd, a multiple of 3), 106 (even), 107 (neither)
        int[] icons = {R.mipmap.list_cx, R.mipmap.list_pd, R.mipmap.list_dy};
        assertEquals(3, rows.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // Pins the asset codes that select the icons listed above.
            assertEquals(105 + i, jobs.get(i).getCode());
            ImageView icon = row(rows, i).findViewById(R.id.image_packet);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(shown(jobs.get(i).getDate()), ((TextView) row(rows, i).findViewById(R.id.read)).getText().toString());
        }
        // The date column uses shown's format: four-digit year, two-digit month, day, each
        // followed by its character.
        assertEquals("2026年06月08日", shown(jobs.get(0).getDate()));

        // a date in another form is shown as it is
        RedPacket longTerm = jobs.get(0);
        // Changes only this loaded object; group re-reads the asset on every call.
        longTerm.setDate("长期");
        Activity other = open(new Intent(app, ListActivity.class).putExtra("title", "t")
                .putExtra("data", new ArrayList<>(Arrays.asList(longTerm))));
        assertEquals("长期", ((TextView) row(other.findViewById(R.id.rv), 0).findViewById(R.id.read)).getText().toString());
    }

    @Test
    public void newsTabCardsOpenTheirGroups() throws Exception {
        Activity main = open(new Intent(app, HandleMainActivity.class));
        // The news tab is ready once its dataGroups list holds 15 entries.
        Fragment news = tab(main, R.id.btn2, "dataGroups", 15);
        RecyclerView cards = news.getView().findViewById(R.id.licai_rv);
        // Each card shows a name and a hiring count; the name also becomes the list title.
        String[][] shown = {{"能说会道", "10个企业正在招聘"}, {"舌尖上的刀客", "8个企业正在招聘"}, {"知识的力量", "10个企业正在招聘"}};
        assertEquals(3, cards.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            View card = row(cards, i);
            assertEquals(Arrays.asList(shown[i]), texts(card));
            assertNotNull(find(card, ImageView.class).getDrawable());
            card.performClick();
            Intent list = started(main, ListActivity.class);
            assertEquals(shown[i][0], list.getStringExtra("title"));
            // Card i opens new<i>.json.
            assertEquals(titles(group("new" + i + ".json")), titles(jobsOf(list)));
        }
    }

    @Test
    public void newsCardsAndBrowseWaitForTheirFiles() throws Exception {
        TestScheduler io = new TestScheduler(); // holds the reading of the files until triggerActions
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            Activity main = open(new Intent(app, HandleMainActivity.class));
            main.findViewById(R.id.btn2).performClick();
            idle(100);
            RecyclerView cards = main.findViewById(R.id.licai_rv);
            // Clicks made before the files are read must start nothing; the browse click is
            // checked by the null assertion below.
            row(cards, 0).performClick();
            main.findViewById(R.id.btn3).performClick();
            idle(100);
            main.findViewById(R.id.browse).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());

            // Running the held IO work lets the files load; afterwards the same clicks start
            // lists.
            io.triggerActions();
            idle(100);
            row(cards, 1).performClick();
            assertEquals(titles(group("new1.json")), titles(jobsOf(started(main, ListActivity.class))));
            main.findViewById(R.id.browse).performClick();
            // Browse opens group five.
            assertEquals(titles(group("home5.json")), titles(jobsOf(started(main, ListActivity.class))));
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void thirdTabBrowseListsGroupFiveWhichOpensDetailsAndGoesBack() throws Exception {
        Activity main = open(new Intent(app, HandleMainActivity.class));
        // The third tab is ready once its dataLists list holds 6 entries; browse then opens group
        // five.
        tab(main, R.id.btn3, "dataLists", 6).getView().findViewById(R.id.browse).performClick();
        Activity list = next(main);
        // The list screen shows its own loading dialog on open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("职位信息", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rv);
        List<RedPacket> jobs = group("home5.json");
        assertEquals(jobs.size(), rows.getAdapter().getItemCount());
        for (int i = 0; i < jobs.size(); i++) {
            List<String> row = texts(row(rows, i));
            // Compares texts 0 and 2 of each row, the title and the reformatted date.
            assertEquals(Arrays.asList(jobs.get(i).getTitle(), shown(jobs.get(i).getDate())), Arrays.asList(row.get(0), row.get(2)));
        }
        idle(5000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        row(rows, 2).performClick();
        Intent details = started(list, DetailsActivity.class);
        // Details opened from this list get a different title from those opened from the home
        // list.
        assertEquals("兼职详情", details.getStringExtra("title"));
        assertEquals(jobs.get(2).getTitle(), ((RedPacket) details.getSerializableExtra("data")).getTitle());
        list.findViewById(R.id.back).performClick();
        // The toolbar back view finishes the list.
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailsShowTheJobCallCollectAndGoBack() throws Exception {
        Activity details = homeDetails();
        RedPacket job = group("home0.json").get(0);
        // Every visible text of the details screen in layout order. The raw date appears twice:
        // under the title and after the work-date label.
        assertEquals(Arrays.asList("职位详情", job.getTitle(), job.getDate(), job.getSalary(), "工作日期：", job.getDate(),
                "招聘人数：", job.getPopNum(), "职位描述", job.getIntro(), "公司信息", job.getCompany(), job.getAddress(),
                "收藏", "电话联系：", job.getTel()), texts(details.getWindow().getDecorView()));
        details.findViewById(R.id.tel).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        // ACTION_CALL with a tel: URI built from the job's phone number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + job.getTel()), call.getData());
        details.findViewById(R.id.collect).performClick();
        assertTrue(details.findViewById(R.id.collect).isSelected());
        assertEquals("已收藏", ((TextView) details.findViewById(R.id.collect_tv)).getText().toString());
        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void detailsShowAToastWhenTheCallCannotStart() throws Exception {
        Activity details = homeDetails();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // The call therefore fails, and the activity shows its toast instead.
        shadowOf(app).checkActivities(true);
        details.findViewById(R.id.tel).performClick();
        assertEquals("拨打电话失败， 请确认是否开启电话权限!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdTabNewsOpensMoreWhichOpensTheMainScreenAndGoesBack() throws Exception {
        Activity main = open(new Intent(app, HandleMainActivity.class));
        tab(main, R.id.btn3, "dataLists", 6).getView().findViewById(R.id.news).performClick();
        Activity more = next(main);
        assertTrue(more instanceof MoreActivity);
        more.findViewById(R.id.openIndex).performClick();
        // The more screen reopens the main screen with isSelected set to true.
        assertTrue(started(more, HandleMainActivity.class).getBooleanExtra("isSelected", false));
        more.findViewById(R.id.back).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void articleListOpensByNameWithItsTitleAndCards() throws Exception {
        // Opened by class name and checked to be registered, since resolveActivity finds only
        // activities declared in the manifest.
        Intent intent = new Intent().setClassName(app, "com.lm.zk.ui.activity.ArticleListActivity");
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        AppCompatActivity articles = (AppCompatActivity) open(intent);
        ActionBar bar = articles.getSupportActionBar();
        assertEquals("咨询红包", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        RecyclerView cards = find(articles.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(3, cards.getAdapter().getItemCount());
        // The third card shows the same name and count as the third news card.
        assertEquals(Arrays.asList("知识的力量", "10个企业正在招聘"), texts(row(cards, 2)));
    }

    /** Opens the details of the first home job the way the user does. */
    private Activity homeDetails() throws Exception {
        Activity main = open(new Intent(app, HandleMainActivity.class));
        // Clicks the first home row after the list has loaded and opens the started details
        // activity.
        row(homeJobs(main), 0).performClick();
        return next(main);
    }

    /** The home tab's job list once the background load has filled it. */
    private static RecyclerView homeJobs(Activity main) throws Exception {
        RecyclerView jobs = main.findViewById(R.id.home_rv);
        // Polls until the adapter has items, then runs 100 ms more of main looper work before rows
        // are read.
        waitUntil(() -> jobs.getAdapter().getItemCount() > 0);
        idle(100);
        return jobs;
    }

    /** Taps a bottom tab and waits until its fragment has read its n files in the background. */
    private static Fragment tab(Activity main, int button, String groups, int n) throws Exception {
        main.findViewById(button).performClick();
        idle(100);
        List<Fragment> shown = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
        // The last fragment in the manager is taken to be the tab just shown.
        Fragment tab = shown.get(shown.size() - 1);
        // The field name comes from the caller, because each tab keeps its groups under a
        // different name.
        Field field = tab.getClass().getDeclaredField(groups);
        field.setAccessible(true);
        waitUntil(() -> {
            try {
                return ((List<?>) field.get(tab)).size() == n;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        idle(100);
        return tab;
    }

    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Consumes the next started intent and fails if it targets another class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would throw here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static List<RedPacket> jobsOf(Intent list) {
        // The list screen receives its jobs as a serializable list under "data".
        return (List<RedPacket>) list.getSerializableExtra("data");
    }

    private List<RedPacket> group(String asset) throws Exception {
        try (Scanner in = new Scanner(app.getAssets().open(asset), "UTF-8")) {
            // The \A delimiter makes next() return the whole asset as one token. The parsed
            // InfoList's list field holds the group's jobs.
            return JsonUtils.fromJson(in.useDelimiter("\\A").next(), InfoList.class).list;
        }
    }

    private static List<String> titles(List<RedPacket> jobs) {
        List<String> titles = new ArrayList<>();
        for (RedPacket job : jobs) {
            titles.add(job.getTitle());
        }
        return titles;
    }

    /** 2026-02-08 as the list shows it: 2026年02月08日. */
    private static String shown(String date) {
        // Takes characters 0–3 as year, 5–6 as month and 8 onward as day, so the input needs a
        // four-digit year, a separator, a two-digit month and another separator.
        return date.substring(0, 4) + "年" + date.substring(5, 7) + "月" + date.substring(8) + "日";
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Recurses depth first, with each parent before its children, which yields layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the first match in depth-first order, checking the view itself first, or null
        // when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

/*
 * Tests the update check that HandleMainActivity runs when it starts, reading its server address
 * from the "UPDATE_URL" meta-data written into the installed package before each activity is
 * built. Two server processes, one serving apk and one serving goneApk, are spawned once for the
 * class from stubs/server/UpdateServer.java; each test rewrites apk to the size it needs, and one
 * test kills the second server, while another runs its own in-process HttpServer. The cases cover
 * an already installed new package prompting uninstall, a download with progress that ends in an
 * install intent, a file too small, a failed download, an error status, and a body of unknown
 * length. State is read from the update dialog's button by capturing the text it draws and from
 * the shadow's queue of started intents.
 */
package com.lm.zk;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lm.zk.ui.activity.HandleMainActivity;
import com.lm.zk.ui.dialog.UpdateDialogFragment;
import com.lm.zk.widget.taskbtn.TaskControlButton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the update check at the main screen's start, against the replacement update server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * The package name that both servers report and that install() registers; once it is in the
     * package manager, the check prompts to uninstall this app instead of offering the update.
     */
    private static final String NEW_APP = "com.lm.handzb";
    /**
     * The toast that every failing download in these tests ends with.
     */
    private static final String FAILED = "升级文件下载失败，请点击重试!";
    /**
     * apk is served by server and rewritten by each test; goneApk is served by goneServer, which
     * one test kills.
     */
    private static File apk, goneApk;
    private static Process server, goneServer;
    private static String url, goneUrl;

    @BeforeClass
    public static void startServers() throws Exception {
        File dir = Files.createTempDirectory("update").toFile();
        apk = new File(dir, "handzb.apk");
        goneApk = new File(dir, "gone.apk");
        // 100 × 1024 = 102400 bytes; apk is left for each test to write, because the sizes differ.
        write(goneApk, 100 * 1024);
        server = launch(apk);
        goneServer = launch(goneApk);
        // address() reads each process's first output line, so these calls block until the server
        // has printed its port.
        url = address(server);
        goneUrl = address(goneServer);
    }

    @AfterClass
    public static void stopServers() {
        // One test has already ended goneServer; destroy also covers the case where it is still
        // running.
        server.destroy();
        goneServer.destroy();
    }

    @Test
    public void installedNewAppAsksToUninstallThisOne() throws Exception {
        // 102400 bytes, the same size that the download test accepts, unlike the 10 KiB file that
        // is refused.
        write(apk, 100 * 1024);
        install(NEW_APP);
        HandleMainActivity main = start(url).get();
        // The dialog appears only after the server process has answered, so the test polls instead
        // of idling for a fixed time.
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = uninstallDialog();
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // With the new package installed, no update dialog is added.
        assertNull(updateDialog(main));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(100);
        Intent uninstall = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The delete intent targets this app's own package.
        assertEquals("package:com.lm.zk", uninstall.getDataString());
    }

    @Test
    public void tapDownloadsWithProgressInstallsAndOnceUpdatedAsksToUninstall() throws Exception {
        // Keeps the random bytes for comparison with the file that the download saves.
        byte[] bytes = write(apk, 100 * 1024);
        ActivityController<HandleMainActivity> controller = start(url);
        View button = button(controller.get());
        assertFalse(updateDialog(controller.get()).isCancelable());
        tap(button);
        // The main looper runs one task at a time, to see each state of the button and the notification;
        // frames are due at once, so that a redraw does not hold up the tasks behind it.
        Duration frameDelay = ShadowChoreographer.getFrameDelay();
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // The loop runs the main looper one task at a time, recording each new button text and
        // notification text in the order first seen, until the button shows the install text or 10
        // s of wall time pass.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Set<String> shown = new LinkedHashSet<>();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (long end = System.currentTimeMillis() + 10000; !shown.contains("立即安装"); ) {
            assertTrue("download not finished", System.currentTimeMillis() < end);
            // The download posts its work from another thread, so an idle looper means waiting
            // briefly, not that the download is over.
            if (looper.isIdle()) {
                Thread.sleep(5);
                continue;
            }
            looper.runOneTask();
            shown.add(text(button));
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                shown.add("notification " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        // Restores the delay that was in force before the loop.
        ShadowChoreographer.setFrameDelay(frameDelay);
        assertTrue(shown.toString(), shown.contains("下载进度: 100%"));
        // The pattern [1-9]\d? matches 1 to 99, so at least one notification showed a progress
        // between the ends: 37% matches, while 0% and 100% do not.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.matches("notification 下载进度: [1-9]\\d?%")));
        // The download is saved under the same file name as the served file.
        File saved = new File(AppPaths.downloadDir, apk.getName());
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        // lastStarted drains the queue, so this is the newest intent, the one that installs the
        // saved file.
        Intent install = lastStarted(controller.get());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(saved), install.getData());

        install(NEW_APP);
        // Pausing and resuming after the package appears leads to the uninstall prompt without a
        // new update dialog.
        controller.pause().resume();
        AppTestSupport.idle(100);
        assertNull(updateDialog(controller.get()));
        uninstallDialog();
    }

    @Test
    public void fileUnder80KbIsRefused() throws Exception {
        // 10 × 1024 = 10240 bytes, below the size that the download accepts.
        write(apk, 10 * 1024);
        HandleMainActivity main = start(url).get();
        View button = button(main);
        tap(button);
        AppTestSupport.waitUntil(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即更新", text(button));
        // The refused file is not left in the download directory, and no install intent is
        // started.
        assertFalse(new File(AppPaths.downloadDir, apk.getName()).exists());
        assertNull(lastStarted(main));
    }

    @Test
    public void failedDownloadReadiesTheButtonAgainAndAFileAlreadyThereIsInstalledAtOnce() throws Exception {
        // The server is still alive at start, so the check gets its answer and the dialog shows;
        // the server is killed only afterwards, so that the download itself fails.
        HandleMainActivity main = start(goneUrl).get();
        View button = button(main);
        goneServer.destroy();
        // waitFor ensures the process has exited before the click, so the download cannot reach
        // it.
        goneServer.waitFor();
        // tap() signals the first server, not this one, so a plain click is used here.
        button.performClick();
        AppTestSupport.waitUntil(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即更新", text(button));

        // A file placed where the download would save it; with the server dead, the install intent
        // that follows can only come from this file.
        File ready = new File(AppPaths.downloadDir, goneApk.getName());
        write(ready, 100 * 1024);
        Thread.sleep(2100); // the button takes one tap per 2 s of real time
        button.performClick();
        assertEquals(Uri.fromFile(ready), lastStarted(main).getData());
    }

    @Test
    public void errorStatusIsAFailureAndADownloadOfUnknownLengthCompletes() throws Exception {
        // A page of zeros as large as an APK, so that its size cannot be what rejects it; the
        // failure must come from the 404 status.
        byte[] page = new byte[100 * 1024];
        byte[] bytes = new byte[100 * 1024];
        new Random().nextBytes(bytes);
        // Binds the loopback address with port 0, so the system picks a free port.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api_name.php")) {
                // Only the first activity's address carries x=404, which points it at the missing
                // file.
                String apk = ex.getRequestURI().getQuery().contains("x=404") ? "/missing.apk" : "/chunked.apk";
                // The answer names NEW_APP, state 1 and the APK address on this same server.
                answer(ex, 200, ("{\"packname\":\"" + NEW_APP + "\",\"state\":1,\"url\":\"" + base + apk + "\"}").getBytes());
            } else if (path.equals("/missing.apk")) {
                answer(ex, 404, page); // an error page as large as an APK
            } else {
                answer(ex, 200, bytes); // chunked: no Content-Length
            }
        });
        http.start();
        try {
            HandleMainActivity failing = start(base + "/api_name.php?x=404").get();
            View button = button(failing);
            button.performClick();
            AppTestSupport.waitUntil(() -> FAILED.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("立即更新", text(button));
            assertFalse(new File(AppPaths.downloadDir, "missing.apk").exists());
            assertNull(lastStarted(failing));

            HandleMainActivity main = start(base + "/api_name.php").get();
            View chunked = button(main);
            chunked.performClick();
            AppTestSupport.waitUntil(() -> "立即安装".equals(text(chunked)));
            File saved = new File(AppPaths.downloadDir, "chunked.apk");
            assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
            assertEquals(Uri.fromFile(saved), lastStarted(main).getData());
        } finally {
            // Stops the server in finally, so a failed assertion does not leave it running.
            http.stop(0);
        }
    }

    /** Answers with the body; a 200 APK goes chunked, with no length. */
    private static void answer(HttpExchange ex, int status, byte[] body) throws IOException {
        // Under HttpServer a length of 0 means chunked transfer; any other answer sends its real
        // length, for example 102400 for the 404 page.
        ex.sendResponseHeaders(status, ex.getRequestURI().getPath().equals("/chunked.apk") ? 0 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the server source file directly with this JVM's java; port 0 lets it choose a free
     * port, and redirectErrorStream merges stderr into the stream that address() reads.
     */
    private static Process launch(File apk) throws Exception {
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/UpdateServer.java",
                "0", apk.getPath(), NEW_APP, "HandZB 2.0").redirectErrorStream(true).start();
    }

    private static String address(Process server) throws Exception {
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue(line, line.startsWith("listening on "));
        return "http://127.0.0.1:" + line.substring("listening on ".length()) + "/api_name.php";
    }

    /**
     * Random bytes, so that a truncated or mixed-up file fails the byte-by-byte comparison.
     */
    private static byte[] write(File file, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random().nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    private static void install(String packageName) {
        // A minimal PackageInfo with just the package name, which is enough for the shadow package
        // manager to report the package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static ActivityController<HandleMainActivity> start(String updateUrl) throws Exception {
        // getApplicationInfo hands out copies of the meta-data, so the setting goes into the installed package itself.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UPDATE_URL", updateUrl);
        // setup() runs create, start and resume, starting the check with the address written just
        // above.
        return Robolectric.buildActivity(HandleMainActivity.class).setup();
    }

    private static AlertDialog uninstallDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The message carries the version name that launch() passed to the server.
        assertEquals("当前App已升级成HandZB 2.0, 请卸载当前App!", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /**
     * Returns the first UpdateDialogFragment among the activity's fragments, or null if none is
     * added.
     */
    private static UpdateDialogFragment updateDialog(HandleMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateDialogFragment) {
                return (UpdateDialogFragment) f;
            }
        }
        return null;
    }

    private static View button(HandleMainActivity main) throws Exception {
        // Polls because the dialog is added only once the server has answered.
        AppTestSupport.waitUntil(() -> updateDialog(main) != null);
        View button = updateDialog(main).getView().findViewById(R.id.update_taskcontrolbutton);
        assertTrue(button instanceof TaskControlButton);
        assertEquals("立即更新", text(button));
        return button;
    }

    /**
     * A tap on the button while the server holds still, so that the main thread is free again before the download
     * runs, as it is on a phone (here the first tap's own work can outlast a local download).
     */
    private static void tap(View button) throws Exception {
        // STOP freezes the server process, so no download bytes arrive until CONT; only server is
        // signalled, never goneServer.
        signal("STOP");
        button.performClick();
        // Runs everything that the click queued on the main looper while the server is frozen.
        shadowOf(Looper.getMainLooper()).idle();
        signal("CONT");
    }

    private static void signal(String name) throws Exception {
        Object pid = Process.class.getMethod("pid").invoke(server); // Java 9+, the tests compile for Java 8
        // waitFor returns once kill has exited, so the signal has been sent before the next step.
        new ProcessBuilder("sh", "-c", "kill -" + name + " " + pid).start().waitFor();
    }

    /** The text the button draws. */
    private static String text(View button) {
        // A one-element array lets the anonymous Canvas write the result back.
        String[] drawn = {null};
        // Intercepts drawText; if the button draws several strings the last one wins, and if it
        // draws none the result is null.
        button.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn[0] = text;
            }
        });
        return drawn[0];
    }

    private static Intent lastStarted(HandleMainActivity main) {
        Intent last = null;
        // Drains the whole queue of started intents, so a later call sees only intents started
        // after this one.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }
}

/*
 * Robolectric tests of the teleprompter. Each test publishes a script through the API, starts it
 * from its Home row into PreviewSuspensionActivity, and checks that colour and seek bar settings
 * redraw the embedded SuspensionView and carry over into a new preview. Starting the float puts
 * SuspensionView, CutDownView and a small TextView on the WindowManager, and windows() reads these
 * back from the shadow. The tests drive play, hide, rotate, resize, settings and close through
 * clicks and raw touch events. Time moves only through idle(), in 5 ms steps, with the
 * Choreographer paused while scrolling is timed. closeFloat runs after every test to unpause
 * frames and call stopService.
 */
package com.ixdebex.android.inscription;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.*;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.api.service.HttpService;
import com.ixdebex.android.inscription.ui.HomeActivity;
import com.ixdebex.android.inscription.ui.member.OpenMemberActivity;
import com.ixdebex.android.inscription.ui.suspension.*;
import com.ixdebex.android.inscription.utils.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.time.Duration;

/** Teleprompter settings in the preview, and the floating teleprompter. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SuspensionTest extends AppTest {
    /**
     * Calls the same backend the app uses, so tests can publish scripts and read member rights and
     * free uses directly.
     */
    private final HttpService http = ApiProvider.getInstance().HttpService;
    /**
     * Built on the first startFromRow of a test and reused after that, so later starts in the same
     * test tap rows on the same Home screen; tests also pause and stop it to put the app in the
     * background.
     */
    private ActivityController<HomeActivity> home;

    /**
     * As at a process start: utilcode's app is this test's Application and nothing is in the
     * foreground (the sandbox keeps both from earlier tests).
     */
    @After
    public void closeFloat() {
        // Tests that time scrolling pause the Choreographer; unpausing here keeps the next test
        // from starting with frames held.
        ShadowChoreographer.setPaused(false);
        Utils.stopService();
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife's click debounce re-enable
    }

    private void publish(String title, int lines) {
        StringBuilder text = new StringBuilder();
        // Numbers the lines from 1 to lines, each ending in a newline, so three lines give a text
        // that ends with "\n", as the preview assertion expects.
        for (int i = 1; i <= lines; i++) text.append("第").append(i).append("句\n");
        // Blocks until the server answers, so the script exists before Home loads its list.
        http.publishTaiben(body("taibenTitle", title, "taibenComment", text.toString())).blockingFirst();
    }

    /** Taps start on the Home row of that title: the preview the app starts. */
    private ActivityController<PreviewSuspensionActivity> startFromRow(String title) {
        // JUnit makes a new instance for each test, so home is null at each test's first call;
        // storage permissions are granted before setup so Home already holds them when it is
        // created.
        if (home == null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            home = Robolectric.buildActivity(HomeActivity.class).setup();
        }
        ViewGroup list = home.get().findViewById(R.id.recycler_view);
        // The row may be missing right after setup, so the test waits until a row with that title
        // is bound.
        waitFor(() -> row(list, title) != null);
        row(list, title).findViewById(R.id.txt_start).performClick();
        return follow(PreviewSuspensionActivity.class);
    }

    private static View row(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.ins_title);
            // contentEquals compares with the view's CharSequence without calling toString;
            // children without an ins_title view are skipped.
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Like next(), but keeps the controller so the test can stop the screen as Android would. */
    private static <T extends Activity> ActivityController<T> follow(Class<T> c) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is
        // followed once; building with that same intent gives the activity the extras it was
        // started with.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup();
    }

    /** The app's window of that type on the WindowManager, or null. */
    private static <T extends View> T window(Class<T> type) {
        for (View v : windows())
            if (type.isInstance(v)) return type.cast(v);
        return null;
    }

    /** Lets ms pass in 5 ms steps, so paused frames and scroll steps keep their times. */
    private static void idle(long ms) {
        // Runs ms / 5 steps, rounded up: idle(1000) is 200 steps, and idle(3) is still one 5 ms
        // step.
        for (long t = 0; t < ms; t += 5) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    private static void seek(Activity a, int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    private SuspensionView startFloat(PreviewSuspensionActivity preview) {
        click(preview, R.id.xf_start_btn);
        // The floating window is added only after the start click is handled, so the test waits
        // until the WindowManager holds it.
        waitFor(() -> window(SuspensionView.class) != null);
        return window(SuspensionView.class);
    }

    @Test
    public void previewSettingsRedrawTheTeleprompter() {
        signIn(newPhone());
        publish("发布会开场", 3);
        PreviewSuspensionActivity p = startFromRow("发布会开场").get();
        SuspensionView sv = p.findViewById(R.id.suspension_view);
        TextView content = sv.findViewById(R.id.xf_content_text);
        assertEquals("发布会开场", text(sv, R.id.xf_title_text));
        // The content shows the published text unchanged, trailing newline included.
        assertEquals("第1句\n第2句\n第3句\n", content.getText().toString());

        click(p, R.id.text_red);
        // The size label shows four fifths of the progress: 50 shows "40", and the content text
        // size becomes pixelAdaptive(40).
        seek(p, R.id.seekbar_text_size, 50);
        seek(p, R.id.seekbar_bg_tm, 30);
        seek(p, R.id.seekbar_line, 40);
        assertEquals("40", text(p.getWindow().getDecorView(), R.id.seekbar_text_size_text));
        assertEquals(Color.parseColor("#FF3B30"), content.getCurrentTextColor());
        assertEquals(CommonUtils.pixelAdaptive(40), content.getTextSize(), 0.01);
        // Transparency 30 lowers the background alpha by 30 percent in integer steps: 255 - 7650 /
        // 100 = 255 - 76 = 179.
        assertEquals(255 - 30 * 255 / 100, sv.findViewById(R.id.xf_bj).getBackground().getAlpha());
        // The line translation is checked only after pending main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Line setting 40 puts the line at 40 percent of px452, within one pixel.
        int lineTop = p.getResources().getDimensionPixelSize(R.dimen.px452) * 40 / 100;
        assertEquals(lineTop, sv.findViewById(R.id.xf_line).getTranslationY(), 1);
    }

    @Test
    public void savedSettingsComeBackInANewPreviewWithinLimits() {
        signIn(newPhone());
        publish("新品介绍", 3);
        PreviewSuspensionActivity p = startFromRow("新品介绍").get();
        click(p, R.id.text_green);
        seek(p, R.id.seekbar_text_size, 5);      // held at 20: size 16
        seek(p, R.id.seekbar_play_spped, 3);     // held at 10
        seek(p, R.id.seekbar_bg_tm, 80);
        seek(p, R.id.seekbar_line, 25);
        // The settings are checked in a new preview opened from the same row, which shows that
        // they are stored and not only held by the finished screen.
        p.finish();

        PreviewSuspensionActivity again = startFromRow("新品介绍").get();
        View root = again.getWindow().getDecorView();
        assertEquals("16", text(root, R.id.seekbar_text_size_text));
        assertEquals("10", text(root, R.id.seekbar_play_spped_text));
        assertEquals("80%", text(root, R.id.seekbar_bg_tm_text));
        assertEquals("25", text(root, R.id.seekbar_line_text));
        TextView content = again.findViewById(R.id.suspension_view).findViewById(R.id.xf_content_text);
        assertEquals(Color.parseColor("#1DB954"), content.getCurrentTextColor());
    }

    @Test
    public void memberFloatsPlaysHidesRotatesResizesAndCloses() {
        signIn(newPhone());
        // Marking the placed order paid makes this user a member, so the start opens the float
        // instead of the membership screen.
        assertTrue(server.markPaid(placeOrder("1001")));
        // The float is drawn as an overlay, so the permission is granted before it is started.
        ShadowSettings.setCanDrawOverlays(true);
        publish("晚会主持词", 20);
        ActivityController<PreviewSuspensionActivity> preview = startFromRow("晚会主持词");
        seek(preview.get(), R.id.seekbar_play_spped, 91);     // one pixel every 10 ms
        SuspensionView sv = startFloat(preview.get());
        assertEquals("晚会主持词", text(sv, R.id.xf_title_text));
        idle(200);
        // The preview finishes itself once the float is up; the test then takes it through pause,
        // stop and destroy, as Android would.
        assertTrue(preview.get().isFinishing());
        preview.pause().stop().destroy();

        // Play: 3-2-1 over the screen, then the text scrolls at the set speed.
        ShadowChoreographer.setPaused(true);
        // Frames are paused before play so they follow the looper clock that idle() advances.
        sv.findViewById(R.id.xf_play_btn).performClick();
        idle(20);
        CutDownView cut = window(CutDownView.class);
        // The countdown reads 3 after 20 ms, 2 one second later, 1 after another second, and is
        // gone 1.1 s after that.
        assertEquals("3", text(cut, R.id.cutdown_text));
        idle(1000);
        assertEquals("2", text(cut, R.id.cutdown_text));
        idle(1000);
        assertEquals("1", text(cut, R.id.cutdown_text));
        idle(1100);
        assertNotEquals(View.VISIBLE, cut.getVisibility());
        View scroll = sv.findViewById(R.id.xf_content_scroll);
        int y = scroll.getScrollY();
        idle(1000);
        // At one pixel per 10 ms, one second scrolls 100 px, give or take 3.
        assertEquals(100, scroll.getScrollY() - y, 3);

        // Hide pauses behind the small button; a tap on it brings the window back scrolling.
        tap(sv, R.id.xf_hide, "隐藏");
        // tap also checks the control's label; the short idle lets the small window be added.
        idle(20);
        TextView small = window(TextView.class);
        assertEquals(View.INVISIBLE, sv.getVisibility());
        assertEquals(View.VISIBLE, small.getVisibility());
        y = scroll.getScrollY();
        idle(500);
        // While hidden, the scroll position does not move at all.
        assertEquals(y, scroll.getScrollY());
        small.performClick();
        idle(520);
        assertEquals(View.VISIBLE, sv.getVisibility());
        assertNotEquals(View.VISIBLE, small.getVisibility());
        // 520 ms at 100 px/s would be 52 px; the assertion allows 50 give or take 3.
        assertEquals(y + 50, scroll.getScrollY(), 3);

        // At the bottom it stops, back at the top with the play button.
        idle(20000);
        // After 20 s the twenty lines have run out: the scroll is back at 0 and the play button
        // shows again.
        assertEquals(View.VISIBLE, sv.findViewById(R.id.xf_play_btn).getVisibility());
        assertEquals(0, scroll.getScrollY());
        ShadowChoreographer.setPaused(false);

        // Rotate turns the text a quarter; resize follows the drag, down to px300.
        tap(sv, R.id.xf_xz_btn, "旋转");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup turned = sv.findViewById(R.id.rl_content);
        // A quarter turn shows as the child's width equalling the turned container's height.
        assertEquals(turned.getHeight(), turned.getChildAt(0).getWidth());
        // A drag of -5000 both ways stops at the 300 px minimum; the next drag of 60, 40 then
        // gives 360 by 340, so the size follows the drag one to one.
        drag(sv.findViewById(R.id.xf_resize), -5000, -5000);
        assertEquals(300, sv.getWidth());
        assertEquals(300, sv.getHeight());
        drag(sv.findViewById(R.id.xf_resize), 60, 40);
        assertEquals(360, sv.getWidth());
        assertEquals(340, sv.getHeight());

        // Settings opens the preview of the same script again.
        sv.findViewById(R.id.xf_setting).performClick();
        // follow takes the started preview's intent, so the settings screen is checked for the
        // same title.
        ActivityController<PreviewSuspensionActivity> settings = follow(PreviewSuspensionActivity.class);
        assertEquals("晚会主持词", text(settings.get().findViewById(R.id.suspension_view), R.id.xf_title_text));
        settings.pause().stop().destroy();

        // Close from another app: the app comes to the front and takes the windows down.
        home.pause().stop();
        sv.findViewById(R.id.xf_close_btn).performClick();
        // Close starts TransitionActivity to bring the app forward; after the looper runs, neither
        // the float nor the small window may remain.
        next(TransitionActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(window(SuspensionView.class));
        assertNull(window(TextView.class));
    }

    @Test
    public void comingBackToTheAppDuringTheCountdownTakesTheWindowsDown() {
        signIn(newPhone());
        assertTrue(server.markPaid(placeOrder("1001")));
        ShadowSettings.setCanDrawOverlays(true);
        publish("年会致辞", 5);
        ActivityController<PreviewSuspensionActivity> preview = startFromRow("年会致辞");
        SuspensionView sv = startFloat(preview.get());
        idle(200);
        preview.pause().stop().destroy();
        home.pause().stop();
        ShadowChoreographer.setPaused(true);
        sv.findViewById(R.id.xf_play_btn).performClick();
        // 1.5 s into the countdown it reads 2.
        idle(1500);
        assertEquals("2", text(window(CutDownView.class), R.id.cutdown_text));
        home.restart().start().resume();   // the app in front again: DFApplication stops the service
        // 3 s covers the rest of the countdown; neither window may remain.
        idle(3000);
        assertNull(window(SuspensionView.class));
        assertNull(window(CutDownView.class));
    }

    private static java.util.List<View> windows() {
        Object wm = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Robolectric's shadow keeps the views added through the WindowManager, which is how the
        // tests find the floating windows.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void overlayServiceMinimizesRestoresAtItsSizeAndGoesAway() {
        ShadowSettings.setCanDrawOverlays(true);
        org.robolectric.android.controller.ServiceController<MySuspensionService> service =
                Robolectric.buildService(MySuspensionService.class, new Intent()).create().startCommand(0, 1);
        // A second start command must not add a second window: exactly one SuspensionView is
        // counted.
        service.startCommand(0, 2);
        assertEquals(1, windows().stream().filter(SuspensionView.class::isInstance).count());
        SuspensionView sv = window(SuspensionView.class);
        drag(sv.findViewById(R.id.xf_resize), 30, 20);
        drag(sv.findViewById(R.id.xf_resize), 30, 20);
        // Each drag adds its offset, so two drags of 30, 20 that reach 660 by 440 mean the window
        // started at 600 by 400.
        assertEquals(660, sv.getWidth());
        assertEquals(440, sv.getHeight());

        sv.findViewById(R.id.xf_hide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView small = window(TextView.class);
        // Minimising removes the SuspensionView and puts a 120 px wide TextView in its place.
        assertEquals(120, small.getWidth());
        assertNull(window(SuspensionView.class));
        long t = android.os.SystemClock.uptimeMillis();
        // The small window is tapped with a raw down and up, 50 ms apart, at x 60, the middle of
        // its 120 px width.
        small.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 60, 0));
        small.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 60, 60, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The same SuspensionView instance comes back, still at its resized width.
        assertEquals(sv, window(SuspensionView.class));
        assertEquals(660, sv.getWidth());
        sv.findViewById(R.id.xf_xz_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup turned = sv.findViewById(R.id.rl_content);
        assertEquals(turned.getHeight(), turned.getChildAt(0).getWidth());
        service.destroy();
        assertNull(window(SuspensionView.class));

        // Restarted by the system with no intent, then stopped while minimized.
        service = Robolectric.buildService(MySuspensionService.class).create();
        // A null intent, as the system passes when it restarts the service, must still show the
        // float.
        service.get().onStartCommand(null, 0, 1);
        window(SuspensionView.class).findViewById(R.id.xf_hide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the service while minimised has to take the small window down as well.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(window(TextView.class));
        assertNull(window(SuspensionView.class));
    }

    /** Checks the control's word and taps the word through the window, as a finger does. */
    private static void tap(View window, int id, String word) {
        View control = window.findViewById(id);
        // The label is taken to be the second child of the control's parent; its text and
        // visibility are checked before the tap.
        TextView label = (TextView) ((ViewGroup) control.getParent()).getChildAt(1);
        assertEquals(word, label.getText().toString());
        assertTrue(label.isShown());
        int[] w = new int[2], c = new int[2];
        window.getLocationInWindow(w);
        control.getLocationInWindow(c);
        // Centre of the control in the window's coordinates: the control's position minus the
        // window's, plus half the control's size.
        float x = c[0] - w[0] + control.getWidth() / 2f, y = c[1] - w[1] + control.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Touches go to the window, not the control, so they pass through its parent layouts, such
        // as the rotated content, as a finger's would.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void drag(View handle, int dx, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // Starts at 500, 500; only the move's offset from there changes the size, and the looper
        // runs afterwards so the new size is laid out before it is read.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500 + dx, 500 + dy, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500 + dx, 500 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nonMemberGoesToMembershipUnlessAFreeUseIsLeftWhichTheStartSpends() {
        signIn(newPhone());
        ShadowSettings.setCanDrawOverlays(true);
        publish("产品路演", 3);
        PreviewSuspensionActivity p = startFromRow("产品路演").get();
        click(p, R.id.xf_start_btn);
        // Without membership, the start opens another screen; the test waits for that start and
        // checks that it is OpenMemberActivity and that no float is shown.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(OpenMemberActivity.class);
        assertNull(window(SuspensionView.class));

        // After the ad notice one free use is left, and the next start opens the float.
        assertEquals(1, (int) http.adNotify().blockingFirst().getResult().getFreeNum());
        assertEquals("产品路演", text(startFloat(p), R.id.xf_title_text));
        // The start spends the free use; the count is read again until it reaches 0, since it may
        // update after the float is shown.
        waitFor(() -> http.memberRights(body("phoneType", "Android")).blockingFirst().getResult().getFreeNums() == 0);
    }
}

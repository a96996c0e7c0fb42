/*
 * Checks the settings list, the web page screen, the version and account-safety screens, the crash
 * error screen and analytics logging. The helpers open a screen with an explicit intent and run
 * its lifecycle, click a list row and idle the main looper, and read the URL a web screen loaded.
 * They also pop the next queued activity start, so a test can assert that a click started a given
 * screen or nothing at all. The dialog helpers come from PersonalTest.
 */
package com.ixdebex.android.inscription;

import static com.ixdebex.android.inscription.PersonalTest.answer;
import static com.ixdebex.android.inscription.PersonalTest.dialogText;
import static com.ixdebex.android.inscription.PersonalTest.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;
import com.blankj.utilcode.util.ClipboardUtils;
import com.ixdebex.android.inscription.api.*;
import com.ixdebex.android.inscription.common.*;
import com.ixdebex.android.inscription.model.*;
import com.ixdebex.android.inscription.ui.*;
import com.ixdebex.android.inscription.ui.base.*;
import com.ixdebex.android.inscription.ui.personal.*;
import com.ixdebex.android.inscription.ui.personal.account.safe.*;
import com.ixdebex.android.inscription.ui.personal.setting.*;
import com.ixdebex.android.inscription.utils.*;
import com.umeng.commonsdk.statistics.common.ULog;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;
import cat.ereza.customactivityoncrash.*;
import cat.ereza.customactivityoncrash.config.*;
import me.hz.framework.error.*;
import me.hz.framework.http.*;
import me.hz.framework.view.webview.*;

/** Settings, web page, version and account-safety screens, crash screen, analytics. */
public class SettingTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // The explicit intent gives the screen a start intent as the launcher would, and setup
        // runs it through create, start and resume.
        return Robolectric.buildActivity(screen, new Intent(app(), screen)).setup().get();
    }

    private static View row(Activity screen, int position) {
        return PersonalTest.row(screen.findViewById(R.id.recycler_view), position);
    }

    private static void clickRow(Activity screen, int position) {
        row(screen, position).performClick();
        // Idling makes dialogs and activity starts posted by the click happen before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nothingStarted() {
        // Removes the next queued start from the queue and returns null when nothing new was
        // started.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static String loadedUrl(WebDetailActivity page) {
        WebViewEx web = page.findViewById(R.id.banner_wbeview);
        // WebViewEx holds the platform WebView behind getView. The shadow records the last URL
        // passed to loadUrl, or null if none was loaded.
        return shadowOf((WebView) web.getView()).getLastLoadedUrl();
    }

    @Test
    public void rowsShowPhoneOpenPagesAndCopyVersionAndDeviceId() {
        LoginResponse me = signIn(newPhone());
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(me.getUserPhone(), text(row(settings, 0), R.id.txt_sub_title));
        // Each pair is the page title and the file name in its URL, for rows 1 to 3 in this order.
        String[][] pages = {{"联系我们", "contact"}, {"用户协议", "user_agreement"}, {"隐私声明", "privacy_policy"}};
        for (int i = 0; i < pages.length; i++) {
            clickRow(settings, i + 1);
            WebDetailActivity page = next(WebDetailActivity.class);
            assertEquals(pages[i][0], shown(page, R.id.txt_title_mm));
            assertEquals("http://docs.example/app/" + pages[i][1] + ".html", loadedUrl(page));
        }
        // Row 5 copies the app version; row 4, account cancellation, is covered by the next test.
        clickRow(settings, 5);
        assertEquals("软件版本号已复制", lastToast());
        assertEquals("1.0.0038", ClipboardUtils.getText().toString());
        // The device id is read from the row itself because its value depends on the environment.
        String deviceId = text(row(settings, 6), R.id.txt_sub_title);
        clickRow(settings, 6);
        assertEquals("设备号已复制", lastToast());
        assertEquals(deviceId, ClipboardUtils.getText().toString());
    }

    @Test
    public void cancelAccountAndLogoutAskFirstAndOnlyLogoutEndsTheLogin() {
        LoginResponse me = signIn(newPhone());
        HomeActivity home = open(HomeActivity.class);
        // The home screen's permission request queues an activity start. Clearing it keeps
        // nothingStarted from reporting it later.
        shadowOf(app()).clearNextStartedActivities();   // its permission request
        SettingActivity settings = open(SettingActivity.class);
        clickRow(settings, 4);
        assertEquals("联系客服，提供您原注册信息，客服核实后即可注销", dialogText(R.id.tv_content));
        answer(R.id.tv_sure);   // 继续使用
        // Keeping the account starts no screen.
        assertNull(nothingStarted());
        clickRow(settings, 4);
        answer(R.id.tv_cancel);   // 注销: only the contact page
        assertEquals("联系我们", shown(next(WebDetailActivity.class), R.id.txt_title_mm));
        clickRow(settings, 7);
        answer(R.id.tv_sure);   // 继续使用
        // Choosing to stay on the logout prompt leaves the token in place.
        assertEquals(me.getToken(), GlobalVariable.getInstance().getToken());
        assertFalse(settings.isFinishing());

        clickRow(settings, 7);
        answer(R.id.tv_cancel);   // 退出
        waitFor(settings::isFinishing);
        assertEquals("操作成功", lastToast());
        // Logging out empties the stored token, closes the home screen too, and starts the login
        // screen.
        assertEquals("", GlobalVariable.getInstance().getToken());
        assertTrue(home.isFinishing());
        next(LoginActivity.class);
        // The old token is put back locally only so a request can show that the server refuses it
        // with code 603.
        GlobalVariable.getInstance().setLoginResponse(me);   // the server no longer takes the old token
        ApiException refused = assertThrows(ApiException.class,
                () -> ApiProvider.getInstance().HttpService.memberCheck().blockingFirst());
        assertEquals(603, refused.getCode());
    }

    @Test
    public void webPageLoadsOnlyAGivenUrl() {
        WebDetailActivity.launch(app(), "http://docs.example/a.html", "标题");
        WebDetailActivity page = next(WebDetailActivity.class);
        assertEquals("标题", shown(page, R.id.txt_title_mm));
        assertEquals("http://docs.example/a.html", loadedUrl(page));
        WebView web = (WebView) ((WebViewEx) page.findViewById(R.id.banner_wbeview)).getView();
        // Mixed content is never allowed in the web page screen.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // An empty URL starts no screen, and a web screen opened without a URL loads nothing.
        WebDetailActivity.launch(app(), "", "标题");
        assertNull(nothingStarted());
        assertNull(loadedUrl(open(WebDetailActivity.class)));
    }

    @Test
    public void versionAndAccountSafetyScreensShowTheirContent() {
        assertEquals("当前版本：1.0.0038", shown(open(VersionActivity.class), R.id.txt_version));
        AccountSafeActivity safety = open(AccountSafeActivity.class);
        assertEquals("修改密码", text(row(safety, 0), R.id.txt_title));
        assertEquals("手势密码", text(row(safety, 1), R.id.txt_title));
    }

    @Test
    public void crashOpensTheFrameworksErrorScreen() {
        AgreementUtils.setAgreement(true);   // agreeing runs DFApplication.init, which configures the crash library
        CaocConfig config = CustomActivityOnCrash.getConfig();
        // As CustomActivityOnCrash's handler starts it on a crash (then calls System.exit, which no test survives).
        Intent intent = new Intent(app(), config.getErrorActivityClass());
        // The crash library's config travels in this extra, and the new-task and clear-task flags
        // match how it starts the error screen outside any activity.
        intent.putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app().startActivity(intent);
        CustomErrorActivity screen = next(CustomErrorActivity.class);
        // The first child of the content frame is the error layout, whose first child is the
        // message.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("很抱歉，程序出现异常", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(3, content.getChildCount());   // with restart and close
    }

    private static boolean logged(String part) {
        // ShadowLog collects android.util.Log calls; entries without a message are skipped.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(part));
    }

    @Test
    public void appEventsReachTheUmengSdkAndPushRegistrationReportsFailure() {
        AgreementUtils.setAgreement(true);   // DFApplication.init -> UMHelper.init -> push registration
        // Idling lets the push registration callback run and log its failure.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("注册失败：--> code:-1, desc:no push service reachable"));
        signIn(newPhone());
        SettingActivity settings = open(SettingActivity.class);
        ULog.DEBUG = true;   // the SDK's own debug log, which shows each event it takes
        try {
            clickRow(settings, 4);
            answer(R.id.tv_sure);   // keep the account: BuriedPoint jbtc_event_cancellation, failure
        } finally {
            ULog.DEBUG = false;
        }
        // The SDK logs each event as JSON, so the event id and its status appear as quoted
        // key-value pairs.
        assertTrue(logged("\"id\":\"jbtc_event_cancellation\""));
        assertTrue(logged("\"statu\":\"failure\""));
    }
}

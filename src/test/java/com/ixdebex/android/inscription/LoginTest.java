/*
 * Tests the login screen. Each test opens LoginActivity under Robolectric, types into fields and
 * clicks, then checks toasts, dialogs and which activity starts next against the shared API
 * server, whose sentCode gives the SMS code it issued. The RxJava computation scheduler can be
 * swapped for a TestScheduler so the 60-second countdown runs on a virtual clock. The @After
 * method removes that handler, clears stored consent and restores the token lifetime, because each
 * of these outlives a single test.
 */
package com.ixdebex.android.inscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ixdebex.android.inscription.api.model.ResultInterceptor;
import com.ixdebex.android.inscription.common.GlobalVariable;
import com.ixdebex.android.inscription.ui.HomeActivity;
import com.ixdebex.android.inscription.ui.LoginActivity;
import com.ixdebex.android.inscription.ui.base.WebDetailActivity;
import com.ixdebex.android.inscription.ui.login.AgreementDialog;
import com.ixdebex.android.inscription.ui.personal.VersionActivity;
import com.ixdebex.android.inscription.utils.AgreementUtils;


import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

/** The agreement, SMS-code login and session expiry. */
public class LoginTest extends AppTest {

    /** Robolectric makes a new Application per test; utilcode's Utils would keep the first one. */
    @After
    public void resetLoginState() {
        AgreementUtils.setAgreement(false);
        RxJavaPlugins.setComputationSchedulerHandler(null);
        // 7 * 24 * 3600_000 ms is seven days. expiredTokenLandsOnLogin sets 1 ms, which would
        // otherwise break later sign-ins.
        server.setTokenTtlMillis(7 * 24 * 3600_000L);
    }

    private static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void tap(Dialog d, int id) {
        // Clicks a dialog button and idles the main looper, so posted follow-ups such as a second
        // dialog or an activity start have run.
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    /** After agreeing: code sent with countdown, login stores the token and opens Home. */
    @Test
    public void codeLoginOpensHome() {
        // The countdown runs on the computation scheduler, which now returns this TestScheduler,
        // so time moves only when the test moves it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        String phone = newPhone();
        LoginActivity login = openLogin();
        type(login, R.id.txt_phone, phone);
        click(login, R.id.txt_get_code);
        TextView getCode = login.findViewById(R.id.txt_get_code);
        // triggerActions runs due tasks without advancing time, so the first tick lands once the
        // code request has been answered.
        waitFor(() -> {
            clock.triggerActions();
            return !getCode.getText().toString().equals("获取验证码");
        });
        // The first tick shows 59 seconds left with the button disabled; advancing 60 seconds ends
        // the countdown and restores the label.
        assertEquals("59秒后重新获取", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // With the issued code entered, tapping login shows the agreement dialog because no
        // consent is stored yet; agreeing stores it and the login continues.
        type(login, R.id.txt_code, server.sentCode(phone));
        click(login, R.id.txt_login);
        tap(shownDialog(), R.id.txt_agree);
        assertTrue(AgreementUtils.isAgreement());
        assertTrue(ShadowLog.getLogsForTag("UMHelper").size() > 0);   // DFApplication.init() registered push
        waitFor(login::isFinishing);
        // Login stores the user's phone and a non-empty token, and the next started screen is
        // Home.
        assertEquals(phone, GlobalVariable.getInstance().getLoginResponse().getUserPhone());
        assertFalse(GlobalVariable.getInstance().getToken().isEmpty());
        next(HomeActivity.class);
    }

    /** The agreement dialog's two links open the pages; declining, then declining the reminder, closes login. */
    @Test
    public void agreementLinksAndDeclineTwice() {
        LoginActivity login = openLogin();
        type(login, R.id.txt_phone, newPhone());
        type(login, R.id.txt_code, "123456");
        click(login, R.id.txt_login);
        Dialog dialog = shownDialog();
        TextView content = dialog.findViewById(R.id.txt_content);
        // The dialog text carries exactly two clickable spans, the user agreement and then the
        // privacy policy; each opens the web screen with its title.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals("用户协议", text(next(WebDetailActivity.class).getWindow().getDecorView(), R.id.txt_title_mm));
        links[1].onClick(content);
        assertEquals("隐私政策", text(next(WebDetailActivity.class).getWindow().getDecorView(), R.id.txt_title_mm));

        // Declining shows a separate reminder dialog without storing consent; declining that one
        // too finishes the login screen.
        tap(dialog, R.id.txt_not_agree);
        Dialog reminder = shownDialog();
        assertNotSame(dialog, reminder);
        assertFalse(AgreementUtils.isAgreement());
        assertFalse(login.isFinishing());
        tap(reminder, R.id.txt_not_agree);
        assertTrue(login.isFinishing());
    }

    /** Login checks in order (phone, code, agreement = stored consent AND ticked box), then the server's refusal. */
    @Test
    public void loginChecks() {
        String phone = newPhone();
        LoginActivity login = openLogin();
        type(login, R.id.txt_phone, "1380000");
        // A seven-digit number fails the phone check before any code is requested.
        click(login, R.id.txt_get_code);
        assertEquals("请输入正确的手机号", lastToast());
        type(login, R.id.txt_phone, phone);
        // With a valid phone but no code, the code check fails first, so no agreement dialog is
        // shown.
        click(login, R.id.txt_login);
        assertEquals("请输入验证码", lastToast());
        assertNull(ShadowDialog.getLatestDialog());
        click(login, R.id.txt_get_code);
        waitFor(() -> server.sentCode(phone) != null);
        // Picks a six-digit code that differs from the one the server sent, so the login below is
        // refused.
        type(login, R.id.txt_code, server.sentCode(phone).equals("000000") ? "111111" : "000000");

        click(login, R.id.ll_agree);              // ticked box without stored consent: dialog
        click(login, R.id.txt_login);
        tap(shownDialog(), R.id.txt_not_agree);
        tap(shownDialog(), R.id.txt_agree);       // the reminder's agree stores consent and retries
        assertTrue(AgreementUtils.isAgreement());
        // The dialog closing means the request has finished. The refused login leaves an empty
        // token and the screen open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());         // wrong code refused: no token, still on login
        assertEquals("", GlobalVariable.getInstance().getToken());
        type(login, R.id.txt_code, server.sentCode(phone));
        type(login, R.id.txt_inv_code, "000000"); // no such invitation code: refused as well
        click(login, R.id.txt_login);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        // Neither refused login started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(login, R.id.ll_agree);              // stored consent, box unticked: dialog again
        click(login, R.id.txt_login);
        assertTrue(shownDialog() instanceof AgreementDialog);
    }

    /** A signed-in user whose token has expired opens Home and lands on login. */
    @Test
    public void expiredTokenLandsOnLogin() {
        // A 1 ms token lifetime means the token signIn receives has already expired by the time
        // Home loads.
        server.setTokenTtlMillis(1);
        signIn(newPhone());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Home finishes, and the next started screen is login.
        waitFor(home::isFinishing);
        next(LoginActivity.class);
    }

    /** ResultInterceptor: 603 and 605 go to login and finish the other screens; other codes do nothing. */
    @Test
    public void interceptorActsOnTokenCodesOnly() {
        VersionActivity other = Robolectric.buildActivity(VersionActivity.class).setup().get();
        ResultInterceptor interceptor = new ResultInterceptor();
        // Codes other than 603 and 605, including 604, start nothing and leave the open screen
        // running.
        for (int code : new int[]{604, 400, -1}) {
            interceptor.onErrorResult(code, "x");
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(other.isFinishing());
        for (int code : new int[]{603, 605}) {
            // A fresh screen each round, because the previous code finished the last one.
            other = Robolectric.buildActivity(VersionActivity.class).setup().get();
            interceptor.onErrorResult(code, "x");
            assertTrue(other.isFinishing());
            next(LoginActivity.class);
        }
    }
}

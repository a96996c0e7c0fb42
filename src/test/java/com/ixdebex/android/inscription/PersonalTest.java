/*
 * Drives the personal-centre tab of the home screen and the invitation reward screen in
 * Robolectric against the test server, checking what rows show, which screens they start and what
 * the server accepts. The helpers share one pattern: trigger a click, idle the main looper so
 * posted work runs, then read views from the newest dialog or activity. recordRefusals wraps the
 * app's global result interceptor so a test can see server error codes while the app still reacts
 * to them. The @After method puts the original interceptor back so later tests are unaffected.
 */
package com.ixdebex.android.inscription;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.*;
import com.blankj.utilcode.util.ClipboardUtils;
import com.ixdebex.android.inscription.api.*;
import com.ixdebex.android.inscription.api.service.*;
import com.ixdebex.android.inscription.common.*;
import com.ixdebex.android.inscription.model.*;
import com.ixdebex.android.inscription.ui.*;
import com.ixdebex.android.inscription.ui.base.*;
import com.ixdebex.android.inscription.ui.member.*;
import com.ixdebex.android.inscription.ui.message.*;
import com.ixdebex.android.inscription.ui.personal.setting.*;
import com.ixdebex.android.inscription.ui.reward.*;
import com.ixdebex.android.inscription.utils.*;
import org.junit.After;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.time.*;
import java.util.*;
import me.hz.framework.http.*;

/** The personal centre and the invitation reward screen. */
public class PersonalTest extends AppTest {
    /**
     * Each entry is the code and message joined by a space, in arrival order. The list belongs to
     * the test instance, so it starts empty in every test.
     */
    private final List<String> refusals = new ArrayList<>();
    /**
     * Stays null unless recordRefusals ran, and restoreInterceptor treats null as "the static hook
     * was never replaced".
     */
    private BaseSubscriber.OnResultInterceptor appInterceptor;

    /** Records the server's refusals as the app's subscribers get them; the app still handles them. */
    private void recordRefusals() {
        // The previous interceptor is kept before the static field is overwritten, both to
        // delegate to it and to restore it after the test.
        appInterceptor = BaseSubscriber.sOnResultInterceptor;
        BaseSubscriber.sOnResultInterceptor = (code, msg) -> {
            refusals.add(code + " " + msg);
            // Delegating means the app handles the refusal exactly as it would without recording,
            // so the screens under test behave normally.
            appInterceptor.onErrorResult(code, msg);
        };
    }

    @After
    public void restoreInterceptor() {
        // The field is static and outlives this test instance, so without this the next test's
        // subscribers would keep appending to this test's list.
        if (appInterceptor != null) BaseSubscriber.sOnResultInterceptor = appInterceptor;
    }

    static View row(RecyclerView list, int position) {
        // Twenty milliseconds of main-looper time lets the RecyclerView lay out pending changes.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so a
        // missing row makes this throw NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Always reads the most recently shown dialog, so after a click that opened no dialog it reads
     * an older one.
     */
    static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    /** Fills the shown dialog's input fields in order and presses the button. */
    static Dialog answer(int button, String... inputs) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Inputs map onto these ids by position, so at most two inputs fit. With none, the fields
        // keep their current text, which the tests use to submit an empty form.
        int[] fields = {R.id.edt_input_content, R.id.edt_input_content2};
        for (int i = 0; i < inputs.length; i++) ((EditText) d.findViewById(fields[i])).setText(inputs[i]);
        d.findViewById(button).performClick();
        // Idling runs the click's posted work, such as the request reply or a follow-up dialog,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so callers can tell whether a later action showed a different dialog.
        return d;
    }

    private static RecyclerView openPersonal() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tl_2)).getChildAt(0)).getChildAt(1).performClick();
        // Index 1 relies on the personal fragment being the second fragment the home screen has
        // added once that tab is clicked.
        RecyclerView list = home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        // Six rows: header, membership, equity code, reward, questions and settings, at positions
        // 0 to 5 as the tests click them.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        return list;
    }

    @Test
    public void headerShowsTheUserAndRowsOpenTheirScreens() {
        LoginResponse me = signIn(newPhone());
        RecyclerView list = openPersonal();
        View head = row(list, 0);
        assertEquals(me.getUserName(), text(head, R.id.txt_name));
        assertEquals("权益码：" + me.getInvitationCode(), text(head, R.id.txt_equity_code));
        head.findViewById(R.id.txt_copy).performClick();
        assertEquals("权益码已经复制，发送给好友吧~", lastToast());
        // The clipboard gets the bare code, without the label that the header shows in front of
        // it.
        assertEquals(me.getInvitationCode(), ClipboardUtils.getText().toString());
        row(list, 1).performClick();
        next(OpenMemberActivity.class);
        row(list, 3).performClick();
        next(RewardActivity.class);
        row(list, 4).performClick();
        assertEquals("常见问题", shown(next(WebDetailActivity.class), R.id.txt_title_mm));   // launch(Context, Bundle)
        row(list, 5).performClick();
        next(SettingActivity.class);
    }

    @Test
    public void headerShowsMembershipOnlyForMembersAfterThePaymentEvent() {
        signIn(newPhone());
        RecyclerView list = openPersonal();
        // A fresh account shows the ordinary-user label, and the membership block and expiry line
        // are hidden.
        assertEquals("普通用户", text(row(list, 0), R.id.txt_m_head_mem_des));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_hui_yuan).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.txt_hui_yuan_time).getVisibility());
        // Marking the order paid changes the server only, and the header reloads when the payment
        // event is posted.
        server.markPaid(placeOrder("1003"));
        Event.post(Event.MSG_PAY_SUCCESS);
        waitFor(() -> "特邀嘉宾".equals(text(row(list, 0), R.id.txt_m_head_mem_des)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_hui_yuan).getVisibility());
        assertTrue(text(row(list, 0), R.id.txt_hui_yuan_time).startsWith("会员到期："));
    }

    @Test
    public void equityCodeIsSentOnlyWhenTypedAndTheServerRefusesIt() {
        signIn(newPhone());
        recordRefusals();
        RecyclerView list = openPersonal();
        row(list, 2).performClick();
        assertEquals("兑换权益码", dialogText(R.id.txt_title));
        // Submitting with no input must not send a request.
        Dialog empty = answer(R.id.tv_sure);
        row(list, 2).performClick();
        // A second click builds a new dialog instance, and this time a code is typed.
        assertNotSame(empty, answer(R.id.tv_sure, "ABC123"));
        waitFor(() -> !refusals.isEmpty());
        // A single refusal shows that only the typed code reached the server and the empty
        // submission sent nothing.
        assertEquals(List.of("400 权益码无效或已被使用"), refusals);
    }

    private static RewardActivity openReward() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class);
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        // The team-count text is filled only when the reward data has arrived, so a non-empty
        // value marks the screen as loaded.
        waitFor(() -> !shown(reward, R.id.txt_da_people).isEmpty());
        return reward;
    }

    /** Opens income or team details and closes them again: the only row's four columns. */
    private static List<String> detailRow(RewardActivity reward, int entry) {
        click(reward, entry);
        // Both detail entries open a dialog fragment under this tag. Closing it at the end keeps
        // the next call from finding the previous one.
        View dialog = ((DialogFragment) reward.getSupportFragmentManager().findFragmentByTag("IncomeDetailDialog")).getView();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        List<String> columns = new ArrayList<>();
        // Columns in order: masked phone, paid amount, rate and reward.
        for (int id : new int[]{R.id.txt_phone, R.id.txt_money, R.id.txt_rate, R.id.txt_reward_money}) columns.add(text(row(list, 0), id));
        dialog.findViewById(R.id.img_close_dialog).performClick();
        return columns;
    }

    @Test
    public void rewardShowsEarningsAndDetailsAndWithdrawsTheBalance() {
        LoginResponse me = signIn(newPhone());
        // An invitee signs up with my code and buys the 18-yuan card (paid by test code): 30 % is mine.
        HttpService api = ApiProvider.getInstance().HttpService;
        String phone = newPhone();
        api.sendCode(CommonUtils.map2RequestBody(Map.of("phone", phone))).blockingFirst();
        // Setting the global login response makes later calls, including placeOrder, act as the
        // invitee. The inviter's response is put back below.
        GlobalVariable.getInstance().setLoginResponse(api.login(CommonUtils.map2RequestBody(Map.of("phone", phone,
                "smsCode", server.sentCode(phone), "pInvitationCode", me.getInvitationCode()))).blockingFirst().getResult());
        assertTrue(server.markPaid(placeOrder("1001")));
        GlobalVariable.getInstance().setLoginResponse(me);

        RewardActivity reward = openReward();
        // Thirty percent of the 18-yuan order is 5.4, shown as both the withdrawable and the total
        // income, and the single invitee is counted in both people fields.
        assertEquals(List.of("5.4", "5.4", "1人", "1人", "我的权益码：" + me.getInvitationCode()),
                Arrays.asList(shown(reward, R.id.txt_withdrawal_money), shown(reward, R.id.txt_income_money),
                        shown(reward, R.id.txt_da_people), shown(reward, R.id.txt_da_people_right), shown(reward, R.id.txt_reward_code)));
        click(reward, R.id.txt_copy_url);
        assertEquals(me.getInvitationCode(), ClipboardUtils.getText().toString());
        // The phone keeps its first three characters and everything from the eighth on. An
        // 11-digit number becomes 3 digits, four stars, then its last 4 digits.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        assertEquals(List.of(masked, "18", "30%", "5.4"), detailRow(reward, R.id.txt_income_details));
        // Only the first three team columns are compared. The second is 0 here, while the income
        // detail shows 18.
        assertEquals(List.of(masked, "0", "5.4"), detailRow(reward, R.id.txt_team_detail).subList(0, 3));
        click(reward, R.id.ll_tea);
        assertEquals("规则说明", shown(next(WebDetailActivity.class), R.id.txt_title_mm));

        click(reward, R.id.la_withdrawal);
        Dialog form = answer(R.id.tv_sure, "me@alipay.example", "张三");
        // The result message is a new dialog with a content view, which sets it apart from the
        // form dialog just submitted.
        waitFor(() -> ShadowDialog.getLatestDialog() != form && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        // The amount is formatted with two decimals, so 5.4 shows as 5.40.
        assertEquals("提现申请已提交，金额5.40元，请等待审核", dialogText(R.id.tv_content));
        // A freshly opened screen reloads from the server, and the withdrawn balance is now 0.
        assertEquals("0", shown(openReward(), R.id.txt_withdrawal_money));
    }

    @Test
    public void withdrawalNeedsBothFieldsAndIsRefusedAtZeroBalance() {
        signIn(newPhone());
        recordRefusals();
        RewardActivity reward = openReward();
        click(reward, R.id.la_withdrawal);
        answer(R.id.tv_sure);
        // An empty account field is refused on the device with a toast.
        assertEquals("支付宝账号不能为空", lastToast());
        click(reward, R.id.la_withdrawal);
        answer(R.id.tv_sure, "me@alipay.example");
        assertEquals("真实姓名不能为空", lastToast());
        // Neither of the two incomplete forms sent a request.
        assertTrue(refusals.isEmpty());
        click(reward, R.id.la_withdrawal);
        answer(R.id.tv_sure, "me@alipay.example", "张三");
        waitFor(() -> !refusals.isEmpty());
        assertEquals(List.of("400 可提现余额为0，暂不能提现"), refusals);
        // The dialog's content view is absent, so no result dialog followed the refusal.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content));   // no success message
    }
}

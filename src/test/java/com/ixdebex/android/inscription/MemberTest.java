package com.ixdebex.android.inscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.common.GlobalVariable;
import com.ixdebex.android.inscription.model.MemberShipRightInfo;
import com.ixdebex.android.inscription.pay.PayHelper;
import com.ixdebex.android.inscription.ui.member.MemberManager;
import com.ixdebex.android.inscription.ui.message.Event;
import com.ixdebex.android.inscription.ui.base.WebDetailActivity;
import com.ixdebex.android.inscription.ui.member.OpenMemberActivity;
import com.ixdebex.android.inscription.ui.member.TTRewardVideoAdHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The membership screen, its payment paths and the ad for free uses. */
public class MemberTest extends AppTest {

    private ActivityController<OpenMemberActivity> screen;

    @After
    public void resetPaid() {
        PayTask.paidForTests = false;
        TTRewardVideoAdHelper.rewardVerifyForTests = false;
        // Destroyed as Android would after finish, so the screen stops hearing events and the manager.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** Signs in, opens the membership screen the way the app does, waits for its cards. */
    private OpenMemberActivity open() {
        signIn(newPhone());
        // The intent OpenMemberActivity.launch builds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenMemberActivity.class);
        screen = Robolectric.buildActivity(OpenMemberActivity.class, intent).setup();
        OpenMemberActivity a = screen.get();
        RecyclerView cards = a.findViewById(R.id.rcy_member_ship);
        waitFor(() -> cards.getChildCount() == 3);
        return a;
    }

    private static RecyclerView grid(OpenMemberActivity a) {
        return ((ViewGroup) a.findViewById(R.id.mriv)).findViewById(R.id.recycler_view);
    }

    private static void tapOpen(OpenMemberActivity a, String toast) {
        click(a, R.id.txt_open_mem_btn);
        waitFor(() -> toast.equals(lastToast()));
        Dialog d = ShadowDialog.getLatestDialog();
        assertFalse("progress dialog still showing", d != null && d.isShowing());
    }

    @Test
    public void cardsRightsAndUnpaidPayment() {
        OpenMemberActivity a = open();
        RecyclerView cards = a.findViewById(R.id.rcy_member_ship);
        assertEquals("月度会员", text(cards.getChildAt(0), R.id.txt_card_name));
        // The first card's rights fill the grid and its first right's description is shown.
        waitFor(() -> grid(a).getChildCount() == 3);
        assertEquals("会员期内悬浮提词不限次数", text(a.getWindow().getDecorView(), R.id.txt_short_member_des));
        // Choosing the third card: five rights; tapping one shows its description.
        cards.getChildAt(2).performClick();
        waitFor(() -> grid(a).getChildCount() == 5);
        grid(a).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一对一专属客服优先处理", text(a.getWindow().getDecorView(), R.id.txt_short_member_des));
        // Alipay: the stand-in answers unpaid (cancelled).
        click(a, R.id.py_v_ali);
        assertTrue(a.findViewById(R.id.py_v_ali).isSelected());
        assertFalse(a.findViewById(R.id.py_v_weixin).isSelected());
        tapOpen(a, "支付已取消");
        // WeChat: no WeChat installed -> failure.
        click(a, R.id.py_v_weixin);
        tapOpen(a, "支付失败");
        // The terms link opens the web page with its title.
        click(a, R.id.txt_membership_rulers);
        assertEquals("会员服务条款", text(next(WebDetailActivity.class).getWindow().getDecorView(), R.id.txt_title_mm));
    }

    @Test
    public void adRewardRaisesFreeCount() {
        OpenMemberActivity a = open();
        View root = a.getWindow().getDecorView();
        assertEquals("看广告领免费次数（剩余0次）", text(root, R.id.txt_see_adv));
        // Outside tests the ad stand-in grants nothing: the count stays.
        click(a, R.id.txt_see_adv);
        assertEquals("看广告领免费次数（剩余0次）", text(root, R.id.txt_see_adv));
        TTRewardVideoAdHelper.rewardVerifyForTests = true;
        click(a, R.id.txt_see_adv);
        waitFor(() -> text(root, R.id.txt_see_adv).equals("看广告领免费次数（剩余1次）"));
        // The server holds it: the manager's refresh after the reward reads 1.
        waitFor(() -> MemberManager.getInstance().getMemberShipRightInfo().getFreeNums() == 1);
    }

    @Test
    public void alipayPaidClosesAndResultsMap() {
        PayTask.paidForTests = true;
        OpenMemberActivity a = open();
        click(a, R.id.py_v_ali);
        tapOpen(a, "支付成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(a.isFinishing());
        // The Alipay status mapping: 9000 paid, 6001 cancelled (-2), anything else failed (3).
        PayHelper helper = new PayHelper(a);
        List<String> got = new ArrayList<>();
        helper.setOnPayListener(new PayHelper.OnPayListener() {
            public void onPlaceOrder(boolean success, String orderId) { }
            public void onStartThirdPay(PayHelper.PayType payMode) { }
            public void onPaySuccess(PayHelper.PayType payMode) { got.add("paid"); }
            public void onPayFailure(int errCode, String errMsg) { got.add("failed " + errCode); }
        });
        for (String status : new String[] {"9000", "6001", "4000", null}) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", status);
            helper.handleMessage(Message.obtain(null, 2, result));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("paid", "failed -2", "failed 3", "failed 3"), got);
    }

    private static void wxResult(int code) {
        Message msg = new Message();
        msg.arg1 = code;
        Event.post(Event.MSG_WX_PAY, msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wechatResultsAsDelivered() {
        OpenMemberActivity a = open();
        // Before any payment a WeChat result is ignored.
        wxResult(0);
        assertEquals(0, ShadowToast.shownToastCount());
        tapOpen(a, "支付失败");   // WeChat is selected at first; not installed here
        wxResult(-2);
        assertEquals("支付已取消", lastToast());
        wxResult(-1);
        assertEquals("支付失败", lastToast());
        assertFalse(a.isFinishing());
        wxResult(0);
        assertEquals("支付成功", lastToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(a.isFinishing());
    }

    @Test
    public void memberManagerCachesUntilRefresh() {
        signIn(newPhone());
        MemberManager m = MemberManager.getInstance();
        List<String> calls = new ArrayList<>();
        MemberManager.OnMemberManagerListener l = new MemberManager.OnMemberManagerListener() {
            public void onRequestMemberShipRight(String tag, boolean ok, MemberShipRightInfo info) {
                if (tag.equals("t")) calls.add("request " + tag + " " + ok + " " + info.getFreeNums());
            }

            public void onRefreshMemberShipRight(String tag, boolean ok, MemberShipRightInfo info) {
                if (tag.equals("t")) calls.add("refresh " + tag + " " + ok + " " + info.getFreeNums());
            }
        };
        m.registerObserver(l);
        try {
            m.requestMemberShipRight("t", true);
            waitFor(() -> calls.size() == 1);
            // The server's count moves on; a plain request answers at once from the cache.
            ApiProvider.getInstance().HttpService.adNotify().blockingFirst();
            m.requestMemberShipRight("t");
            // A refresh goes to the server and answers through onRefresh.
            m.refreshMemberShipRight("t");
            waitFor(() -> calls.size() == 3);
            // A failed refresh (no login) keeps what was cached.
            GlobalVariable.getInstance().loginOut();
            m.refreshMemberShipRight("t");
            waitFor(() -> calls.size() == 4);
            assertEquals(Arrays.asList("request t true 0", "request t true 0", "refresh t true 1",
                    "refresh t false 1"), calls);
        } finally {
            m.unregisterObserver(l);
        }
    }
}

/*
 * Shows the personal tab. The first time it becomes visible, it requests the member status and, on
 * success, fills a recycler list with menu rows: a header, a member card, an exchange code, an
 * invitation, an FAQ and settings. A click on a row is handed to BaseMenuInfo.onMenuClick, which
 * acts on the target class, bundle or task that addData gave the row. EventBus messages redraw the
 * header or re-request member status after a payment. The fragment registers with MemberManager in
 * onAttach and unregisters in onDetach.
 */
package com.ixdebex.android.inscription.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.api.service.HttpService;
import com.ixdebex.android.inscription.model.BaseMenuInfo;
import com.ixdebex.android.inscription.model.MemberShipInfo;
import com.ixdebex.android.inscription.model.MemberShipRightInfo;
import com.ixdebex.android.inscription.ui.base.WebDetailActivity;
import com.ixdebex.android.inscription.ui.base.dialog.MessageDialog;
import com.ixdebex.android.inscription.ui.member.MemberManager;
import com.ixdebex.android.inscription.ui.member.OpenMemberActivity;
import com.ixdebex.android.inscription.ui.message.Event;
import com.ixdebex.android.inscription.ui.model.BuriedPoint;
import com.ixdebex.android.inscription.ui.observer.ResponseSubscriber;
import com.ixdebex.android.inscription.ui.personal.setting.SettingActivity;
import com.ixdebex.android.inscription.ui.reward.RewardActivity;
import com.ixdebex.android.inscription.utils.CommonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.hz.framework.base.BaseFragment;
import me.hz.framework.event.MessageEvent;

import okhttp3.RequestBody;

/**
 * <p/>
 * 类描述：主页-我的
 */
@SuppressWarnings("ALL")
public class PersonalFragment extends BaseFragment implements MemberManager.OnMemberManagerListener {

    private static final String TAG = PersonalFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PersonalMenuAdapter mAdapter;
    /**
     * This same list instance is given to the adapter. addData clears and refills it in place and
     * then notifies the adapter, so the list must not be replaced.
     */
    private final List<PersonalMenuInfo> mMenuInfoList = new ArrayList<>();
    /**
     * Becomes the data of the header row each time addData rebuilds the list.
     */
    private PersonalInfo mPersonalInfo;
    /**
     * Created by initStateView. requestData(true) calls showLoading, showContent and showError on
     * it, so initStateView must run before the first request.
     */
    private LoadingLayout mLoadingLayout;
    private int mLogoutPosition;
    // 网络请求
    private final HttpService mHttpService = ApiProvider.getInstance().HttpService;

    public PersonalFragment() {
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Pairs with the unregister call in onDetach, so the fragment is an observer only while
        // attached.
        MemberManager.getInstance().registerObserver(this);
    }

    @Override
    public int setContent() {
        return R.layout.fragment_personal_layout;
    }

    @Override
    public void initViewAndData() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.divider_split_color)
                .sizeResId(R.dimen.px1)
                .build());
        // The adapter receives mMenuInfoList, which is still empty at this point. Rows appear only
        // after a successful member request calls addData.
        mAdapter = new PersonalMenuAdapter(getContext(), mMenuInfoList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Looks up the clicked row through the adapter's data at the given position and
                // delegates its action to BaseMenuInfo.onMenuClick.
                PersonalMenuInfo menuInfo = mAdapter.getDatas().get(position);
                BaseMenuInfo.onMenuClick(mContext, menuInfo);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false so the long press is not consumed.
                return false;
            }
        });
        // Runs after the adapter is set, so the LoadingLayout wraps a container whose list is
        // already configured.
        initStateView();
    }

    /**
     * @title：兑换权益-弹出对话框
     */
    private void exchangeEquity() {
        // The dialog starts with an empty title and message, and only its button text is set here.
        // The title, the input field and the close icon are configured below.
        MessageDialog dialog = MessageDialog.newMessageDialog(mContext, "", "", "开启惊喜");
        dialog.setTitle(getString(R.string.str_equity_exchange_code));
        dialog.setEdtInputVisibility(View.VISIBLE);
        dialog.setImgCloseVisibility(View.VISIBLE);
        dialog.getEdtInputEditText().setHint(R.string.str_please_input_equity_code);
        dialog.setOnMessageDialogInputListener(new MessageDialog.OnMessageDialogInputListener() {
            @Override
            public void onInputText(String content) {
                // Blank input is ignored, and no request is made.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Sends the entered code under the single key pInvalidationCode, converted into a
                // request body by CommonUtils.
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("pInvalidationCode", content);
                RequestBody requestBody = CommonUtils.map2RequestBody(params);
                // On success, a toast is shown and the analytics success is recorded. On failure,
                // only the analytics failure is recorded, and this code shows the user no message.
                request(mHttpService.commitInvalidationCode(requestBody)
                        , new ResponseSubscriber<String>() {
                            @Override
                            public void onSuccess(String result) {
                                ToastUtils.showLong("兑换成功");
                                // 统计--兑换权益  --- 结果：成功
                                BuriedPoint.onEventObject(BuriedPoint.JBTC_EVENT_EXCHANG_ERIGHTS, true);
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                // 统计--兑换权益  --- 结果：失败
                                BuriedPoint.onEventObject(BuriedPoint.JBTC_EVENT_EXCHANG_ERIGHTS, false);
                            }
                        });
            }

            // Both button callbacks are empty, so the request starts only from onInputText.
            @Override
            public void onSure(MessageDialog dialog) {

            }

            @Override
            public void onCancel(MessageDialog dialog) {

            }
        });
        dialog.show();
    }

    private void initStateView() {
        // Wraps the base fragment's mContainer. The retry listener reruns the first-load path,
        // which shows the loading view again.
        mLoadingLayout = LoadingLayout.wrap(mContainer);
        // 初始化LoadingLayout
        CommonUtils.initLoadingLayout(mLoadingLayout);
        // 设置重试监听
        mLoadingLayout.setRetryListener(v -> requestData(true));
    }

    /**
     * first=true is used for the initial load and for retry. It shows the loading view, and on
     * success it shows the content and rebuilds the whole menu. first=false is used after a
     * payment: on success it only updates the member info and redraws position 0, and on failure
     * nothing happens. For example, a MSG_PAY_SUCCESS event followed by a successful response
     * leaves the list untouched and triggers only notifyItemChanged(0).
     */
    private void requestData(boolean first) {
        if (first) {
            mLoadingLayout.showLoading();
        }
        request(mHttpService.memberCheck()  //
                , new ResponseSubscriber<MemberShipInfo>() {
                    @Override
                    public void onSuccess(MemberShipInfo info) {
                        if (first) {
                            mLoadingLayout.showContent();
                            // The member info is set before addData so that the rebuilt rows bind
                            // with it when notifyDataSetChanged runs.
                            mAdapter.setMemberShipInfo(info);
                            addData();
                        } else {
                            mAdapter.setMemberShipInfo(info);
                            mAdapter.notifyItemChanged(0);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (first) {
                            mLoadingLayout.showError();
                        }
                    }
                });
    }

    @Override
    protected void onFirstUserVisible() {
        // The member request waits until the tab is first shown to the user rather than running
        // when the view is created.
        requestData(true);
    }

    private void addData() {
        // 清空数据
        mMenuInfoList.clear();
        // The header row is always at index 0, which is the position that requestData(false) and
        // onMessageEvent redraw. A label of 0 means the row has no text resource.
        PersonalMenuInfo info = new PersonalMenuInfo(0, PersonalMenuInfo.HEAD_TYPE);
        info.setPersonalInfo(mPersonalInfo);
        mMenuInfoList.add(info);

        // 开通会员
        PersonalMenuInfo viewMemberInfo = new PersonalMenuInfo(0, PersonalMenuInfo.MEMBER_INFO_TYPE);
        viewMemberInfo.setTargetClass(OpenMemberActivity.class);
        mMenuInfoList.add(viewMemberInfo);
        // 兑换权益码
        PersonalMenuInfo equityCode = new PersonalMenuInfo(R.string.str_equity_exchange_code, PersonalMenuInfo.ITEM_MENU_TYPE);
        equityCode.leftImg = R.drawable.i_exc_code;
        // This row runs exchangeEquity through its task runnable instead of opening an activity.
        equityCode.setTaskRunnable(this::exchangeEquity);
        mMenuInfoList.add(equityCode);
        // 邀请有赏
        PersonalMenuInfo invitationInfo = new PersonalMenuInfo(R.string.str_invitation_reward, PersonalMenuInfo.ITEM_MENU_TYPE);
        invitationInfo.leftImg = R.drawable.i_reword;
        invitationInfo.setTargetClass(RewardActivity.class);
        mMenuInfoList.add(invitationInfo);
        // 常见问题
        PersonalMenuInfo commonQuestionInfo = new PersonalMenuInfo(R.string.str_common_ques, PersonalMenuInfo.ITEM_MENU_TYPE);
        commonQuestionInfo.leftImg = R.drawable.i_com_qes;
        commonQuestionInfo.setTargetClass(WebDetailActivity.class);
        // The bundle gives WebDetailActivity the page URL and the title to display.
        Bundle bundle = new Bundle();
        bundle.putString(WebDetailActivity.KEY_URL
                , "http://docs.example/faq/%E5%B8%B8%E8%A7%81%E9%97%AE%E9%A2%98.html");
        bundle.putString(WebDetailActivity.KEY_TITLE, getString(R.string.str_common_ques));
        commonQuestionInfo.setBundle(bundle);
        mMenuInfoList.add(commonQuestionInfo);

        PersonalMenuInfo settingsInfo = new PersonalMenuInfo(R.string.title_settings, PersonalMenuInfo.ITEM_MENU_TYPE);
        settingsInfo.leftImg = R.drawable.i_l_setting;
        settingsInfo.setTargetClass(SettingActivity.class);
        mMenuInfoList.add(settingsInfo);


        // A full refresh is needed because every row was replaced.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        // A new head image needs only the header row redrawn, not a new request.
        if (Event.CHANGE_HEAD_IMAGE_SUCCESS == event.what) {
            mAdapter.notifyItemChanged(0);
        } else if (Event.MSG_PAY_SUCCESS == event.what) {
            // 支付成功，需要主动更新会员状态
            requestData(false);
        }
    }

    /**
     * Both MemberManager callbacks are empty, so member changes reach this screen only through
     * requestData.
     */
    @Override
    public void onRefreshMemberShipRight(String right, boolean showTime, MemberShipRightInfo info) {

    }

    @Override
    public void onRequestMemberShipRight(String right, boolean showTime, MemberShipRightInfo info) {

    }

    @Override
    public void onDetach() {
        // Unregisters before the base detach runs, mirroring the registration done after
        // super.onAttach.
        MemberManager.getInstance().unregisterObserver(this);
        super.onDetach();
    }
}

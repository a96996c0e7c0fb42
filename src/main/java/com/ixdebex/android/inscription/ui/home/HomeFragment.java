/*
 * Shows the home list of scripts, or the same list in search mode, on top of the paged loading in
 * BaseListFragment. The is_search argument picks the mode. Home mode shows the header, fetches
 * banners and refreshes at once. Search mode hides the header and loads only after onSearch
 * supplies a keyword. requestData posts paging fields to one of two endpoints and hands each page
 * to the base class. notifyDataSetChanged then rebuilds mContentList, the list the adapter
 * renders, from an optional banner placeholder row followed by the base class's mDataList.
 */
package com.ixdebex.android.inscription.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.BaseListFragment;
import com.ixdebex.android.inscription.ui.base.WebDetailActivity;
import com.ixdebex.android.inscription.ui.base.dialog.MessageDialog;
import com.ixdebex.android.inscription.ui.message.Event;
import com.ixdebex.android.inscription.ui.model.BannerInfo;
import com.ixdebex.android.inscription.ui.model.PageInfo;
import com.ixdebex.android.inscription.ui.observer.ResponseSubscriber;
import com.ixdebex.android.inscription.ui.publish.PublishInscriptionActivity;
import com.ixdebex.android.inscription.utils.CommonUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.hz.framework.event.MessageEvent;

import okhttp3.RequestBody;

/**
 * 首页
 */
public class HomeFragment extends BaseListFragment<InscriptionInfo> {

    /**
     * Key under which newInstance stores the mode flag and setArguments reads it back.
     */
    private static final String IS_SEARCH = "is_search";
    /**
     * Null until requestBanners succeeds; in search mode banners are never requested, so it stays
     * null and no banner row is ever added there.
     */
    private List<BannerInfo> mBannerInfoList;
    /**
     * Set only by onSearch and sent as keyword only in search mode; before the first onSearch call
     * it is null.
     */
    private String mKeyword;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mSwipeRecyclerView;
    /**
     * The same list instance is handed to HomeInscriptionAdapter and is only cleared and refilled,
     * never reassigned, so the adapter always renders the current rows; when banners are shown,
     * index 0 is the banner placeholder.
     */
    final List<InscriptionInfo> mContentList = new ArrayList<>();
    private boolean isSearch = false;


    public static HomeFragment newInstance(boolean isSearch) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SEARCH, isSearch);
        homeFragment.setArguments(bundle);

        return homeFragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Reading the flag here sets it as soon as newInstance attaches the bundle, before any
        // view callback; a null bundle leaves the flag false.
        super.setArguments(args);
        if (args != null) {
            isSearch = args.getBoolean(IS_SEARCH, false);
        }
    }

    @Override
    public int setContent() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        // Turns on the base class's empty view only in search mode.
        super.showEmptyView = isSearch;
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mContentList, which may start with the banner placeholder, so
                // the type check keeps banner taps from opening the editor.
                InscriptionInfo inscriptionInfo = mAdapter.getDatas().get(position);
                if (InscriptionInfo.CONTENT_TYPE == inscriptionInfo.type) {
                    PublishInscriptionActivity.launch(mContext, inscriptionInfo);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Search mode has no header; home mode wires the search and tutorial entries inside it.
        if (isSearch) {
            view.findViewById(R.id.ll_home_head).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.ll_search).setOnClickListener(v -> SearchInscriptionActivity.launch(mContext));
            view.findViewById(R.id.ll_tea).setOnClickListener(v -> WebDetailActivity.launch(mContext,
                    "http://video.example/tutorial.html",
                    getString(R.string.str_course)));
        }
        // Only home mode loads at once; search mode waits for onSearch to call autoRefresh.
        if (!isSearch) {
            requestBanners();
            getRefreshLayout().autoRefresh();
        }
    }

    private void test() {
        InscriptionInfo inscriptionInfo = new InscriptionInfo();
        inscriptionInfo.type = InscriptionInfo.BANNER_IMG_TYPE;

        mBannerInfoList = new ArrayList<>();
        BannerInfo bannerInfo = new BannerInfo();
        bannerInfo.setBannerUrl("2131230965");
        bannerInfo.setBannerTargetUrl("https://www.baidu.com/");
        mBannerInfoList.add(bannerInfo);

        bannerInfo = new BannerInfo();
        bannerInfo.setBannerUrl("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202101%2F17%2F20210117162738_7a9a9.thumb.1000_0.jpg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1631581553&t=3f32605722e0b04683aca6d599d7f3df");
        mBannerInfoList.add(bannerInfo);
    }

    private void initMenus() {
        // Adds one red delete item on the right of every row type; the banner row is kept from
        // swiping later by setSwipeItemMenuEnabled.
        SwipeMenuCreator menuCreator = (leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem imageItem = new SwipeMenuItem(mContext).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(getResources().getDimensionPixelOffset(R.dimen.px111))
                    .setImage(R.drawable.img_h_ins_delete)
                    .setBackgroundColor(getResources().getColor(R.color.red))
                    .setTextColor(getResources().getColor(R.color.white))
                    .setText("\n" + getString(R.string.delete))
                    .setTextSize(ConvertUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.px21)));
            rightMenu.addMenuItem(imageItem);
        };

        mSwipeRecyclerView.setSwipeMenuCreator(menuCreator);

        // The swiped menu is closed before the confirmation dialog opens; position is an adapter
        // position and so indexes mContentList, banner row included.
        OnItemMenuClickListener onItemMenuClickListener = (menuBridge, position) -> {
            menuBridge.closeMenu();
            MessageDialog messageDialog = MessageDialog.newMessageDialog(getActivity(), "是否要删除当前台本",
                    "删除", "保留");
            messageDialog.setOnMessageDialogListener(new MessageDialog.OnMessageDialogListener() {
                @Override
                public void onCancel(MessageDialog dialog) {
                    deleteInscriptionInfo(mContentList.get(position));
                }

                @Override
                public void onSure(MessageDialog dialog) {

                }
            });
            messageDialog.show();
        };
        mSwipeRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
    }

    final void deleteInscriptionInfo(InscriptionInfo inscriptionInfo) {
        // The progress dialog is dismissed in both callbacks, so it never stays up after the
        // request ends.
        showDialog(getString(R.string.str_opering));
        Map<String, Object> stringMap = new LinkedHashMap<>();
        stringMap.put("taibenId", inscriptionInfo.getTaibenId());
        RequestBody requestBody = CommonUtils.map2RequestBody(stringMap);
        request(mHttpService.deleteTaiben(requestBody), new ResponseSubscriber<String>() {
            @Override
            public void onSuccess(String body) {
                dismissDialog();
                ToastUtils.showLong(R.string.str_oper_success);
                // After a delete the whole list is reloaded rather than one row removed, so rows
                // and paging come back from the server.
                getRefreshLayout().autoRefresh();
            }

            @Override
            public void onFailure(int statusCode, String result) {
                dismissDialog();
            }
        });
    }

    private void requestBanners() {
        request(mHttpService.queryBannerList(), new ResponseSubscriber<List<BannerInfo>>() {
            @Override
            public void onSuccess(List<BannerInfo> body) {
                // Even an empty or null result is stored, but rows are rebuilt only when there is
                // at least one banner; failures are ignored and the list simply has no banner row.
                mBannerInfoList = body;
                if (!CollectionUtils.isEmpty(mBannerInfoList)) {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {

            }
        });
    }

    /**
     * Entry point for search mode: stores the keyword, then reloads through the same refresh path
     * as home mode.
     */
    public void onSearch(String keyword) {
        mKeyword = keyword;
        getRefreshLayout().autoRefresh();
    }

    /**
     * The cast holds because initAdapter returns a HomeInscriptionAdapter; forwarding lets the
     * banner autoplay stop while paused and release on destroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeInscriptionAdapter) mAdapter).onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((HomeInscriptionAdapter) mAdapter).onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HomeInscriptionAdapter) mAdapter).onDestroy();
    }

    @Override
    public MultiItemTypeAdapter<InscriptionInfo> initAdapter() {
        initMenus();
        // The adapter gets mContentList rather than the base mDataList, so what it shows is the
        // merged list built in notifyDataSetChanged.
        return new HomeInscriptionAdapter(getContext(), mContentList);
    }

    @Override
    protected void requestData(final boolean isRefresh) {
        Map<String, Object> stringMap = new LinkedHashMap<>();
        // getPageIndex chooses the page from isRefresh and the page size comes from mPageInfo; the
        // keyword field is added only in search mode.
        stringMap.put("curPage", getPageIndex(isRefresh));
        stringMap.put("pageSize", mPageInfo.getPagesize());
        if (isSearch) {
            stringMap.put("keyword", mKeyword);
        }
        RequestBody requestBody = CommonUtils.map2RequestBody(stringMap);

        // The same flag picks the endpoint; both callbacks call finishRequest, so the base class
        // learns that the request ended either way.
        request(isSearch ? mHttpService.queryTaibenListByKeyword(requestBody) :
                mHttpService.queryTaibenList(requestBody), new ResponseSubscriber<PageInfo<InscriptionInfo>>() {
            @Override
            public void onSuccess(PageInfo<InscriptionInfo> body) {
                finishRequest(isRefresh, body);
            }

            @Override
            public void onFailure(int statusCode, String result) {
                finishRequest(isRefresh);
            }
        });

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Refreshes the list when a script is published.
        if (event.what == Event.PUBLISH_INSCRIPTION_SUCCESS) {
            getRefreshLayout().autoRefresh();
        }
    }

    @Override
    protected void notifyDataSetChanged() {
        // Rebuilt from scratch each time: at most one banner placeholder first, then every loaded
        // script in order.
        mContentList.clear();
        if (!isSearch && !CollectionUtils.isEmpty(mBannerInfoList)) {
            InscriptionInfo inscriptionInfo = new InscriptionInfo();
            inscriptionInfo.type = InscriptionInfo.BANNER_IMG_TYPE;
            mContentList.add(inscriptionInfo);
            ((HomeInscriptionAdapter) mAdapter).setBannerInfoList(mBannerInfoList);
        }

        mContentList.addAll(mDataList);
        super.notifyDataSetChanged();
        // Swiping is disabled for position 0 only while banners exist, since that row is then the
        // banner. Example: 2 banners and 3 scripts give rows [banner, s1, s2, s3] and row 0 cannot
        // swipe; with no banners, row 0 is s1 and keeps its delete menu.
        mSwipeRecyclerView.setSwipeItemMenuEnabled(0, CollectionUtils.isEmpty(mBannerInfoList));
    }
}

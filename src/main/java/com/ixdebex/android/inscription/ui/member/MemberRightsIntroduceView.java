/*
 * Shows membership rights as a three-column grid with three tabs above it, where only the tab for
 * the selected index is shown. setMemberRightsInfo copies a list into mList, which the adapter
 * displays directly. It then resets the highlight to the first item, shows tab 0 and reports that
 * item to the listener as if it had been tapped. Tapping a grid item moves the highlight through
 * RightsAdapter.setClickIndex and reports the position and item. Tapping a tab selects a tab index
 * parsed from the tab view's tag.
 */
package com.ixdebex.android.inscription.ui.member;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdebex.android.inscription.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MemberRightsIntroduceView extends LinearLayout implements View.OnClickListener {

    public interface OnMemberRightsIntroduceViewListener {
        void onMemberRightsItemClick(int position, MemberRightsInfo info);
    }

    /**
     * Every item gets a bottom gap of px16-independent px36 and a left gap of px16, except the
     * first column of each row.
     */
    private static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int left;
        private final int bottom;

        public SpacesItemDecoration() {
            left = Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.px16);
            bottom = Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.px36);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = bottom;
            outRect.left = left;
            // With three columns, positions 0, 3, 6 and so on start a row; for example, position 4
            // gets left px16 and position 3 gets left 0.
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }

    public MemberRightsIntroduceView(@NonNull Context context) {
        this(context, null);
    }

    public MemberRightsIntroduceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private OnMemberRightsIntroduceViewListener mOnMemberRightsIntroduceViewListener;
    private TextView mTxtHalfTab;
    private TextView mTxtOneYearTab;
    private TextView mTxtOneLifeTab;
    private RightsAdapter mRightsAdapter;

    /**
     * The adapter is built on this same list object, so clearing and refilling it changes what the
     * adapter shows.
     */
    private final List<MemberRightsInfo> mList = new ArrayList<>();
    /**
     * Position of the highlighted grid item, reset to 0 whenever a new list is set.
     */
    private int mClickIndex = 0;

    public void setOnMemberRightsIntroduceViewListener(OnMemberRightsIntroduceViewListener listener) {
        mOnMemberRightsIntroduceViewListener = listener;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_member_rights_introduce, this, true);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration());
        mRightsAdapter = new RightsAdapter(getContext(), R.layout.item_member_rights, mList);
        recyclerView.setAdapter(mRightsAdapter);

        mTxtHalfTab = findViewById(R.id.txt_mem_half_tab);
        mTxtOneYearTab = findViewById(R.id.txt_mem_one_tab);
        mTxtOneLifeTab = findViewById(R.id.txt_mem_one_life_tab);
        mTxtHalfTab.setOnClickListener(this);
        mTxtOneYearTab.setOnClickListener(this);
        mTxtOneLifeTab.setOnClickListener(this);

        mRightsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position reported by the adapter is used to index mList directly, since the
                // adapter shows mList.
                mClickIndex = position;
                MemberRightsInfo memberRightsInfo = mList.get(position);
                mRightsAdapter.setClickIndex(mClickIndex, true);
                if (mOnMemberRightsIntroduceViewListener != null) {
                    mOnMemberRightsIntroduceViewListener.onMemberRightsItemClick(mClickIndex, memberRightsInfo);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The highlight is set without per-item notifications because notifyDataSetChanged redraws
     * every item right after.
     */
    public void setMemberRightsInfo(List<MemberRightsInfo> list) {
        mList.clear();
        mList.addAll(list);

        mClickIndex = 0;
        mRightsAdapter.setClickIndex(mClickIndex, false);
        mRightsAdapter.notifyDataSetChanged();

        // For an empty list, the tabs and the listener are left unchanged, and only the grid is
        // cleared.
        if (!CollectionUtils.isEmpty(list)) {
            setSelectTabIndex(0);
            if (mOnMemberRightsIntroduceViewListener != null) {
                MemberRightsInfo info = mList.get(mClickIndex);
                mOnMemberRightsIntroduceViewListener.onMemberRightsItemClick(mClickIndex, info);
            }
        }
    }

    /**
     * Exactly one tab is selected and visible for index 0, 1 or 2; any other index hides all
     * three.
     */
    public void setSelectTabIndex(int index) {
        mTxtHalfTab.setSelected(index == 0);
        mTxtOneYearTab.setSelected(1 == index);
        mTxtOneLifeTab.setSelected(2 == index);

        setTabVisible(mTxtHalfTab, (index == 0));
        setTabVisible(mTxtOneYearTab, (1 == index));
        setTabVisible(mTxtOneLifeTab, (2 == index));
    }

    private void setTabVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The clicked tab's tag is parsed as an integer index; if the tag is not numeric, the
     * exception is logged and the tab state stays as it was.
     */
    @Override
    public void onClick(View v) {
        try {
            setSelectTabIndex(Integer.parseInt(v.getTag().toString()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    protected static class RightsAdapter extends CommonAdapter<MemberRightsInfo> {

        private static final RequestOptions sOptions = new RequestOptions()
                .placeholder(R.drawable.ic_launcher);

        /**
         * -1 means no item is highlighted until setClickIndex is first called.
         */
        private int clickIndex = -1;

        public RightsAdapter(Context context, int layoutId, List<MemberRightsInfo> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Without notification, only the stored index changes; with it, the method redraws only
         * the old and new rows, and does nothing when the index is unchanged.
         */
        public void setClickIndex(int index, boolean isNotify) {
            if (!isNotify) {
                this.clickIndex = index;
                return;
            }
            int oldPos = this.clickIndex;
            if (oldPos == index) {
                return;
            }
            this.clickIndex = index;
            // An old position of -1 has no row, so only the new position is refreshed.
            if (oldPos >= 0) {
                notifyItemChanged(oldPos);
            }
            notifyItemChanged(this.clickIndex);
        }

        @Override
        protected void convert(final ViewHolder holder, MemberRightsInfo info, int position) {
            boolean checked = (position == clickIndex);
            holder.setText(R.id.txt_right_content, info.getName());
            holder.getView(R.id.ll_right_item_container).setSelected(!checked);
            ImageView imageView = holder.getView(R.id.img_right_lab);
            // The checked and unchecked states use different image URLs, and the placeholder shows
            // while Glide loads.
            String picUrl = checked ? info.getRightPicUrl3XChecked():info.getRightPicUrl3XUnchecked();
            // Glide is tied to the application context, so the load is not cancelled by this
            // view's or its screen's lifecycle.
            Glide.with(Utils.getApp())
                    .load(picUrl)
                    .apply(sOptions)
                    .into(imageView);
        }

        public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
            final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(wrappedDrawable, colors);
            return wrappedDrawable;
        }
    }
}

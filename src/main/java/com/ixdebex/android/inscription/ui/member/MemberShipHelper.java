/*
 * Configures a RecyclerView as a horizontal strip of membership cards with white dividers. It
 * keeps the single selected card. MemberShipAdapter creates each item as a MembershipCardView
 * sized so that about three cards fill the screen width, and it marks the card at mSelectPos as
 * selected. A tap moves the selection and forwards the tapped card to the listener. Loading a new
 * list also forwards the first card to the listener, as if it had been tapped.
 */
package com.ixdebex.android.inscription.ui.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ixdebex.android.inscription.R;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MemberShipHelper {

    public interface OnMemberShipListener {
        void onMemberShipItemClick(MembershipCardInfo info);
    }

    private static class MemberShipAdapter extends CommonAdapter<MembershipCardInfo> {

        /**
         * Starts at 0, so the first card shows as selected before any tap.
         */
        private int mSelectPos = 0;

        public MemberShipAdapter(Context context, int layoutId, List<MembershipCardInfo> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Redraws only the previously selected row and the newly selected row; tapping the already
         * selected card redraws nothing.
         */
        public void setSelectPos(int pos) {
            if (mSelectPos != pos) {
                int oldPos = mSelectPos;
                mSelectPos = pos;
                notifyItemChanged(oldPos);
                notifyItemChanged(mSelectPos);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item view is created in code, so the layout id given to the constructor (0) is
            // never inflated.
            MembershipCardView cardView = new MembershipCardView(mContext);
            final ViewHolder holder = ViewHolder.createViewHolder(mContext, cardView);
            // Width is fixed when the holder is created, using getItemCount at that moment.
            // Example with a 1080 screen, page_padding 30 and px10 = 10: more than 3 items gives
            // (1080-60-40)/3 = 326, otherwise (1080-60-20)/3 = 333.
            onViewHolderCreated(holder, holder.getConvertView());
            // Connects the holder's click to the adapter's item click listener set in the helper's
            // constructor.
            setListener(parent, holder, viewType);
            return holder;
        }

        @Override
        public void onViewHolderCreated(ViewHolder holder, View itemView) {
            int pagePadding = mContext.getResources().getDimensionPixelSize(R.dimen.page_padding);
            int middleDiveSpace = mContext.getResources().getDimensionPixelSize(R.dimen.px10);
            int itemCount = getItemCount();
            // Three cards share the screen width left after page padding and divider gaps
            int lastItemOffset = itemCount > 3 ? 4 : 2;
            int itemMeasureWidth = (ScreenUtils.getAppScreenWidth() - pagePadding * 2 - middleDiveSpace * lastItemOffset) / 3;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemMeasureWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.itemView.setLayoutParams(params);
        }

        @Override
        protected void convert(ViewHolder holder, MembershipCardInfo info, int position) {
            // Selection drives the card's selected state, which its layout can use for a
            // highlighted look.
            holder.getConvertView().setSelected(position == mSelectPos);
            ((MembershipCardView) holder.getConvertView()).setMembershipCardInfo(info);
        }

    }

    private final List<MembershipCardInfo> mList = new ArrayList<>();
    private final MemberShipAdapter mAdapter;
    private OnMemberShipListener mOnMemberShipListener;

    public MemberShipHelper(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        VerticalDividerItemDecoration.Builder builder =
                new VerticalDividerItemDecoration.Builder(context);
        // The px10 divider between cards is the same gap that the width calculation subtracts.
        builder.colorResId(R.color.white)
                .sizeResId(R.dimen.px10);
        VerticalDividerItemDecoration divider = builder.build();
        recyclerView.addItemDecoration(divider);

        mAdapter = new MemberShipAdapter(context, 0, mList);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Selection is updated before the listener runs, so the listener sees the new card
                // already highlighted.
                mAdapter.setSelectPos(position);
                if (mOnMemberShipListener != null) {
                    mOnMemberShipListener.onMemberShipItemClick(mList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The passed list is copied into the adapter's backing list; a null list would fail in addAll.
     */
    public void setMembershipCardInfoList(List<MembershipCardInfo> cardInfoList) {
        mList.clear();
        mList.addAll(cardInfoList);
        mAdapter.notifyDataSetChanged();

        if(mOnMemberShipListener != null && !CollectionUtils.isEmpty(mList)){
            mOnMemberShipListener.onMemberShipItemClick(mList.get(0));
        }
    }

    public void setOnMemberShipListener(OnMemberShipListener listener) {
        mOnMemberShipListener = listener;
    }

}

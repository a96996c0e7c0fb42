/*
 * Draws the personal-center list as a multi-type RecyclerView: each PersonalMenuInfo row is
 * matched by its type code to one of five delegates, and that delegate supplies the layout and
 * binds the row. The head delegate is the only one with state. It holds a membership record passed
 * in through setMemberShipInfo and combines it with the global login response when it binds. The
 * normal cell delegate fills a title, optional right-hand text and an optional left icon from the
 * row. The member, personal-info and logout delegates only inflate their layouts.
 */
package com.ixdebex.android.inscription.ui.personal;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.common.GlobalVariable;
import com.ixdebex.android.inscription.model.LoginResponse;
import com.ixdebex.android.inscription.model.MemberShipInfo;
import com.ixdebex.android.inscription.utils.ViewUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PersonalMenuAdapter extends MultiItemTypeAdapter<PersonalMenuInfo> {

    /**
     * Kept in a field, unlike the other delegates, so setMemberShipInfo reaches the same instance
     * that was registered below.
     */
    private final HeadMenuDelegate headMenuDelegate = new HeadMenuDelegate();

    public PersonalMenuAdapter(Context context, List<PersonalMenuInfo> datas) {
        super(context, datas);

        // Each type code from 0 to 4 is claimed by exactly one delegate, so a row with any other
        // type has no matching delegate.
        addItemViewDelegate(headMenuDelegate);
        addItemViewDelegate(new PersonInfoMenuDelegate());
        addItemViewDelegate(new NormalMenuDelegate());
        addItemViewDelegate(new LogoutMenuDelegate());
        addItemViewDelegate(new MemberMenuDelegate());
    }

    /**
     * Only stores the record, so the head row shows it the next time that row is bound, not at
     * once.
     */
    public void setMemberShipInfo(MemberShipInfo memberShipInfo) {
        headMenuDelegate.setMemberShipInfo(memberShipInfo);
    }

    /**
     * Matches MEMBER_INFO_TYPE (4) rows; convert binds nothing, so item_member_menu appears
     * exactly as inflated.
     */
    static class MemberMenuDelegate implements ItemViewDelegate<PersonalMenuInfo> {

        @Override
        public boolean isForViewType(PersonalMenuInfo item, int position) {
            return PersonalMenuInfo.MEMBER_INFO_TYPE == item.type;
        }

        @Override
        public void convert(ViewHolder holder, PersonalMenuInfo personalMenuInfo, int position) {

        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_member_menu;
        }
    }


    /**
     * 个人信息
     */
    static class PersonInfoMenuDelegate implements ItemViewDelegate<PersonalMenuInfo> {

        @Override
        public boolean isForViewType(PersonalMenuInfo item, int position) {
            return PersonalMenuInfo.PERSONAL_INFO_TYPE == item.type;
        }

        @Override
        public void convert(ViewHolder holder, PersonalMenuInfo personalMenuInfo, int position) {
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_personal_personal_info;
        }
    }

    static class NormalMenuDelegate implements ItemViewDelegate<PersonalMenuInfo> {
        @Override
        public boolean isForViewType(PersonalMenuInfo item, int position) {
            return PersonalMenuInfo.ITEM_MENU_TYPE == item.type;
        }

        @Override
        public void convert(ViewHolder holder, PersonalMenuInfo personalMenuInfo, int position) {
            // titleResId must name an existing string resource, because getString throws
            // Resources.NotFoundException for 0 or an unknown id.
            holder.setText(R.id.txt_title, holder.getConvertView().getContext().getString(personalMenuInfo.titleResId));
            // Both branches set visibility because holders are recycled: a row with a null or
            // empty rightText must hide a subtitle that an earlier row may have shown.
            if (TextUtils.isEmpty(personalMenuInfo.rightText)) {
                holder.setVisible(R.id.txt_sub_title, false);
            } else {
                holder.setVisible(R.id.txt_sub_title, true);
                holder.setText(R.id.txt_sub_title, personalMenuInfo.rightText);
            }
            // With leftImg 0 or below, the ImageView is left untouched.
            if (personalMenuInfo.leftImg > 0) {
                ImageView imageView = holder.getView(R.id.img_left_label);
                ViewUtils.setImageViewSrc(imageView, personalMenuInfo.leftImg);
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_cell_layout;
        }
    }

    /**
     * Matches BTN_LOGOUT_TYPE (3) rows; no click listener is attached here.
     */
    static class LogoutMenuDelegate implements ItemViewDelegate<PersonalMenuInfo> {
        @Override
        public boolean isForViewType(PersonalMenuInfo item, int position) {
            return PersonalMenuInfo.BTN_LOGOUT_TYPE == item.type;
        }

        @Override
        public void convert(ViewHolder holder, PersonalMenuInfo personalMenuInfo, int position) {

        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_personal_logout;
        }
    }


    static class HeadMenuDelegate implements ItemViewDelegate<PersonalMenuInfo> {
        /**
         * Null until setMemberShipInfo is called, and while it is null the head row is left as
         * inflated.
         */
        private MemberShipInfo memberShipInfo;

        public void setMemberShipInfo(MemberShipInfo memberShipInfo) {
            this.memberShipInfo = memberShipInfo;
        }

        @Override
        public boolean isForViewType(PersonalMenuInfo item, int position) {
            return item.type == PersonalMenuInfo.HEAD_TYPE;
        }

        @Override
        public void convert(ViewHolder holder, PersonalMenuInfo personalMenuInfo, int position) {
            LoginResponse loginResponse = GlobalVariable.getInstance().getLoginResponse();
            // The level and expiry come from the membership record, and the name and invitation
            // code come from the login response. If either is missing, the whole row is skipped
            // rather than partly filled.
            if (loginResponse==null||memberShipInfo==null) {
                return;
            }
            Context context = holder.getConvertView().getContext();
            Resources res = context.getResources();
            holder.setText(R.id.txt_m_head_mem_des, memberShipInfo.getMemberLevel());
            // Appending "" turns a null user name into the text "null" instead of passing null to
            // setText.
            holder.setText(R.id.txt_name, loginResponse.getUserName() + "");
            // The invitation code is formatted into str_equity_code for display and also stored
            // raw as the view's tag.
            holder.setText(R.id.txt_equity_code, res.getString(R.string.str_equity_code, loginResponse.getInvitationCode()));
            holder.setTag(R.id.txt_equity_code, loginResponse.getInvitationCode());

            if (!TextUtils.isEmpty(memberShipInfo.getVipOutDate())) {
                holder.setText(R.id.txt_hui_yuan_time, res.getString(R.string.str_hui_yuan_to_time, memberShipInfo.getVipOutDate()));
            }

            // The membership block shows only when the level equals one of two exact strings; any
            // other level, including null, hides it.
            boolean isVip = TextUtils.equals(memberShipInfo.getMemberLevel(), "超级会员") || TextUtils.equals(memberShipInfo.getMemberLevel(), "特邀嘉宾");
            // Visibility uses the same empty test as the text above, so a recycled holder never
            // shows an old expiry date.
            holder.setVisible(R.id.txt_hui_yuan_time, !TextUtils.isEmpty(memberShipInfo.getVipOutDate()));
            holder.setVisible(R.id.ll_hui_yuan, isVip);
            // The listener reads the invitation code from GlobalVariable at click time, not from
            // the loginResponse captured above.
            holder.setOnClickListener(R.id.txt_copy, view -> {
                ClipboardUtils.copyText(GlobalVariable.getInstance().getLoginResponse().getInvitationCode());
                ToastUtils.showLong("权益码已经复制，发送给好友吧~");
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_personal_head_info;
        }
    }
}

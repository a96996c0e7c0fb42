/*
 * Single-layout adapter for income rows whose four text columns change meaning with the isTeam
 * flag. Team rows show phone, registration time, team size and total earning. Personal rows show
 * user name, creation time, paid amount, commission rate as a percentage and the commission money.
 */
package com.ixdebex.android.inscription.ui.reward;

import android.content.Context;
import android.text.TextUtils;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.utils.CommonUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IncomeDetailAdapter extends MultiItemTypeAdapter<IncomeDetailInfo> {
    private final boolean isTeam;

    public IncomeDetailAdapter(Context context, List<IncomeDetailInfo> datas, boolean isTeam) {
        super(context, datas);
        this.isTeam = isTeam;
        addItemViewDelegate(new ItemViewDelegate<IncomeDetailInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_ins_income_detail;
            }

            @Override
            public boolean isForViewType(IncomeDetailInfo item, int position) {
                // Always true, so this single delegate renders every item.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, IncomeDetailInfo bean, int position) {
                String phone = isTeam ? bean.getPhone() : bean.getUserName();
                String time = isTeam ? bean.getRegTime() : bean.getCreateTime();
                // Keeps only the first 10 characters, so a 19-character value becomes its first
                // 10. Values that are shorter or empty are shown unchanged.
                if (!TextUtils.isEmpty(time) && time.length() >= 10) {
                    time = time.substring(0, 10);
                }
                // String concatenation converts teamScale, so a null Integer is shown as the text
                // "null".
                String third = isTeam ? "" + bean.getTeamScale() : CommonUtils.formatPrice(bean.getRealPayMoney());
                // The rate is multiplied by 100 before formatting and "%" is appended; for
                // example, 0.05 is passed to formatPrice as 5.
                String four = isTeam ? CommonUtils.formatPrice(bean.getTotalEarning()) : CommonUtils.formatPrice(bean.getCommissionRate() * 100) + "%";
                holder.setText(R.id.txt_phone, phone);
                holder.setText(R.id.txt_time, time);
                holder.setText(R.id.txt_money, third);
                holder.setText(R.id.txt_rate, four);
                // isTeam is fixed for the adapter's lifetime, so every row gets the same
                // visibility for the reward column.
                if (isTeam) {
                    holder.setVisible(R.id.txt_reward_money, false);
                } else {
                    holder.setText(R.id.txt_reward_money, CommonUtils.formatPrice(bean.getCommissionMoney()));
                }
            }
        });
    }
}

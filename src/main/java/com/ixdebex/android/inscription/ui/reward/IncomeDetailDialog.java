/*
 * Dialog fragment that shows an income list in team or personal mode. The static helper stores the
 * flag in the arguments. onCreateView relabels the header for team mode and hides the reward
 * column. It then hands the same arguments bundle to an IncomeDetailFragment inside the dialog,
 * which loads and lists the rows; the close button dismisses everything.
 */
package com.ixdebex.android.inscription.ui.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.FragmentUtils;
import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.ui.base.dialog.BaseDialogFragment;

public class IncomeDetailDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Argument key shared with IncomeDetailFragment, which reads the same boolean from the bundle
     * it receives.
     */
    public static final String TEAM_KEY = "team_key";

    private TextView mTxtFour;
    private TextView mTxtThree;
    private TextView mTxtTime;
    private TextView mTxtTitle;
    private TextView mTxtRewardMoney;

    public static void showIncomeDetailDialog(FragmentManager fm, boolean isTeam) {
        IncomeDetailDialog dialog = new IncomeDetailDialog();
        Bundle args = new Bundle();
        args.putBoolean(IncomeDetailDialog.TEAM_KEY, isTeam);
        dialog.setArguments(args);
        dialog.show(fm, "IncomeDetailDialog");
    }


    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw. In that case the dialog may not come back when that state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_ins_income_detail, container, false);
        root.findViewById(R.id.img_close_dialog).setOnClickListener(this);
        mTxtTitle = root.findViewById(R.id.txt_title);
        mTxtTime = root.findViewById(R.id.txt_time);
        mTxtThree = root.findViewById(R.id.txt_three);
        mTxtFour = root.findViewById(R.id.txt_four);
        mTxtRewardMoney = root.findViewById(R.id.txt_reward_money);

        boolean isTeam = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to personal mode when there are no arguments or the flag is absent.
            isTeam = bundle.getBoolean(TEAM_KEY, false);
        }
        if (isTeam) {
            mTxtRewardMoney.setVisibility(View.GONE);
            mTxtTitle.setText(R.string.str_team_detail);
            // Team mode overwrites the time, third and fourth headings to match the team columns
            // that IncomeDetailAdapter fills.
            mTxtTime.setText("注册时间");
            mTxtThree.setText("团队规模");
            mTxtFour.setText("贡献收益");
        } else {
            mTxtTitle.setText(R.string.str_income_detail);
        }
        //为子fragment设置参数
        IncomeDetailFragment detailFragment = new IncomeDetailFragment();
        // Passing the same bundle lets IncomeDetailFragment's setArguments read isTeam before its
        // adapter is built. A null bundle leaves the fragment in personal mode.
        detailFragment.setArguments(bundle);
        FragmentUtils.add(getChildFragmentManager(), detailFragment, R.id.fl_layout_income_detail);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close_dialog) {
            // Dismisses with state loss allowed, matching how show commits.
            dismissAllowingStateLoss();
        }
    }
}

/*
 * Serializable holder for the reward summary. Balance and total earning are float amounts, while
 * the team fan count and direct-push count are boxed integers.
 */
package com.ixdebex.android.inscription.ui.reward;

import java.io.Serializable;

public class RelatedInfo implements Serializable {
    //余额
    private float balanceMoney;
    //累计收益
    private float totalEarning;
    //团队粉丝数量
    private Integer teamCount;
    //直推数
    private Integer directPush;

    public float getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(float balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public float getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(float totalEarning) {
        this.totalEarning = totalEarning;
    }

    /**
     * Returns an Integer that stays null until set, so callers must check for null before
     * unboxing.
     */
    public Integer getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(Integer teamCount) {
        this.teamCount = teamCount;
    }

    /**
     * Same as teamCount: null until set, so unboxing it unchecked would throw
     * NullPointerException.
     */
    public Integer getDirectPush() {
        return directPush;
    }

    public void setDirectPush(Integer directPush) {
        this.directPush = directPush;
    }
}

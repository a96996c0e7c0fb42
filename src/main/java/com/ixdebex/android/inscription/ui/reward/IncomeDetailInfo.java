/*
 * Serializable row model for both income lists, with fields filled from the response. phone,
 * regTime, totalEarning and teamScale serve team rows, and the remaining fields serve personal
 * rows. IncomeDetailAdapter reads one group or the other depending on its team flag. float fields
 * left out of the data stay 0.
 */
package com.ixdebex.android.inscription.ui.reward;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IncomeDetailInfo implements Serializable {
    //团队收益
    private String phone;
    private String regTime;
    private float totalEarning;
    /**
     * Boxed Integer, so a missing value stays null rather than 0; the adapter then shows it as
     * "null".
     */
    private Integer teamScale;
    //普通收益
    @SerializedName("userPhone")
    private String userName;
    private String orderId;
    /**
     * The adapter shows this value times 100 with a percent sign, so 0.1 appears as 10%.
     */
    private float commissionRate;
    private float commissionMoney;
    private float teamAwardRate;
    private float realPayMoney;
    private String createTime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public float getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(float totalEarning) {
        this.totalEarning = totalEarning;
    }

    public Integer getTeamScale() {
        return teamScale;
    }

    public void setTeamScale(Integer teamScale) {
        this.teamScale = teamScale;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(float commissionRate) {
        this.commissionRate = commissionRate;
    }

    public float getCommissionMoney() {
        return commissionMoney;
    }

    public void setCommissionMoney(float commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    public float getTeamAwardRate() {
        return teamAwardRate;
    }

    public void setTeamAwardRate(float teamAwardRate) {
        this.teamAwardRate = teamAwardRate;
    }

    public float getRealPayMoney() {
        return realPayMoney;
    }

    public void setRealPayMoney(float realPayMoney) {
        this.realPayMoney = realPayMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

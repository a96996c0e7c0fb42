/*
 * Serializable holder for a user's membership level, the expiry date kept as a string, and a check
 * flag.
 */
package com.ixdebex.android.inscription.model;

import java.io.Serializable;

public class MemberShipInfo implements Serializable {
    private String memberLevel;//会员等级
    private String vipOutDate;//过期时间
    /**
     * Read through getCheck rather than an is-prefixed getter; it defaults to false.
     */
    private boolean check;

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getVipOutDate() {
        return vipOutDate;
    }

    public void setVipOutDate(String vipOutDate) {
        this.vipOutDate = vipOutDate;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

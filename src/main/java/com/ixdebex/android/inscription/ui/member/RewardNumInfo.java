/*
 * Holds the free count returned by the ad reward notification, which OpenMemberActivity reads to
 * update its ad text.
 */
package com.ixdebex.android.inscription.ui.member;

import java.io.Serializable;

public class RewardNumInfo implements Serializable {
    private Integer freeNum;

    public Integer getFreeNum() {
        return freeNum;
    }

    public void setFreeNum(Integer freeNum) {
        this.freeNum = freeNum;
    }
}

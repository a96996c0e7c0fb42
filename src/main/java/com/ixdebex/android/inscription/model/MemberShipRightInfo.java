/*
 * Serializable data for membership rights: remaining free uses, an ad code, the list of rights,
 * the expiry date and the member type. A nested RightsBean describes a single right, with its
 * checked and unchecked icons at 1x, 2x and 3x.
 */
package com.ixdebex.android.inscription.model;

import com.ixdebex.android.inscription.ui.member.MemberRightsInfo;

import java.io.Serializable;
import java.util.List;

public class MemberShipRightInfo implements Serializable {
    /**
     * Kept as a primitive int, so it reads 0 when never set or absent from deserialized data.
     */
    private int freeNums;//剩余免费次数
    private String adCode;//广告code码 默认为空
    /**
     * List of MemberRightsInfo items from the ui.member package; it is null until set.
     */
    private List<MemberRightsInfo> rights;
    private String vipOutDate;//过期时间
    private String memberType;//会员类型

    public int getFreeNums() {
        return freeNums;
    }

    public void setFreeNums(int freeNums) {
        this.freeNums = freeNums;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public List<MemberRightsInfo> getRights() {
        return rights;
    }

    public void setRights(List<MemberRightsInfo> rights) {
        this.rights = rights;
    }

    public String getVipOutDate() {
        return vipOutDate;
    }

    public void setVipOutDate(String vipOutDate) {
        this.vipOutDate = vipOutDate;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    /**
     * Describes one right with an id, a name, a description and six icon addresses, one per scale
     * for each selection state.
     */
    public static class RightsBean {
        /**
         * Boxed Integer, so an absent id stays null instead of becoming 0.
         */
        private Integer rightId;
        private String name;
        /**
         * Icon addresses for the checked state at 1x, 2x and 3x; the unchecked trio below mirrors
         * them.
         */
        private String rightPicUrl1XChecked;
        private String rightPicUrl2XChecked;
        private String rightPicUrl3XChecked;
        private String rightPicUrl1XUnchecked; //图标1x,2x,3x未选中状态
        private String rightPicUrl2XUnchecked;
        private String rightPicUrl3XUnchecked;
        private String desc; //描述

        public Integer getRightId() {
            return rightId;
        }

        public void setRightId(Integer rightId) {
            this.rightId = rightId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRightPicUrl1XChecked() {
            return rightPicUrl1XChecked;
        }

        public void setRightPicUrl1XChecked(String rightPicUrl1XChecked) {
            this.rightPicUrl1XChecked = rightPicUrl1XChecked;
        }

        public String getRightPicUrl2XChecked() {
            return rightPicUrl2XChecked;
        }

        public void setRightPicUrl2XChecked(String rightPicUrl2XChecked) {
            this.rightPicUrl2XChecked = rightPicUrl2XChecked;
        }

        public String getRightPicUrl3XChecked() {
            return rightPicUrl3XChecked;
        }

        public void setRightPicUrl3XChecked(String rightPicUrl3XChecked) {
            this.rightPicUrl3XChecked = rightPicUrl3XChecked;
        }

        public String getRightPicUrl1XUnchecked() {
            return rightPicUrl1XUnchecked;
        }

        public void setRightPicUrl1XUnchecked(String rightPicUrl1XUnchecked) {
            this.rightPicUrl1XUnchecked = rightPicUrl1XUnchecked;
        }

        public String getRightPicUrl2XUnchecked() {
            return rightPicUrl2XUnchecked;
        }

        public void setRightPicUrl2XUnchecked(String rightPicUrl2XUnchecked) {
            this.rightPicUrl2XUnchecked = rightPicUrl2XUnchecked;
        }

        public String getRightPicUrl3XUnchecked() {
            return rightPicUrl3XUnchecked;
        }

        public void setRightPicUrl3XUnchecked(String rightPicUrl3XUnchecked) {
            this.rightPicUrl3XUnchecked = rightPicUrl3XUnchecked;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}

/*
 * One membership product from queryAll: its id, name, price, description, a hot flag and the
 * rights it includes, all read through getters.
 */
package com.ixdebex.android.inscription.ui.member;

import java.io.Serializable;
import java.util.List;

public class MembershipCardInfo implements Serializable {
    private String productId;
    private String productName;
    private double price;
    private String productDesc;
    /**
     * The flag is an int, and the trailing comment marks 1 as hot, so compare it with 1 rather
     * than reading it as a boolean.
     */
    private int isHot;//1 热门
    private List<MemberRightsInfo> rights;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public int getIsHot() {
        return isHot;
    }

    public List<MemberRightsInfo> getRights() {
        return rights;
    }
}

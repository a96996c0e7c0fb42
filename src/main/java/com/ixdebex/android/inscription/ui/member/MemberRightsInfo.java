package com.ixdebex.android.inscription.ui.member;

import com.ixdebex.android.inscription.model.MemberShipRightInfo;

/**
 * One membership right; its fields are those of MemberShipRightInfo.RightsBean.
 */
public class MemberRightsInfo extends MemberShipRightInfo.RightsBean {
}

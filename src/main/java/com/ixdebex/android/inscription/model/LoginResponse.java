/*
 * Read-only login reply holding the token, phone, name and invitation code; the parsed JSON fills
 * the private fields, because there are no setters or constructor.
 */
package com.ixdebex.android.inscription.model;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    private String token;
    private String userPhone;
    private String userName;
    private String invitationCode;//邀请码

    public String getToken() {
        return token;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserName() {
        return userName;
    }

    public String getInvitationCode() {
        return invitationCode;
    }
}

/*
 * Error codes the server returns; ResultInterceptor treats 603 and 605 as a lost login.
 */
package com.ixdebex.android.inscription.api.model;

public class ApiConstants {

    /**
     * Token error
     */
    public static final int TOKEN_ERROR = 603;

    public static final int E604 = 604;

    /**
     * Token 过期
     */
    public static final int TOKEN_TIMEOUT = 605;
}

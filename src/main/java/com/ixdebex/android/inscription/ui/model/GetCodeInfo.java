package com.ixdebex.android.inscription.ui.model;

import java.io.Serializable;

/**
 * Reply to sendCode; nothing in it is read.
 */
public class GetCodeInfo implements Serializable {
}

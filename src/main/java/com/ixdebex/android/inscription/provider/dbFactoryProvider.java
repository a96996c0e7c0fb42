/*
 * Plain FileProvider subclass with no overrides; it behaves exactly as FileProvider does.
 */
package com.ixdebex.android.inscription.provider;

import androidx.core.content.FileProvider;

public class dbFactoryProvider extends FileProvider {
}

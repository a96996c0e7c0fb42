/*
 * Abstract hook through which app-wide data is written to and read from an activity's saved-state
 * Bundle.
 */
package me.hz.framework.base;

import android.os.Bundle;

/**
 * 基础数据,可不需要
 */
public abstract class BaseData {
    public abstract void get(Bundle savedInstanceState);

    public abstract void save(Bundle outState);
}

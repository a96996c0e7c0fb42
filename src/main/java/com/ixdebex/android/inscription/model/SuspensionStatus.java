/*
 * Serializable settings snapshot with value equality: two instances with the same seven fields
 * compare equal and hash alike, so they can be compared to detect a change.
 */
package com.ixdebex.android.inscription.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

public class SuspensionStatus implements Serializable {
    /**
     * Starts at -1 rather than the int default of 0, and title and text start as empty strings
     * rather than null.
     */
    public int color = -1;
    public int size;
    public String title = "";
    public String text = "";
    public int tm;
    public int line;
    public int speed;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SuspensionStatus that = (SuspensionStatus) obj;
        // TextUtils.equals treats two nulls as equal, so a null title or text does not throw here.
        return color == that.color &&
                size == that.size &&
                tm == that.tm &&
                line == that.line &&
                speed == that.speed &&
                TextUtils.equals(title, that.title) &&
                TextUtils.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal instances always produce the
        // same hash.
        return Objects.hash(color, size, title, text, tm, line, speed);
    }
}

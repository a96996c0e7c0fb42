// Stand-in for com.jzxiang.pickerview.data.Type (jzxiang TimePickerDialog library): which columns
// a picker shows. Only the two the project uses.
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month, day, hour and minute. */
    ALL,
    /** Year only. */
    YEAR
}

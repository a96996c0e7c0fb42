// Stand-in for com.ihsanbal.logging.Level (LoggingInterceptor library): the detail level of the
// log. The project only uses BASIC.
package com.ihsanbal.logging;

public enum Level {
    /** Request line (method and URL) and response line (code, message, time taken, body size). */
    BASIC
}

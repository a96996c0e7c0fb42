/*
 * Defines an immutable event value that carries a single Boolean flag.
 */
package com.ixdebex.android.inscription.event

/**
 * Data-class equality compares only isStop, so any two events with the same flag are equal.
 */
data class CountDownEvent(val isStop: Boolean)

/*
 * Lifecycle states for a tracked parrot; NOT_FOUND is reported for unknown UUIDs.
 */
package com.galvevo.parrotcage.parrot.tamecount;

public enum ParrotStatus {
    ALIVE,
    IN_CAGE,
    ON_SHOULDER,
    NOT_FOUND
}

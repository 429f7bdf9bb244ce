/*
 * Makes a three-digit counter that restarts for each new timestamp, so lines logged within the
 * same millisecond stay distinguishable and ordered.
 */
package com.quarevio.andlib.blackbox;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

class SequenceFormatter {
    private static final AtomicLong lastTimestamp = new AtomicLong(0);
    private static final AtomicInteger sequenceCounter = new AtomicInteger(0);
    
    /**
     * Synchronized so the timestamp check, the reset and the increment happen together across
     * threads.
     */
    public static synchronized String formatSequence(long timestamp) {
        if (lastTimestamp.get() != timestamp) {
            lastTimestamp.set(timestamp);
            sequenceCounter.set(0);
        }
        // The counter starts at 001 for a new timestamp; the 1000th call for the same timestamp
        // gives 1000 % 1000 = 0, shown as "000".
        return String.format(Locale.CHINA, "%03d",
                sequenceCounter.incrementAndGet() % 1000);
    }
}

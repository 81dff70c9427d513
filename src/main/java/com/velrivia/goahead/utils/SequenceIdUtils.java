/*
 * Hands out in-process int ids from a counter, and random upper-case UUID strings.
 */
package com.velrivia.goahead.utils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class SequenceIdUtils {
    private static SequenceIdUtils ourInstance = new SequenceIdUtils();

    public static SequenceIdUtils getInstance() {
        if (ourInstance == null) {
            ourInstance = new SequenceIdUtils();
        }
        return ourInstance;
    }

    /**
     * The counter is static, so all callers share one sequence. It starts at 0, restarts with the
     * process, and wraps to Integer.MIN_VALUE after Integer.MAX_VALUE.
     */
    private static final AtomicInteger counter = new AtomicInteger();

    private SequenceIdUtils() {
    }

    public int onGenerateIdInt() {
        return counter.getAndIncrement();
    }

    public String createTransactionID() {
        // Both id methods return 36-character upper-case random UUID text and do not depend on
        // each other.
        return UUID.randomUUID().toString().toUpperCase();
    }

    public String createOrderId() {
        return UUID.randomUUID().toString().toUpperCase();
    }
}

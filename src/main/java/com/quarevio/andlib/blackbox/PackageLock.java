/*
 * waitUnlock blocks the caller on a one-shot latch for at most 5000 ms, and only while locked is
 * set. It clears locked in every case, including interruption and timeout, so later calls return
 * at once.
 */
package com.quarevio.andlib.blackbox;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PackageLock {
    private static final AtomicBoolean locked = new AtomicBoolean(false);
    private final static CountDownLatch latch;
    private final static ExecutorService executor;

    static {
        executor = Executors.newSingleThreadExecutor();
        latch = new CountDownLatch(1);
    }

    static void waitUnlock() {
        try {
            if (locked.get()) {
                latch.await(5000L, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            BoxLog.logError("pkgLock : e = " + BlackBox.getStackTraceString(e));
        } finally {
            locked.set(false);
        }
    }
}

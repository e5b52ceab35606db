/*
 * Test helpers that drive Robolectric's main looper in 20 ms steps of its clock until a condition
 * holds or ten real seconds pass. Short real sleeps between steps let background threads deliver
 * their results. first builds on until to return the first value a Flowable emits.
 */
package com.jalnerix.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper and its clock, as Android would, until what a test waits for has happened. */
public final class Waits {

    private Waits() {
    }

    public static void until(BooleanSupplier condition) {
        // The deadline is in real wall-clock time, not looper time, so a condition that never
        // comes true fails after about ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives worker threads time to post their results to the main
                // looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of discarding it; the loop still runs until
                // the condition or the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // The condition is checked once more after the loop, so one that comes true right at the
        // deadline still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static <T> T first(Flowable<T> flowable) {
        TestSubscriber<T> subscriber = flowable.test();
        // Stops waiting on either a value or an error; assertNoErrors then turns an error into a
        // failure before values().get(0) is read.
        until(() -> subscriber.valueCount() > 0 || subscriber.errorCount() > 0);
        subscriber.assertNoErrors();
        return subscriber.values().get(0);
    }
}

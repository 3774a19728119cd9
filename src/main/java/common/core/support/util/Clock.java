/*
 * Reads the system wall clock in milliseconds through one static method.
 */
package common.core.support.util;

/**
 * Time source for the rate-me prompt's waits.
 */
public final class Clock {
    /**
     * The current time in epoch milliseconds, as stored and compared by RateMe.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}

package common.core.support.util;

/**
 * Time source for the rate-me prompt's waits.
 */
public final class Utils {
    /**
     * The current time in epoch milliseconds, as stored and compared by RateMe.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}

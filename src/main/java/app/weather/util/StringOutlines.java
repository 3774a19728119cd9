package app.weather.util;

import java.util.Arrays;

/**
 * String helpers that several classes share: a StringBuilder started with a text, and
 * String.format over the first count arguments.
 */
public final class StringOutlines {
    private StringOutlines() {
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    /**
     * Formats with the first count entries of args. expression names the formatted call and is not
     * used.
     */
    public static String format(Object[] args, int count, String format, String expression) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}

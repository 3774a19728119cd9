/*
 * One static factory that returns a new StringBuilder seeded with the given text; Data.toString
 * uses it.
 */
package app.weather.util;

/**
 * String helpers that several classes share: a StringBuilder started with a text.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }
}

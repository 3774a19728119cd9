/*
 * Lazily splits input into the ranges between matches that nextMatch finds, starting at startIndex
 * and capping the count at limit when limit is positive. Every iterator has its own state:
 * calcNext computes one range into nextItem and moves nextSearchIndex, and nextState caches
 * whether that range is ready, absent or not yet looked for. hasNext and next compute only on
 * demand, and next resets the state so the following call searches again.
 */
package r.u

/**
 * Splits input into the ranges between matches; nextMatch returns a match's start index and
 * length, or null when none remains.
 */
class DelimitedRangesSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> {
        return object : Iterator<IntRange> {
            var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
            /**
             * A start index outside the input is clamped into 0..input.length.
             */
            var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
            var nextSearchIndex: Int = currentStartIndex
            var nextItem: IntRange? = null

            // Number of ranges produced so far, compared against the limit
            var counter = 0

            fun calcNext() {
                // A negative search index means the final range has already been produced.
                if (nextSearchIndex < 0) {
                    nextState = 0
                    nextItem = null
                } else {
                    // Once limit ranges are reached, the rest of the input becomes the last range.
                    // With limit 2, "a,b,c" split at commas gives 0..0, then 2..4.
                    if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                        // For empty input this is 0..-1, an empty range that is still yielded.
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val match = nextMatch(input, nextSearchIndex)
                        if (match == null) {
                            nextItem = currentStartIndex..input.lastIndex
                            nextSearchIndex = -1
                        } else {
                            val (index, length) = match
                            // For "a,b" with a comma at index 1 of length 1, this yields 0..0 and
                            // the next range starts at 2.
                            nextItem = currentStartIndex until index
                            currentStartIndex = index + length
                            // An empty match must still advance the search position
                            nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                        }
                    }
                    nextState = 1
                }
            }

            override fun hasNext(): Boolean {
                if (nextState == -1)
                    calcNext()
                return nextState == 1
            }

            override fun next(): IntRange {
                if (nextState == -1)
                    calcNext()
                if (nextState == 0)
                    throw NoSuchElementException()
                val result = nextItem
                nextItem = null
                nextState = -1
                // The cast cannot fail here, because calcNext sets a range whenever it sets state
                // 1.
                return result as IntRange
            }
        }
    }
}

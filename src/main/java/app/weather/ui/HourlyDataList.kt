/*
 * Iterates an ItemCollection as HourlyForecastItem values, skipping items with a negative index
 * and, while iterating, inactive ones; findFlagged returns the first item marked isNow.
 */
package app.weather.ui

class HourlyDataList : ItemCollection(), Iterable<HourlyForecastItem> {

    /**
     * Counts inactive items too, so size can exceed the number of items iterated.
     */
    override fun size() = items.filter { it.index >= 0 }.size

    override fun iterator(): Iterator<HourlyForecastItem> {
        return HourlyIterator()
    }

    inner class HourlyIterator : Iterator<HourlyForecastItem> {
            var index = 0

            override fun hasNext(): Boolean {
                // This loop moves index past skipped items, so next relies on a preceding hasNext
                // call.
                while (index < items.size) {
                    if (items[index].index >= 0) {
                        if (items[index].active) {
                            return true
                        }
                    }

                    index++
                }

                return false
            }

            override fun next() = items[index++] as HourlyForecastItem

            /**
             * After next, index is one past the returned item, so index - 2 is its stored
             * predecessor, which may be a skipped item.
             */
            fun peekPrevious() = items.getOrNull(index - 2) as? HourlyForecastItem
    }

    fun findFlagged(): HourlyForecastItem? {
        for (item in items) {
            item as HourlyForecastItem
            if (item.isNow) {
                return item
            }
        }

        return null
    }
}

/*
 * Presents the items of an ItemCollection as DailyForecastEntry values in their stored order, with
 * each iterator keeping its own position.
 */
package app.weather.ui

class DailyDataList : ItemCollection(), Iterable<DailyForecastEntry> {
    override fun iterator(): Iterator<DailyForecastEntry> {
        return DailyIterator()
    }

    inner class DailyIterator : Iterator<DailyForecastEntry> {
            var index = 0

            override fun hasNext(): Boolean {
                return index < items.size
            }

            override fun next(): DailyForecastEntry {
                // The cast throws for any item that is not a DailyForecastEntry.
                return items[index++] as DailyForecastEntry
            }
    }
}

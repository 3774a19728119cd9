/*
 * Base list of timestamped items that rejects duplicate timestamps, gives null-safe indexed
 * access, and can reset every item's index and active flag.
 */
package app.weather.ui;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ItemCollection {
  @NotNull
  public List<TimestampedItem> items = new ArrayList<>();

  /**
   * Uses a linear scan over the list. Returns false and leaves the list unchanged when any item
   * already has the same timestamp.
   */
  public final boolean addIfAbsent(@NotNull TimestampedItem item) {
    boolean exists = false;
    for (TimestampedItem existing : this.items) {
      if (existing.timestamp == item.timestamp) {
        exists = true;
        break;
      }
    }

    if (exists) {
      return false;
    } else {
      this.items.add(item);
      return true;
    }
  }

  @Nullable
  public final TimestampedItem itemAt(int index) {
    // A negative or too-large index returns null instead of throwing.
    return kotlin.collections.CollectionsKt.getOrNull(this.items, index);
  }

  public int size() {
    return this.items.size();
  }

  public final void resetAll() {
    for (TimestampedItem it : this.items) {
      it.index = 0;
      it.active = true;
    }
  }
}

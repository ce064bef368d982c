/*
 * Immutable value holding the cart limit state shown on screen: whether the limit is exceeded,
 * title and description texts, item count and an optional limit. The mask constructor fills
 * skipped arguments with defaults, and equals, hashCode and toString cover all five fields.
 */
package app.cart;

import helpers.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class UiCartLimit {
   public final boolean isLimitExceeded;
   public final String title;
   public final String description;
   public final int totalItemCount;
   public final Integer limit;

   public UiCartLimit() {
      // Mask 31 sets bits 1, 2, 4, 8 and 16, giving false, "", "", 0 and null.
      this(0, null, 31);
   }

   public UiCartLimit(boolean isLimitExceeded, String title, String description, int totalItemCount, Integer limit) {
      this.isLimitExceeded = isLimitExceeded;
      this.title = title;
      this.description = description;
      this.totalItemCount = totalItemCount;
      this.limit = limit;
   }

   // Each set bit of mask replaces the matching argument with its default value
   public UiCartLimit(int totalItemCount, Integer limit, int mask) {
      // isLimitExceeded is always false on this path. Example: mask 6, count 3, limit 10 gives
      // false, "", "", 3, 10; with a bit clear, title or description is null, not "".
      this(false, (mask & 2) != 0 ? "" : null, (mask & 4) != 0 ? "" : null,
              (mask & 8) != 0 ? 0 : totalItemCount, (mask & 16) != 0 ? null : limit);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof UiCartLimit)) return false;

      UiCartLimit other2 = (UiCartLimit) other;
      return isLimitExceeded == other2.isLimitExceeded &&
              Intrinsics.areEqual((Object)title, (Object)other2.title) &&
              Intrinsics.areEqual((Object)description, (Object)other2.description) &&
              totalItemCount == other2.totalItemCount &&
              Intrinsics.areEqual((Object)limit, (Object)other2.limit);
   }

   @Override
   public int hashCode() {
      // title and description go through HashUtils.combine, and a null limit adds 0, so every
      // field may be null here.
      int result = (isLimitExceeded ? 1 : 0) * 31;
      result = HashUtils.combine(title, result, 31);
      result = (HashUtils.combine(description, result, 31) + totalItemCount) * 31;
      return result + (limit == null ? 0 : limit.hashCode());
   }

   @Override
   public String toString() {
      return "UICartLimit" + "(isLimitExceeded=" + isLimitExceeded +
              ", title=" + title + ", description=" + description +
              ", totalItemCount=" + totalItemCount + ", limit=" + limit + ')';
   }
}

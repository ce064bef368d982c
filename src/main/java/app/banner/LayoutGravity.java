/*
 * Vertical placements, each holding the matching android.view.Gravity constant (TOP 48, BOTTOM
 * 80).
 */
package app.banner;

public enum LayoutGravity {
   TOP(48),
   BOTTOM(80);

   private final int gravity;

   private LayoutGravity(int gravity) {
      this.gravity = gravity;
   }

   public final int getGravity() {
      return this.gravity;
   }
}

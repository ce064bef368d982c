/*
 * Immutable value made of a countdown message, a text color int and an enabled flag, with equals,
 * hashCode and toString built from all three fields.
 */
package app.entercode;

public final class CountDownTimeModel {
  public final String message;
  public final int textColor;
  public final boolean isEnabled;

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("CountDownTimeModel(");
    builder.append("message=" + this.message);
    builder.append(", textColor=" + this.textColor);
    builder.append(", isEnabled=" + this.isEnabled);
    builder.append(')');
    return builder.toString();
  }

  public CountDownTimeModel(String message, int textColor, boolean isEnabled) {
    super();
    // A null message throws from checkNotNullParameter, which is why hashCode can call
    // message.hashCode() with no null check.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    this.message = message;
    this.textColor = textColor;
    this.isEnabled = isEnabled;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CountDownTimeModel)) {
      return false;
    } else {
      CountDownTimeModel model = (CountDownTimeModel)other;
      // Two models are equal only when message, color and flag all match.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, model.message)) {
        return false;
      } else if (this.textColor != model.textColor) {
        return false;
      } else {
        return this.isEnabled == model.isEnabled;
      }
    }
  }

  @Override
  public final int hashCode() {
    // Fields are combined with multiplier 31: message hash 10, color 2 and enabled true give
    // (10*31+2)*31+1 = 9673.
    return (this.message.hashCode() * 31
        + this.textColor) * 31
        + (this.isEnabled ? 1 : 0);
  }
}

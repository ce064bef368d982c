/*
 * Immutable text bundle for the code entry screen, made of one required message and two optional
 * help strings, with equals, hashCode and toString built from all three.
 */
package app.entercode;

public final class EnterCodeContent {
  public final String messageText;
  public final String codeHelpText;
  public final String helpText;

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("EnterCodeContent(");
    builder.append("messageText=" + this.messageText);
    builder.append(", codeHelpText=" + this.codeHelpText);
    builder.append(", helpText=" + this.helpText);
    builder.append(')');
    return builder.toString();
  }

  public EnterCodeContent(String messageText, String codeHelpText, String helpText) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageText, "messageText");
    this.messageText = messageText;
    // codeHelpText and helpText are stored without any check; only messageText is passed to
    // Intrinsics.checkNotNullParameter.
    this.codeHelpText = codeHelpText;
    this.helpText = helpText;
  }

  @Override
  public final boolean equals(Object other) {
    // The identity case returns true at once; otherwise the other object must be an
    // EnterCodeContent whose three fields all match under areEqual, which counts two nulls as
    // equal.
    if (this != other) {
      if (other instanceof EnterCodeContent) {
        EnterCodeContent content = (EnterCodeContent)other;
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.messageText, content.messageText) && kotlin.jvm.internal.Intrinsics.areEqual(this.codeHelpText, content.codeHelpText) && kotlin.jvm.internal.Intrinsics.areEqual(this.helpText, content.helpText)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // messageText is known non-null from the constructor, so its hash is taken directly; each
    // optional string counts as 0 when null, which keeps equal objects at equal hashes.
    int result = this.messageText.hashCode();
    String text = this.codeHelpText;
    int codeHelpHash;
    if (text == null) {
      codeHelpHash = 0;
    } else {
      codeHelpHash = text.hashCode();
    }

    // Example: messageText hash 5, codeHelpText null and helpText hash 7 give (5*31+0)*31+7 =
    // 4812.
    result = (result * 31 + codeHelpHash) * 31;
    text = this.helpText;
    int helpHash = 0;
    if (text != null) {
      helpHash = text.hashCode();
    }

    return result + helpHash;
  }
}

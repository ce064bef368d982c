/*
 * Two confirmation channels, mail and SMS, each holding a lowercase method name.
 */
package auth;

public enum ConfirmationChannel {
   Mail("mail"),
   SMS("sms");

   private final String methodName;

   ConfirmationChannel(String methodName) {
      this.methodName = methodName;
   }

   public final String getMethodName() {
      return this.methodName;
   }
}

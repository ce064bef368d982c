/*
 * Two session states, logged in and logged out, with no data attached.
 */
package auth;

public enum SessionState {
   LoggedIn,
   LoggedOut;

   SessionState() {
   }
}

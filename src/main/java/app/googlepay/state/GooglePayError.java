/*
 * Failure reasons for the pay flow, held by `GooglePayState.Failure`.
 */
package app.googlepay.state;

public enum GooglePayError {
    INVALID_ACCOUNT,
    NETWORK_ERROR,
    SIGN_IN_REQUIRED,
    UNKNOWN_ERROR
}

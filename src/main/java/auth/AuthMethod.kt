package auth

/** The name the code-entry screen uses for the channel a code is sent through. */
typealias AuthMethod = ConfirmationChannel

package app.ui

/**
 * The progress button's states go by this name too.
 */
typealias ButtonState = LoadingMode

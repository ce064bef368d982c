package app.dialog

/**
 * A screen that [BaseFragment] does not report as a screen view: the main screen, which only
 * hosts the tabs (their own screens are reported). BaseFragment checks this marker instead of the
 * main screen's class, so the base of every screen does not depend on the main screen.
 */
interface UntrackedScreen

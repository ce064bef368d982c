package app.base

/**
 * A screen shown as a full-screen dialog over the current one (the card entry form): a
 * [BaseFragment] whose host asks it whether back may leave it.
 */
abstract class BaseScreenFragment(layoutId: Int = 0) : BaseFragment(layoutId) {

    /** Whether back may leave this screen now; true unless the screen says otherwise. */
    open fun allowsBackNavigation(): Boolean = true
}

package app.holder

import com.github.terrakok.cicerone.BaseRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder

/**
 * Holds a router, and the holder of the navigator that runs its commands.
 */
class ValueHolder<T: BaseRouter>(val value: T) {

    /**
     * Set the navigator while the screen that shows the router's fragments is resumed; commands
     * wait in the router until one is set.
     */
    val navigatorHolder: NavigatorHolder = Cicerone.create(value).getNavigatorHolder()
}

package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * A fragment screen for Cicerone's router: [id] is the screen key (the fragment tag and back stack
 * name; the screen's class name when null), [screen] builds the fragment, and [replace] replaces
 * the container's fragment instead of adding on top of it.
 */
open class Action(
    val id: String?,
    val screen: Creator<FragmentFactory, Fragment>,
    val replace: Boolean = true
) : FragmentScreen {

    constructor(id: String?, screen: (FragmentFactory) -> Fragment, replace: Boolean = true) :
        this(id ?: screen.javaClass.name, Creator<FragmentFactory, Fragment> { screen(it) }, replace)

    override val screenKey: String
        get() = id ?: screen.javaClass.name

    override val clearContainer: Boolean
        get() = replace

    override fun createFragment(factory: FragmentFactory): Fragment = screen.create(factory)
}

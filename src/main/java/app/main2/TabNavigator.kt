package app.main2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class TabNavigator(selectedTab: Tab = Tab.SHOP) {

    private val tabEvents = MutableSharedFlow<Tab>(0, 1)

    /**
     * selectTab never changes this value; it only emits to tabEvents.
     */
    var selectedTabValue = selectedTab
        set(value) {
            field = value
        }

    fun selectTab(tab: Tab) {
        tabEvents.tryEmit(tab)
    }

    /** Opens the given tab (the same as [selectTab]). */
    fun openTab(tab: Tab) = selectTab(tab)

    /** Switches to the given tab (the same as [selectTab]). */
    fun switchTo(tab: Tab) = selectTab(tab)

    fun getTabEvents(): Flow<Tab> = tabEvents.asSharedFlow()
}

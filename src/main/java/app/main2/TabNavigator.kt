package app.main2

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

    fun getTabEvents() = tabEvents.asSharedFlow()
}

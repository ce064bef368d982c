package app.search2

import app.dialog.BaseFragment

/**
 * Base of [BaseSearchFragment]: declares the screen's view model as a Kotlin property, so the
 * Kotlin screens (categories, product list) can override it with their own view model type.
 */
abstract class SearchScreenFragment(layoutId: Int) : BaseFragment(layoutId) {

    abstract val viewModel: BaseViewModel
}

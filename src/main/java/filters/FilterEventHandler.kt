/*
 * Turns list events from the filter adapter into calls on the FilterFragment's view model or its
 * parent sheet. Only MultipleItemsModel and PriceFilterModel are handled, and any other item is
 * ignored.
 */
package filters

import app.navigation.Action
import com.melrovio.il.screens.filters.FilterFragment
import filter.FilterAdapter
import filter.FilterItem as FilterItemModel
import filter.FilterItem.MultipleItemsModel
import filter.FilterItem.PriceFilterModel
import app.filter.values.FilterOptionsFragment

class FilterEventHandler(private val fragment: FilterFragment) : FilterAdapter.FilterListener {
    override fun onItemClick(model: FilterItemModel) {
        when (model) {
            is MultipleItemsModel -> fragment.viewModel.resetFilter(model.filter.key)
            is PriceFilterModel -> fragment.viewModel.updateFilter(model)
        }
    }

    /**
     * For a multi-item filter this opens its options screen through the parent, and it does
     * nothing if the parent is not a FilterSelectionListener.
     */
    override fun onPriceRangeChanged(model: FilterItemModel) {
        when (model) {
            is MultipleItemsModel -> (fragment.parentFragment as? FilterSelectionListener)
                ?.onFilterSelected(Action(null, { FilterOptionsFragment.newInstance(model.filter) }, true))
            is PriceFilterModel -> fragment.viewModel.updateFilter(model)
        }
    }
}

package filters

import app.navigation.Action
import com.melrovio.il.screens.filters.FilterFragment
import filter.FilterAdapter
import filter.FilterItemModel
import filter.FilterItemModel.MultipleItemsModel
import filter.FilterItemModel.PriceFilterModel

/**
 * Dispatches by model type; any other FilterItemModel subtype does nothing.
 */
class FilterEventHandler(private val fragment: FilterFragment) : FilterAdapter.FilterListener {
    override fun onItemClick(model: FilterItemModel) {
        when (model) {
            is MultipleItemsModel -> fragment.viewModel.resetFilter(model.filter.key)
            is PriceFilterModel -> fragment.viewModel.updateFilter(model)
        }
    }

    override fun onPriceRangeChanged(model: FilterItemModel) {
        when (model) {
            is MultipleItemsModel -> (fragment.parentFragment as? FilterSelectionListener)
                ?.onFilterSelected(Action(null, { FilterValuesFragment.newInstance(model.filter) }, true))
            is PriceFilterModel -> fragment.viewModel.updateFilter(model)
        }
    }
}

/*
 * Handles taps on the product list screen's buttons. In sort mode it shows a single-choice dialog
 * with one localized label per entry of the view model's sort options, preselects the current
 * option, and on OK hands the chosen index back to the view model. Any other mode just asks the
 * view model to reload.
 */
package productlist

import android.view.View
import app.ui.dialog.MaterialAlertDialogBuilder
import com.melrovio.il.R

// mode 0 opens the sort dialog, any other mode reloads the list
class ProductListClickListener(
    private val fragment: ProductListFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val f = fragment
                // Starts at 0, so if the current sort option is missing from sortOptions, the
                // first row is checked.
                var selected = 0
                val sortOptions = f.viewModel.sortOptions
                val labels = ArrayList<String>(sortOptions.size)
                var i = 0
                for (sorting in sortOptions) {
                    val i1 = i + 1
                    // Labels are added in sortOptions order, so a dialog row index equals an index
                    // into sortOptions; if the current option is the third entry, selected becomes
                    // 2.
                    if (sorting == f.viewModel.sortOption) {
                        selected = i
                    }
                    val byMode = when (sorting) {
                        ProductListViewModel.Sort.RATE -> R.string.byRate
                        ProductListViewModel.Sort.NEWLY -> R.string.byNewly
                        ProductListViewModel.Sort.SALE -> R.string.bySale
                        ProductListViewModel.Sort.PRICE_DOWN -> R.string.byPriceDown
                        ProductListViewModel.Sort.PRICE_UP -> R.string.byPriceUp
                        ProductListViewModel.Sort.POPULAR -> R.string.byPopular
                    }
                    labels.add(f.getString(byMode))
                    i = i1
                }
                val ss = labels.toTypedArray()
                val builder = MaterialAlertDialogBuilder(f.requireContext())
                builder.setTitle(R.string.sortBy)
                // A row tap only updates the captured selected variable; nothing is applied until
                // OK is pressed.
                builder.setSingleChoiceItems(ss, selected) { _, which -> selected = which }
                // onSortSelected receives an index, not a Sort value, so it relies on the labels
                // being built in sortOptions order.
                builder.setPositiveButton(R.string.ok) { _, _ -> f.viewModel.onSortSelected(selected) }
                // Cancel dismisses without calling the view model, so a tapped but unconfirmed
                // choice is dropped.
                builder.setNegativeButton(R.string.cancel, null)
                builder.show()
            }
            else -> fragment.viewModel.reload()
        }
    }
}

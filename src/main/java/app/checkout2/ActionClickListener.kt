/*
 * Handles clicks by action id, reading owner, state and extra as whatever that id expects. Id 0
 * opens a state picker that writes into an address and its form, id 1 does nothing, and any other
 * id resets a price filter to its full range, rebinds it and notifies an optional listener.
 */
package app.checkout2

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melrovio.il.R
import filter.FilterAdapter.FilterListener
import filter.FilterItem.PriceFilterModel
import filter.PriceViewHolder

class ActionClickListener(
    val owner: Any?,
    val state: Any?,
    val extra: Any?,
    val actionId: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                (owner as AddressFormHolder).apply {
                    // The state map goes from stored key to display name, and extra must be an
                    // AddressItem, or the casts throw ClassCastException.
                    val states = state as Map<String, String>
                    val item = extra as AddressItem
                    val items = states.values.toTypedArray()
                    val entries = states.entries.toList()
                    // regionText holds the stored key until a state is picked, then its name. If it
                    // is neither, indexOf gives -1 and the dialog opens with nothing checked.
                    var selectedPosition = states.keys.indexOf(regionText).takeIf { it >= 0 } ?: states.values.indexOf(regionText)
                    MaterialAlertDialogBuilder(regionInput.context)
                        .setTitle(R.string.selectState)
                        .setSingleChoiceItems(items, selectedPosition) { dialog, which ->
                            selectedPosition = which
                        }
                        .setPositiveButton(R.string.ok) { dialog, which ->
                            if (selectedPosition < 0) return@setPositiveButton
                            // The address keeps the key while the field shows the name, so picking
                            // index 2 stores entries[2].key and displays entries[2].value.
                            item.address.region = entries[selectedPosition].key
                            regionText = entries[selectedPosition].value
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
            }
            1 -> {
                // This action does nothing on click
            }
            else -> {
                val holder = owner as PriceViewHolder
                val model = state as PriceFilterModel
                val listener = extra as FilterListener?
                val range = model.filter
                // Copying the filter's own min and max into the selected values means bind shows
                // the whole range, and the listener gets the reset model.
                model.minValue = range.min
                model.maxValue = range.max
                holder.bind(model)
                listener?.onItemClick(model)
            }
        }
    }

}

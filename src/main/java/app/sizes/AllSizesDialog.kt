/*
 * Shows a size table in a dialog: a header column holds the manufacturer-size label and the column
 * names, and a horizontal list shows one card per table row. The table and preselected id are read
 * from the arguments in onCreate. Each tap moves the selection mark, and on dismissal the last
 * chosen id goes to the ChooseSizeDialog found in onAttach.
 */
package app.sizes

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.SpacingItemDecoration
import app.util.createViewBindingHolder
import app.util.dpToPx
import app.util.getThemeDrawable
import com.melrovio.il.R
import com.melrovio.il.databinding.FragmentAllSizesBinding
import com.melrovio.il.screens.product.SizesTable

class AllSizesDialog : DialogFragment(R.layout.fragment_all_sizes) {

    private val binding by createViewBindingHolder(FragmentAllSizesBinding::bind)

    /**
     * Stays null if neither the parent fragment nor the host context is a ChooseSizeDialog, and
     * then dismissal reports nothing.
     */
    private var listener: ChooseSizeDialog? = null
    private var sizesTable: SizesTable? = null

    private var selectedSizeId: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when {
            // The parent fragment is checked first, so it wins when the host context also
            // qualifies.
            parentFragment is ChooseSizeDialog ->
                listener = parentFragment as ChooseSizeDialog

            context is ChooseSizeDialog ->
                listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sizesTable = arguments?.getParcelable(ARG_SIZES_TABLE)
        // getInt returns 0 for a missing key, so this is null only when there is no arguments
        // bundle.
        selectedSizeId = arguments?.getInt(ARG_CURRENT_SIZE_ID)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val d =
                window.context.getThemeDrawable(INSET_DRAWABLE_ID)
            // The 8dp inset keeps the rounded background off the screen edges while the window
            // spans the full width.
            val m = window.context.dpToPx(8)
            window.setBackgroundDrawable(InsetDrawable(d, m))
            window.setLayout(
                MATCH_PARENT,
                WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ctx = requireContext()

        val adapter = SizesAdapter().apply {
            // Every item is rebuilt so only the tapped row is marked; tapping id 5 clears the old
            // mark and marks row 5.
            onSizeSelected = { id ->
                selectedSizeId = id

                val updated = items.map {
                    SizeItem(it.row, it.row.id == id)
                }
                submitList(updated)
            }

            // Rows without an id are dropped because they cannot be selected; a missing table
            // gives an empty list.
            val sizeItems = sizesTable?.rows?.mapNotNull { row ->
                row.id?.let { SizeItem(row, selected = it == selectedSizeId) }
            }
            submitList(sizeItems.orEmpty())
        }

        val margin = ctx.dpToPx(6)
        binding.apply {
            tvTitle.text = getString(R.string.sizesTable)

            ivClose.setOnClickListener { dialog?.dismiss() }

            tableContent.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                this.adapter = adapter

                addItemDecoration(SpacingItemDecoration(margin, 0, margin, 0))
            }

            // One label more than the table's columns: three columns give four header labels.
            val headerItems = sizesTable?.let {
                listOf(getString(R.string.manufacturerSize)) + it.columns
            }
            headerItemsContainer.apply {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                dividerDrawable = ctx.getThemeDrawable(DIVIDER_ID)

                // Cleared first so a recreated view does not add a second set of labels.
                removeAllViews()
                headerItems?.forEach { column ->
                    val tv = layoutInflater
                        .inflate(R.layout.item_size_table_title, null, false) as TextView
                    tv.text = column
                    addView(tv)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reported before super.onDismiss, whether the dialog closes through the close icon or
        // otherwise.
        selectedSizeId?.let { id -> listener?.onSizeSelected(id) }
        super.onDismiss(dialog)
    }

    companion object {
        private const val ARG_CURRENT_SIZE_ID = "current_size_id"
        private const val ARG_SIZES_TABLE = "size_table"

        private val DIVIDER_ID = R.drawable.divider
        private val INSET_DRAWABLE_ID = R.drawable.bg_round_border
    }
}

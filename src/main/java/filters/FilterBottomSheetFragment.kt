/*
 * Hosts the filter screens in a bottom sheet: it inflates the filters layout, sets up the header
 * and content, and receives each filter selection from its child fragments. A selection puts a new
 * fragment into R.id.container and pushes that replacement on the child back stack, so going back
 * restores the previous filter screen.
 */
package filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.Action
import app.navigation.Payload
import app.ui.base.BaseBottomSheetFragment
import com.melrovio.il.R

class FilterBottomSheetFragment : BaseBottomSheetFragment(), FilterSelectionListener {
    override fun onCreateDialog(): Dialog = FilterBottomSheetDialog(this, requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupHeader(view)
        setupContent(view)
    }

    override fun onFilterSelected(payload: Payload) {
        val transaction = childFragmentManager.beginTransaction()
        // The payload must be an Action, because this cast throws for any other Payload.
        val fragment = (payload as Action).createFragment(childFragmentManager.fragmentFactory)
        transaction.replace(R.id.container, fragment, fragment.javaClass.canonicalName)
        transaction.addToBackStack(fragment.javaClass.canonicalName)
        transaction.commit()
    }
}

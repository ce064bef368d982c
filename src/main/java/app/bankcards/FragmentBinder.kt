/*
 * Binds an inflated fragment_bank_cards root view to its generated binding, for the fragment's
 * binding holder.
 */
package app.bankcards

import android.view.View
import com.melrovio.il.databinding.FragmentBankCardsBinding

internal object FragmentBinder : (View) -> FragmentBankCardsBinding {
	override fun invoke(root: View): FragmentBankCardsBinding {
		return FragmentBankCardsBinding.bind(root)
	}
}

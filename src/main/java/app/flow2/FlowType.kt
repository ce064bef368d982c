package app.flow2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.bankcards.BankCardsFragment
import com.github.terrakok.cicerone.androidx.Creator
import profile.ProfileFragment

/**
 * Screens that start a flow of their own: the profile once signed in ([MAIN]) and the saved-card
 * list to choose a card from ([CARD_SELECTION]).
 */
enum class FlowType : Creator<FragmentFactory, Fragment> {
    MAIN {
        override fun create(argument: FragmentFactory): Fragment = ProfileFragment()
    },
    CARD_SELECTION {
        override fun create(argument: FragmentFactory): Fragment = BankCardsFragment()
    }
}

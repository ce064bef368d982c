package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.about.AboutAppFragment
import app.bankcards.BankCardsFragment
import app.chooseCountry.ChooseCountryFragment
import app.delivery2.DeliveryListFragment
import app.recentlyviewed.RecentlyViewedFragment
import com.github.terrakok.cicerone.androidx.Creator

/*
 * The screens the profile's menu opens, as creators for the tabs router.
 */

/** Settings screens: the country choice and the about page. */
enum class Screen : Creator<FragmentFactory, Fragment> {
    COUNTRY {
        override fun create(argument: FragmentFactory): Fragment = ChooseCountryFragment()
    },
    ABOUT_APP {
        override fun create(argument: FragmentFactory): Fragment = AboutAppFragment()
    }
}

/** The promo cards' sections: the bank cards and the recently viewed products. */
enum class Section : Creator<FragmentFactory, Fragment> {
    BANK_CARDS {
        override fun create(argument: FragmentFactory): Fragment = BankCardsFragment()
    },
    RECENTLY_VIEWED {
        override fun create(argument: FragmentFactory): Fragment = RecentlyViewedFragment()
    }
}

/** The account's own lists: the orders. */
enum class Destination : Creator<FragmentFactory, Fragment> {
    ORDERS {
        override fun create(argument: FragmentFactory): Fragment = DeliveryListFragment()
    }
}

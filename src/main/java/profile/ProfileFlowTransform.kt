/*
 * Turns each account-data value from a flow into a complete profile screen model and emits it
 * downstream. transform collects the source flow with a nested collector. For every value, that
 * collector queries the interactor's country, QR, pickup, marketing, auth and session dependencies
 * and builds an ordered list of profile items. Which sections appear depends on whether account
 * data is present, whether the user is authorized, and whether the country supports personal
 * features. Nothing is kept between values, so every emission rebuilds the whole list.
 */
package profile

import app.qrcode.QrCodeSize
import app.resources.StringResources
import com.melrovio.il.R
import com.melrovio.il.common.auth.AccountData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale
import profile.builders.FilterGroup
import profile.builders.FilterItem
import profile.builders.ProfileModel

class ProfileFlowTransform(
    private val sourceFlow: Flow<AccountData?>,
    private val interactor: ProfileInteractor
) {
    /**
     * Suspends for as long as the source flow runs, and emits one ProfileModel downstream per
     * upstream value.
     */
    suspend fun transform(flowValue: FlowCollector<ProfileModel>) {
        sourceFlow.collect(ProfileFlowCollector(flowValue, interactor))
    }

    class ProfileFlowCollector(
        private val collector: FlowCollector<ProfileModel>,
        private val interactor: ProfileInteractor
    ) : FlowCollector<AccountData?> {

        override suspend fun emit(value: AccountData?) {
            val accountData = value

            // A QR header needs both non-null account data and a country with personal features;
            // otherwise it stays null and no header row is added.
            val profileHeader = if (accountData != null && interactor.countryInfoProvider.getCountry().supportsPersonalFeatures()) {
                interactor.qrGenerator.generate(QrCodeSize.SMALL)
            } else {
                null
            }

            val country = interactor.countryInfoProvider.getCountry()
            val deliveryData = interactor.pickUpRepository.deliveryData
            // Falls back to the country's default location when there is no delivery data or it
            // carries no coordinates.
            val coordinates = deliveryData?.coordinates ?: country.defaultLocation().coordinates()
            val spp = interactor.marketingInfoDataSource.getSpp(coordinates)
            val isAuthorized = interactor.authUseCase.isAuthorized()

            // Unchecked cast: it throws ClassCastException if the session's resources object is
            // not a StringResources.
            val strings = interactor.sessionStore.resources as StringResources

            // The three groups keep a fixed order: discount (e.g. a spp of 5 shows as "5%"), bank
            // cards, then recently viewed.
            val promoSections = if (isAuthorized && country.supportsPersonalFeatures()) {
                val list = emptyList<FilterGroup> ().toMutableList()
                list.add(
                    FilterGroup(
                        name = strings.getString(R.string.myDiscount),
                        option = FilterOption2.Custom("$spp%"),
                        type = ProfileItemType.DISCOUNT
                    )
                )
                list.add(
                    FilterGroup(
                        name = strings.getString(R.string.bank_cards),
                        option = FilterOption2.All.instance,
                        type = ProfileItemType.BANK_CARDS
                    )
                    )
                list.add(
                FilterGroup(
                name = strings.getString(R.string.recentlyViewed),
                option = FilterOption2.Clear.instance,
                type = ProfileItemType.RECENTLY_VIEWED
            )
                )
                ProfileItem.PromoSection(list)
            } else null

            val items = emptyList<ProfileItem>().toMutableList()
            // The final order is promo section, QR header, main menu, support menu, then logout.
            if (promoSections != null) items.add(promoSections)

            if (profileHeader != null) {
                items.add(ProfileItem.ProfileHeader(profileHeader))
            }

            // Orders entry is only listed when no QR header is shown
            val hasHeader = profileHeader == null
            // This is the exact negation of the promo condition, so recently viewed appears either
            // as a promo group or as a menu entry, never both and never neither.
            val noPromos = !(isAuthorized && country.supportsPersonalFeatures())

            val menuList = emptyList<FilterItem>().toMutableList()
            // hasHeader is true when the QR header is absent.
            if (hasHeader){
            menuList.add(
            FilterItem(
            iconRes = R.drawable.ic_orders,
            title = strings.getString(R.string.orders),
            type = ProfileItemType.ORDERS
            )
            )
            }
            if (noPromos) {
                menuList.add(
                    FilterItem(
                        iconRes = R.drawable.ic_time,
                        title = strings.getString(R.string.recentlyViewed),
                        type = ProfileItemType.RECENTLY_VIEWED
                    )
                )
            }

            menuList.add(
                FilterItem(
                    iconRes = R.drawable.ic_country,
                    title = strings.getString(R.string.country),
                    value = strings.getString(country.nameRes()),
                    type = ProfileItemType.COUNTRY
                )
            )

            var currentLang = Locale.getDefault().displayLanguage
            // The empty check keeps substring from throwing on an empty name. Otherwise the first
            // character is upper-cased, e.g. "français" becomes "Français".
            if (currentLang.isNotEmpty()) {
                currentLang = currentLang.substring(0, 1).uppercase() +
                        currentLang.substring(1)
            }
            menuList.add(
            FilterItem(
            iconRes = R.drawable.ic_language,
            title = strings.getString(R.string.language),
            value = currentLang,
            type = ProfileItemType.LANGUAGE
            )
            )
            items.add(ProfileItem.MenuSection(menuList))

            val supportList = emptyList<FilterItem>().toMutableList()

            // The support section always holds these three entries, whatever the auth or country
            // state.
            supportList.add(FilterItem(title = strings.getString(R.string.faq), type = ProfileItemType.FAQ))
            supportList.add(FilterItem(title = strings.getString(R.string.contactSupport), type = ProfileItemType.CONTACT_US))
            supportList.add(FilterItem(title = strings.getString(R.string.aboutApp), type = ProfileItemType.ABOUT_APP))
            items.add(ProfileItem.MenuSection(supportList))

            // Logout depends only on authorization, not on whether account data or personal
            // features are available.
            if (isAuthorized) {
                items.add(ProfileItem.LogoutItem())
            }

            // When the account value is null, phone and email are null while the menus are still
            // built.
            val result = ProfileModel(
                phone = accountData?.phone,
                email = accountData?.email,
                profileItems = items
            )

            collector.emit(result)
        }
    }
}

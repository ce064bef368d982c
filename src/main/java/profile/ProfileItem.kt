package profile

import app.qrcode.QrCode

/**
 * Sealed, so a when over profile items can cover every kind.
 */
sealed class ProfileItem {
    class PromoSection(val sections: List<FilterGroup>) : ProfileItem()
    class ProfileHeader(val profile: QrCode) : ProfileItem()
    class MenuSection(val items: List<FilterItem>) : ProfileItem()
    class LogoutItem(val type: ProfileItemType = ProfileItemType.LOGOUT) : ProfileItem()
}

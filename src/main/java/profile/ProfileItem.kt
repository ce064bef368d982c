/*
 * Defines the closed set of profile screen rows: promo groups, QR header, menu lists, and a logout
 * entry.
 */
package profile

import app.qrcode.QrCode

sealed class ProfileItem {
    class PromoSection(@JvmField val sections: List<FilterGroup>) : ProfileItem()
    class ProfileHeader(@JvmField val profile: QrCode) : ProfileItem()
    class MenuSection(@JvmField val items: List<FilterItem>) : ProfileItem()
    class LogoutItem(val type: ProfileItemType = ProfileItemType.LOGOUT) : ProfileItem()
}

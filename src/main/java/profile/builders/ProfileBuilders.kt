package profile.builders

import profile.FilterOption2
import profile.ProfileItem
import profile.ProfileItemType

/*
 * The profile's Java models under the parameter names the Kotlin flow passes (imported by
 * ProfileFlowTransform).
 */

/** A promo card: its title ([name]), what it shows ([option]) and the action it opens ([type]). */
@Suppress("FunctionName")
fun FilterGroup(name: String, option: FilterOption2, type: ProfileItemType): profile.FilterGroup =
    profile.FilterGroup(name, option, type)

/** A menu row: an optional icon, its title, an optional value shown at its end, its action. */
@Suppress("FunctionName")
fun FilterItem(iconRes: Int? = null, title: String, value: String? = null, type: ProfileItemType): profile.FilterItem =
    profile.FilterItem(iconRes, title, value, type)

/** The profile: the account's phone and e-mail (null for a guest) and the rows to show. */
@Suppress("FunctionName")
fun ProfileModel(phone: String?, email: String?, profileItems: List<ProfileItem>): profile.ProfileModel =
    profile.ProfileModel(phone, email, profileItems)


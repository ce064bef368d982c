package profile

import app.checkout.DataState
import app.checkout.Sentinel

/*
 * What the profile screen reads from its state: loading, the account's contact and the rows.
 */

/** The profile is being built. */
val Sentinel<ProfileModel>.isLoading: Boolean
    get() = this is Sentinel.SentinelImpl

/**
 * The signed-in account's contact shown in the header: its e-mail, or for an account signed in by
 * phone its phone number; null for a guest (the sign-in block shows then).
 */
val Sentinel<ProfileModel>.email: String?
    get() = (this as? DataState.Data<ProfileModel>)?.value?.let { it.email ?: it.phone }

/** The rows of the built profile; none while loading or after an error. */
val Sentinel<ProfileModel>.items: List<ProfileItem>
    get() = (this as? DataState.Data<ProfileModel>)?.value?.profileItems.orEmpty()

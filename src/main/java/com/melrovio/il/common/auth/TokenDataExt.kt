package com.melrovio.il.common.auth

/** The user id of the token is the customer id of the account. */
val TokenData.customerId: String get() = user

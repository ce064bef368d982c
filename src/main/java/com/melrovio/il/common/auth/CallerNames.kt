package com.melrovio.il.common.auth

// The sign-in screens build these models under other parameter names; these factories take those
// names and give the same models.

fun CaptchaRequest(phone: String, method: String, baseWidth: Int, baseHeight: Int): CaptchaRequest =
    CaptchaRequest(contact = phone, authMethod = method, width = baseWidth, height = baseHeight)

fun SendCodeRequest(phone: String, method: String, captcha: String?, locale: String): SendCodeRequest =
    SendCodeRequest(contact = phone, authMethod = method, captchaCode = captcha, lang = locale)

fun ConfirmCodeRequest(phone: String, method: String, code: Int): ConfirmCodeRequest =
    ConfirmCodeRequest(contact = phone, authMethod = method, code = code)

fun AccountData(phoneNumber: String?, email: String?, token: TokenData, userInfo: String): AccountData =
    AccountData(email = email, phone = phoneNumber, tokenData = token, token = userInfo)

/** The user id of the token is the customer id of the account. */
val TokenData.customerId: String get() = user

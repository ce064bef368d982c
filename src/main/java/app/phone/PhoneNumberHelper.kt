package app.phone

/** The phone-number parser and formatter the sign-in screen gets: libphonenumber's own. */
typealias PhoneNumberHelper = com.google.i18n.phonenumbers.PhoneNumberUtil

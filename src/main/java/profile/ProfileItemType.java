/*
 * Kinds of profile rows. ProfileActionHandler switches on their ordinals, so their order matters.
 */
package profile;

public enum ProfileItemType {
    COUNTRY,
    LANGUAGE,
    FAQ,
    BANK_CARDS,
    RECENTLY_VIEWED,
    CONTACT_US,
    ABOUT_APP,
    ORDERS,
    QR_CODE,
    DISCOUNT,
    LOGOUT
}

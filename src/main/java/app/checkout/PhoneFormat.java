/*
 * Gives each country its dialing code, an optional input mask and a sample number used as a
 * placeholder. In the mask each • marks one digit position. Russian and Kazakhstan share "+7" and
 * the same mask, so a code alone does not identify one constant.
 */
package app.checkout;

public enum PhoneFormat {
    Russian("+7", "+• ••• ••• •• ••", "910123456"),
    Uzbekistan("+998", "+••• •• ••• •• ••", "123456789"),
    Israelian("+972", null, "23334444"),
    Kyrgyzian("+996", "+••• ••• ••• •••", "311234567"),
    Kazakhstan("+7", "+• ••• ••• •• ••", "1234567890"),
    Belorussian("+375", "+••• •• ••• •• ••", "291234567"),
    Armenian("+374", "+••• •• •• •• ••", "31124567"),
    Cyprus("+357", null, "22554477"),
    USA("+1", null, "8883334444"),
    UAE("+971", null, "45099000"),
    UK("+44", null, "2244445555"),
    Turkish("+90", null, "5552224477"),
    Spain("+34", null, "222444777"),
    Slovakian("+421", null, "445550022"),
    Polish("+48", null, "2233344555"),
    Moldavian("+373", null, "222333444"),
    Lithuanian("+370", null, "33344444"),
    Latvian("+371", null, "22555444"),
    Italian("+39", null, "2244447777"),
    German("+49", null, "2233344555"),
    Franch("+33", null, "233445577"),
    Estonian("+372", null, "55448888");

    private final String code;
    private final String format;
    private final String placeholder;

    PhoneFormat(String code, String format, String placeholder) {
        this.code = code;
        // Many constants pass null here, so getFormat can return null and callers need a path for
        // numbers without a mask.
        this.format = format;
        this.placeholder = placeholder;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getPlaceholder() {
        return this.placeholder;
    }
}

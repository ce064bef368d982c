/*
 * Links each currency code to a Currency preset that is built once per constant. Among these
 * presets, only USD and GBP put the symbol before the number.
 */
package app.checkout;

public enum CurrencyCode {
    USD(new Currency("$", "USD", true)),
    EUR(new Currency("€", "EUR", false)),
    RUB(new Currency("₽", "RUB", false)),
    AMD(new Currency("драм", "AMD", false)),
    BYN(new Currency("р", "BYN", false)),
    KZT(new Currency("тг", "KZT", false)),
    KGS(new Currency("сом", "KGS", false)),
    UZS(new Currency("сум", "UZS", false)),
    MDL(new Currency("lei", "MDL", false)),
    PLN(new Currency("zł", "PLN", false)),
    GBP(new Currency("£", "GBP", true));

    private final Currency currency;
    CurrencyCode(Currency currency) {
        this.currency = currency;
    }

    public final Currency getCurrency() {
        return currency;
    }
}

/*
 * Maps each filterable product field to the parameter name it is sent under, read through
 * getFilterName.
 */
package filters;

public enum FilterField {

    PRICE("priceU"),
    COLOR("fcolor"),
    DISCOUNT("discount");

    private final String filterName;

    public final String getFilterName() {
        return this.filterName;
    }

    FilterField(String filterName) {
        this.filterName = filterName;
    }
}

/*
 * Numeric range filter for one key. getValue encodes the bounds as "min;max", so bounds 100 and
 * 500 give "100;500".
 */
package filters;

public final class RangeFilterItem extends FilterParam {
    public final String key;
    public final int maxValue;
    public final int minValue;
    /** The bounds under the names the price row reads. */
    public final int min;
    public final int max;

    @Override
    public final String getValue() {
        return this.minValue + ";" + this.maxValue;
    }

    public RangeFilterItem(String key, int minValue, int maxValue) {
        super(0, null, null, 7, null);
        this.key = key;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // min and max are fixed at construction and always equal minValue and maxValue.
        this.min = minValue;
        this.max = maxValue;
    }

    public RangeFilterItem() {
        // The no-argument form has an empty key and both bounds 0, giving the value "0;0".
        this("", 0, 0);
    }
}

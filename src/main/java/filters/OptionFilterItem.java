/*
 * Holds one filter option: a type code, a display name, a value and an optional extra string. The
 * overridden getters return these fields, not whatever the superclass constructor was given.
 */
package filters;

public final class OptionFilterItem extends FilterParam {
    public final int type;
    public final String name;
    public final String value;
    public final String extra;

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    public OptionFilterItem(int type, String name, String value, String extra) {
        super(0, null, null, 7, null);
        this.type = type;
        this.name = name;
        this.value = value;
        this.extra = extra;
    }

    public OptionFilterItem() {
        // The no-argument form gives type 0, an empty name and value, and a null extra.
        this(0, "", "", null);
    }
}

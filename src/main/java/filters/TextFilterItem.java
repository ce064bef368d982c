/*
 * Holds one text filter entry: a type code, a display name and a value. The overridden getters
 * return these fields, not whatever the superclass constructor was given.
 */
package filters;

public final class TextFilterItem extends FilterParam {
    public final int type;
    public final String name;
    public final String value;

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

    public TextFilterItem(int type, String name, String value) {
        super(0, null, null, 7, null);
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public TextFilterItem() {
        // The no-argument form gives type 0 and an empty name and value.
        this(0, "", "");
    }
}

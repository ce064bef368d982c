package app.util2;

import z8.j_2;

public final class MaskConfig {

    public final String mask;
    public final boolean maskEnabled;
    public final char maskChar = 8226;
    public final char separator = 124;

    /**
     * maskEnabled is always true for models created through this constructor.
     */
    public MaskConfig(String mask) {
        j_2.d(mask, "mask");
        this.mask = mask;
        this.maskEnabled = true;
    }
}

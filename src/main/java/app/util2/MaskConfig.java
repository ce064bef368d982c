package app.util2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a mask string with masking always enabled and two fixed characters given by their numeric
 * codes.
 */
public final class MaskConfig {

    public final String mask;
    public final boolean maskEnabled;
    public final char maskChar = 8226;
    public final char separator = 124;

    public MaskConfig(String mask) {
        Intrinsics.checkNotNullParameter(mask, "mask");
        this.mask = mask;
        this.maskEnabled = true;
    }
}

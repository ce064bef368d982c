package app.map;

/**
 * Colour-science constants of the CAM16 model that the default viewing conditions are built from:
 * the D65 white point, the XYZ to cone-response matrix and the luminance of a mid-grey
 * background.
 */
public final class Cam16Math {
    /** D65 white point in XYZ, with Y scaled to 100. */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /** Converts XYZ to the CAM16 cone responses (rows give R, G and B). */
    public static final float[][] xyzToCam16Rgb = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    /** L* of the default background: mid grey. */
    public static final float BACKGROUND_LSTAR = 50.0f;

    private Cam16Math() {
    }

    /** Relative luminance Y (0 to 100) of the default background. */
    public static float backgroundY() {
        return yFromLstar(BACKGROUND_LSTAR);
    }

    /**
     * Y from CIE L*: the cube law above L* 8, the linear segment below it. For example L* 50 gives
     * about 18.42.
     */
    public static float yFromLstar(float lstar) {
        float ke = 8.0f;
        if (lstar > ke) {
            double f = (lstar + 16.0d) / 116.0d;
            return (float) (f * f * f * 100.0d);
        }
        return (float) (lstar / (24389.0d / 27.0d) * 100.0d);
    }
}

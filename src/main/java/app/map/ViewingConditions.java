/*
 * Holds the fixed parameters of a CAM16 viewing environment, and the static block builds one
 * shared DEFAULT instance from Cam16Math's white point, background luminance and XYZ-to-RGB
 * matrix. The constructor sets each field once and keeps the rgbD array reference it is given.
 */
package app.map;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float aw;
    public final float c;
    public final float fLRoot;
    public final float fl;
    public final float n;
    public final float nbb;
    public final float nc;
    public final float ncb;
    public final float[] rgbD;
    public final float z;

    // Default CAM16 viewing conditions for the standard white point and background
    static {
        float[] whitePoint = Cam16Math.whitePoint;
        float adaptingLuminance = (float) (Cam16Math.backgroundY() * 63.66197723675813d / 100.0d);
        float[][] matrix = Cam16Math.xyzToCam16Rgb;
        // Multiplies the white point by each matrix row, which gives the white's responses rW, gW
        // and bW.
        float rW = whitePoint[2] * matrix[0][2] + (whitePoint[1] * matrix[0][1] + whitePoint[0] * matrix[0][0]);
        float gW = whitePoint[2] * matrix[1][2] + (whitePoint[1] * matrix[1][1] + whitePoint[0] * matrix[1][0]);
        float bW = whitePoint[2] * matrix[2][2] + (whitePoint[1] * matrix[2][1] + whitePoint[0] * matrix[2][0]);
        // The condition compares two constants and is always true, so c is 0.69.
        float c = 1.0f >= 0.9d ? 0.69f : 0.655f;
        // This is the degree of adaptation, clamped to [0, 1] below. For example, an adapting
        // luminance of 0 gives 1 − 0.633 × 0.278 ≈ 0.824.
        float degree = (1.0f - ((float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f)) * 0.2777778f) * 1.0f;
        double degreeValue = (double) degree;
        if (degreeValue > 1.0d) {
            degree = 1.0f;
        } else if (degreeValue < 0.0d) {
            degree = 0.0f;
        }
        // This is the per-channel discount: at degree 1 a channel becomes 100 divided by its white
        // response, and at degree 0 it is 1.
        float[] rgbD = {100.0f / rW * degree + 1.0f - degree, 100.0f / gW * degree + 1.0f - degree,
                100.0f / bW * degree + 1.0f - degree};
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        // This is the luminance adaptation factor. When adaptingLuminance is 0, k is 1 and fl
        // comes out as 0.
        float fl = 0.1f * k4F * k4F * ((float) Math.cbrt(adaptingLuminance * 5.0d)) + k4 * adaptingLuminance;
        float n = Cam16Math.backgroundY() / whitePoint[1];
        double nValue = (double) n;
        float z = ((float) Math.sqrt(nValue)) + 1.48f;
        float nbb = 0.725f / ((float) Math.pow(nValue, 0.2d));
        float[] rgbAFactors = {(float) Math.pow(rgbD[0] * fl * rW / 100.0d, 0.42d),
                (float) Math.pow(rgbD[1] * fl * gW / 100.0d, 0.42d),
                (float) Math.pow(rgbD[2] * fl * bW / 100.0d, 0.42d)};
        // The adapted white responses feed aw, which weights them 2 : 1 : 0.05 and scales the sum
        // by nbb.
        float[] rgbA = {rgbAFactors[0] * 400.0f / (rgbAFactors[0] + 27.13f),
                rgbAFactors[1] * 400.0f / (rgbAFactors[1] + 27.13f),
                rgbAFactors[2] * 400.0f / (rgbAFactors[2] + 27.13f)};
        float aw = (rgbA[2] * 0.05f + (rgbA[0] * 2.0f + rgbA[1])) * nbb;
        // ncb reuses nbb, nc is 1.0, and fLRoot is the fourth root of fl.
        DEFAULT = new ViewingConditions(n, aw, nbb, nbb, c, 1.0f, rgbD, fl, (float) Math.pow((double) fl, 0.25d), z);
    }

    public ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float fLRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.z = z;
    }
}

/*
 * Fits one line by ordinary least squares from running sums of x, y, x squared and x times y.
 */
package regression;

/**
 * Least-squares straight line y = slope * x + intercept through the given points; used to let a
 * swiped card fly on along the line of its drag.
 */
public class CurveFitter {
    private final double slope;
    private final double intercept;

    public CurveFitter(float[] x, float[] y) {
        // Arrays of different lengths use only the shorter prefix.
        int n = Math.min(x.length, y.length);
        double sx = 0, sy = 0, sxx = 0, sxy = 0;
        for (int i = 0; i < n; i++) {
            sx += x[i];
            sy += y[i];
            // Products are taken in double to keep float rounding out of the sums.
            sxx += (double) x[i] * x[i];
            sxy += (double) x[i] * y[i];
        }
        double d = n * sxx - sx * sx;
        // All points on one vertical line (or none): no slope can be fitted, the line is flat.
        slope = (n == 0 || d == 0) ? 0 : (n * sxy - sx * sy) / d;
        // Example: (0,1), (1,3), (2,5) give n 3, sx 3, sy 9, sxx 5, sxy 13 and d 6, so the slope
        // is (39 - 27) / 6 = 2 and the intercept is (9 - 6) / 3 = 1.
        intercept = n == 0 ? 0 : (sy - slope * sx) / n;
    }

    public double getSlope() {
        return slope;
    }

    public double getIntercept() {
        return intercept;
    }
}

package sizing;

/**
 * Sizes for the edge detector's working image.
 */
public class DimensionCalc {

    // A side of the source divided by the scale factor, e.g. 2000 at factor 4 gives 500.
    public static int calcDimension(double size, double factor) {
        // The cast truncates: 1999 at factor 4 gives 499, not 499.75.
        return (int) (size / factor);
    }
}

package transform;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;

import java.util.Arrays;

import app.scanner.DiffComparator;
import app.scanner.DocumentDetector;
import app.scanner.SumComparator;

/**
 * Puts a document's four corners in order and gives the upright rectangle they are warped onto.
 */
public class QuadTransformer {
    public final DocumentDetector detector;

    public QuadTransformer(DocumentDetector detector) {
        this.detector = detector;
    }

    /**
     * Orders the corners top-left, top-right, bottom-right, bottom-left: the smallest x + y is the
     * top-left and the largest the bottom-right; the smallest y - x is the top-right and the
     * largest the bottom-left.
     */
    public MatOfPoint2f normalize(MatOfPoint2f quad) {
        Point[] bySum = quad.toArray();
        Arrays.sort(bySum, new SumComparator(detector));
        Point[] byDiff = quad.toArray();
        Arrays.sort(byDiff, new DiffComparator(detector));
        // Expects exactly four points. For (0,0) (10,0) (10,20) (0,20), the sums 0, 10, 30, 20
        // give TL (0,0) and BR (10,20), and y - x values 0, -10, 10, 20 give TR (10,0) and BL
        // (0,20).
        return new MatOfPoint2f(bySum[0], byDiff[0], bySum[3], byDiff[3]);
    }

    // Width is the longer of the top and bottom edges, height the longer of the two sides.
    public Size computeSize(MatOfPoint2f quad) {
        Point[] p = quad.toArray();
        // For example, a top edge of 100 and a bottom edge of 90 give width 100, so the warp never
        // shrinks the longer edge.
        double width = Math.max(length(p[0], p[1]), length(p[3], p[2]));
        double height = Math.max(length(p[0], p[3]), length(p[1], p[2]));
        // Rounded to whole pixels: 99.6 becomes 100.
        return new Size(Math.round(width), Math.round(height));
    }

    // The corners of the target image, in the order normalize gives.
    public MatOfPoint2f createTargetQuad(Mat target) {
        // These are last pixel indices, not sizes: a 100-column target has its right edge at 99.
        double right = target.cols() - 1;
        double bottom = target.rows() - 1;
        return new MatOfPoint2f(new Point(0, 0), new Point(right, 0), new Point(right, bottom), new Point(0, bottom));
    }

    private static double length(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}

/*
 * Finds long straight edges in a camera frame, judges whether a four-corner contour fits them as a
 * document outline, and warps a chosen quad to a flat bitmap. detectSegments resizes the image and
 * runs blur, Canny and probabilistic Hough. It stretches each line to the frame borders and keeps
 * one line per cluster of near-parallel neighbours, filling in frame edges when fewer than two
 * horizontals or verticals survive. isValidQuad then tests a candidate against that segment list,
 * using isParallel, angleBetween and distance for its geometry. detectSegments rewrites the shared
 * corner and border fields on every call.
 */
package app.scanner;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import app.util.AppHelper;
import sizing.DimensionCalc;
import transform.QuadTransformer;
import imaging.BitmapUtils;
import org.opencv.core.CvType;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;

public class DocumentDetector
{
   /**
    * Corners of the resized working frame; detectSegments replaces them on each call and builds
    * the border lines below from them.
    */
   public Point topLeft;
   public Point topRight;
   public Point bottomRight;
   public Point bottomLeft;

   /**
    * Frame borders used to clip Hough lines; intersect treats them as infinite lines, so the
    * one-pixel inset of leftLine and rightLine does not change where they are met.
    */
   public LineSegment topLine;
   public LineSegment bottomLine;
   public LineSegment leftLine;
   public LineSegment rightLine;

   // sorts quads by area, largest first
   public static Comparator<MatOfPoint2f> areaComparator = new Comparator<MatOfPoint2f>()
   {
      @Override
      public int compare(MatOfPoint2f lhs, MatOfPoint2f rhs)
      {
         // Comparing rhs with lhs sorts largest area first.
         return Double.compare(Imgproc.contourArea(rhs), Imgproc.contourArea(lhs));
      }
   };
   public static double overlapThreshold = 0.9;
   /**
    * OpenCV Rect takes x, y, width, height, so this spans x 70 to 315 and y 0 to 440.
    */
   public Rect bounds = new Rect(70, 0, 245, 440);

   /**
    * Loads the OpenCV native library when the class is initialised, before any method here can
    * create a Mat.
    */
   static
   {
      nu.pattern.OpenCV.loadLocally();
   }

   /**
    * Intersects the infinite lines through a and b with the two-point determinant formula, so the
    * point may lie beyond either segment. Example: top border (0,0)-(99,0) and segment
    * (10,5)-(20,15) give denominator 990 and x = 4950 / 990 = 5, so (5,0). Parallel lines make the
    * denominator zero and the result is not a finite point.
    */
   public Point intersect(LineSegment a, LineSegment b)
   {
      double x1 = a.start.x, y1 = a.start.y;
      double x2 = a.end.x, y2 = a.end.y;
      double x3 = b.start.x, y3 = b.start.y;
      double x4 = b.end.x, y4 = b.end.y;

      double denominator;
      Point intersection = new Point(0, 0);

      denominator = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4);

      intersection.x = ((x1 * y2 - y1 * x2) * (x3 - x4) - (x1 - x2) * (x3 * y4 - y3 * x4))
            / denominator;

      intersection.y = ((x1 * y2 - y1 * x2) * (y3 - y4) - (y1 - y2) * (x3 * y4 - y3 * x4))
            / denominator;

      return intersection;
   }

   /**
    * Returns the kept segments in working-frame coordinates, horizontals and verticals in one list
    * with the horizontal flag set on each. blurAmount is the Gaussian kernel size and, plus two,
    * the median kernel size; both kernels must be odd, so an odd value such as 3 gives kernels 3
    * and 5.
    */
   public final List<LineSegment> detectSegments(Mat src, int blurAmount, String option)
   {
      Mat dst;
      Mat bw;
      Mat grey;
      List<LineSegment> fSeglist = new ArrayList<LineSegment>();
      List<LineSegment> h = new ArrayList<LineSegment>();
      List<LineSegment> v = new ArrayList<LineSegment>();
      Mat lines = new Mat();

      // r is the input height per 500 rows, e.g. 4.0 for a 2000-row image; DimensionCalc derives
      // each working dimension from a side and r.
      double r = src.size().height / 500.0;

      int h2 = DimensionCalc.calcDimension(src.size().height, r);
      int w2 = DimensionCalc.calcDimension(src.size().width, r);

      Size size = new Size(w2, h2);

      int width = Double.valueOf(size.width).intValue();
      int height = Double.valueOf(size.height).intValue();

      topLeft = new Point(0, 0);
      topRight = new Point(width - 1, 0);
      bottomLeft = new Point(0, height - 1);
      bottomRight = new Point(width - 1, height - 1);

      // Lines: Top, Bottom, Left, Right
      topLine = new LineSegment(topLeft, topRight);
      bottomLine = new LineSegment(bottomLeft, bottomRight);
      leftLine = new LineSegment(new Point(topLeft.x, topLeft.y + 1),
            new Point(bottomLeft.x, bottomLeft.y - 1));
      rightLine = new LineSegment(new Point(topRight.x, topRight.y + 1),
            new Point(bottomRight.x, bottomRight.y - 1));

      // image processing
      grey = new Mat(size, CvType.CV_8UC1);
      bw = new Mat(size, CvType.CV_8UC1);
      dst = new Mat(size, CvType.CV_8UC1);
      // resize reallocates grey to src's type, so it holds the resized colour frame;
      // COLOR_RGBA2GRAY then expects four channels in src.
      Imgproc.resize(src, grey, size);

      Imgproc.cvtColor(grey, bw, Imgproc.COLOR_RGBA2GRAY, 4);
      Imgproc.GaussianBlur(bw, bw, new Size(blurAmount, blurAmount), 0);
      Imgproc.medianBlur(bw, bw, blurAmount + 2);
      // Canny uses hysteresis thresholds 50 and 120, a 1:2.4 ratio between the low and high
      // bounds.
      Imgproc.Canny(bw, dst, 50, 50 * 2.4);

      Log.e("Start process", "threshold " + blurAmount);

      // HoughLineTransform
      int threshold = width / 12;
      // threshold serves as both the vote count and the minimum line length, e.g. 31 for a
      // 375-pixel width after integer division; gaps of up to 20 pixels are bridged.
      Imgproc.HoughLinesP(dst, lines, 1, Math.PI / 180, threshold, threshold, 20);

      for (int x = 0; x < lines.rows(); x++)
      {
         Point s;
         Point e;
         double[] vec = lines.get(x, 0);
         double x1 = vec[0], y1 = vec[1], x2 = vec[2], y2 = vec[3];
         s = new Point(x1, y1);
         e = new Point(x2, y2);
         LineSegment seg = new LineSegment(s, e);

          /* intersection points */
         Point aStart = intersect(topLine, seg);
         // Each border hit is checked with isInside; a line crossing the frame normally yields two
         // in-frame hits, which become the stretched endpoints.
         Point aEnd = intersect(bottomLine, seg);
         Point bStart = intersect(leftLine, seg);
         Point bEnd = intersect(rightLine, seg);
         boolean duplicate = false;

         // Exact-equality checks drop a hit already collected, as when a line passes through a
         // corner and meets two borders at the same point.
         List<Point> points = new ArrayList<Point>();
         // fixes the intersection points
         if (isInside(aStart, size))
         {
            points.add(aStart);
         }

         duplicate = false;
         if (isInside(aEnd, size))
         {
            for (int q = 0; q < points.size(); q++)
            {
               if (points.get(q).x == aEnd.x
                     && points.get(q).y == aEnd.y)
               {
                  duplicate = true;
               }
            }

            if (!duplicate)
            {
               points.add(aEnd);
            }
         }

         if (isInside(bStart, size))
         {
            duplicate = false;
            for (int q = 0; q < points.size(); q++)
            {
               if (points.get(q).x == bStart.x
                     && points.get(q).y == bStart.y)
               {
                  duplicate = true;
               }
            }

            if (!duplicate)
            {
               points.add(bStart);
            }
         }

         if (isInside(bEnd, size))
         {
            duplicate = false;
            for (int q = 0; q < points.size(); q++)
            {
               if (points.get(q).x == bEnd.x
                     && points.get(q).y == bEnd.y)
               {
                  duplicate = true;
               }
            }
            if (!duplicate)
            {
               points.add(bEnd);
            }
         }

         // put points into lineList
         if (points.size() == 2)
         {
            // Only exactly two distinct in-frame hits replace the segment with its
            // border-to-border span; otherwise the raw Hough segment goes on unchanged.
            seg = new LineSegment(points.get(0), points.get(1));
         }
         else
         {
            String ptlist = "";
            for (int z = 0; z < points.size(); z++)
            {
               ptlist += points.get(z).x + ":" + points.get(z).y + "  ";
            }
         }

         double magnitude = Math.sqrt(Math.pow((seg.start.x - seg.end.x), 2) +
               Math.pow((seg.start.y - seg.end.y), 2));
         // Lines shorter than half the working width are dropped, e.g. under 187 when width is
         // 375.
         if (magnitude < width / 2)
         {
            continue;
         }

         boolean exists = false;
         // Endpoints or midpoints closer than a tenth of the width mark a duplicate, e.g. 37
         // pixels for width 375.
         double mthreshold = width / 10;
         // angleBetween returns 0 to pi/2 regardless of direction, so a line within 45 degrees of
         // the bottom border counts as horizontal and anything steeper as vertical.
         if (angleBetween(bottomLine, seg) < Math.PI / 4.0)
         {
            // Orienting left to right makes start and end line up with those of kept segments in
            // the distance checks below.
            if (seg.end.x < seg.start.x)
            {
               seg = new LineSegment(seg.end, seg.start);
            }
            exists = false;
            // The first segment seen in a cluster wins: a later near-parallel one whose start, end
            // or midpoint lies within mthreshold of a kept one is discarded.
            for (int c = 0; c < h.size(); c++)
            {
               if (isParallel(h.get(c), seg))
               {
                  double magDiffS = Math.sqrt(Math.pow((h.get(c).start.x - seg.start.x), 2)
                        + Math.pow((h.get(c).start.y - seg.start.y), 2));

                  double magDiffE = Math.sqrt(Math.pow((h.get(c).end.x - seg.end.x), 2)
                        + Math.pow((h.get(c).end.y - seg.end.y), 2));

                  double magDiffM = Math.sqrt(Math.pow((h.get(c).midpoint.x - seg.midpoint.x), 2)
                        + Math.pow((h.get(c).midpoint.y - seg.midpoint.y), 2));

                  if (magDiffS < mthreshold || magDiffE < mthreshold
                        || magDiffM < mthreshold)
                  {
                     exists = true;
                     break;
                  }
               }// end if
            }
            if (!exists)
            {
               h.add(seg);
               seg.horizontal = true;
               fSeglist.add(seg);
            }
         }
         else
         {
            // Verticals are oriented top to bottom for the same endpoint matching.
            if (seg.end.y < seg.start.y)
            {
               seg = new LineSegment(seg.end, seg.start);
            }
            exists = false;
            for (int c = 0; c < v.size(); c++)
            {
               if (isParallel(v.get(c), seg))
               {
                  double magDiffS = Math.sqrt(Math.pow((v.get(c).start.x - seg.start.x), 2)
                        + Math.pow((v.get(c).start.y - seg.start.y), 2));

                  double magDiffE = Math.sqrt(Math.pow((v.get(c).end.x - seg.end.x), 2)
                        + Math.pow((v.get(c).end.y - seg.end.y), 2));

                  double magDiffM = Math.sqrt(Math.pow((v.get(c).midpoint.x - seg.midpoint.x), 2)
                        + Math.pow((v.get(c).midpoint.y - seg.midpoint.y), 2));

                  if (magDiffS < mthreshold || magDiffE < mthreshold
                        || magDiffM < mthreshold)
                  {
                     exists = true;
                     break;
                  }
               } // end if
            }
            if (!exists)
            {
               v.add(seg);
               seg.horizontal = false;
               fSeglist.add(seg);
            }
         } // end if
      }

      // With under two horizontals, frame edges fill in: none found adds both top and bottom, one
      // in the lower half adds the top edge, and one in the upper half adds the bottom. h.get(0)
      // stays the original line after the first add, since add appends.
      if (h.size() < 2)
      {
         int hAdded = 0;
         boolean hboun = false;
         if (!(h.size() == 0))
         {
            if (h.get(0).midpoint.y > h2 / 2)
            {
               hboun = true;
            }
         }

         if (h.size() == 0 || hboun)
         {
            LineSegment s = new LineSegment(new Point(0, 0), new Point(w2 - 1, 0));
            h.add(s);
            s.horizontal = true;
            fSeglist.add(s);
            hAdded = 1;
         }

         if (!(h.size() == 0))
         {
            if (h.get(0).midpoint.y <= h2 / 2)
            {
               hboun = true;
            }
            else
            {
               hboun = false;
            }
         }

         if (h.size() == 0 || hboun)
         {
            LineSegment s2 = new LineSegment(new Point(0, h2 - 1), new Point(w2 - 1, h2 - 1));
            h.add(s2);
            s2.horizontal = true;
            fSeglist.add(s2);
            hAdded++;
         }

         // Added edges sit at the end of h: with two added, h was empty, so they are at 0 and 1;
         // with one added, it is at index 1.
         for (int i = hAdded; i > 0; i--)
         {
            if (hAdded == 2)
            { // red two lines
               Imgproc.line(dst, h.get(i - 1).start, h.get(i - 1).end,
                     new Scalar(255, 0, 0), 8, Imgproc.LINE_AA, 0);
            }
            else
            {
               Imgproc.line(dst, h.get(i).start, h.get(i).end,
                     new Scalar(255, 0, 0), 8, Imgproc.LINE_AA, 0);
            }
         }
      }

      // Same fill-in for verticals, by midpoint x against w2 / 2: left edge when the lone line is
      // right of centre, right edge when it is left of centre, both when none.
      if (v.size() < 2)
      {
         int vAdded = 0;
         boolean vboun = false;

         if (!(v.size() == 0))
         {
            if (v.get(0).midpoint.x > w2 / 2)
            {
               vboun = true;
            }
         }

         if (v.size() == 0 || vboun)
         {
            LineSegment s = new LineSegment(new Point(0, 0), new Point(0, h2 - 1));
            v.add(s);
            s.horizontal = false;
            fSeglist.add(s);
            vAdded = 1;
         }

         if (!(v.size() == 0))
         {
            if (v.get(0).midpoint.x <= w2 / 2)
            {
               vboun = true;
            }
            else
            {
               vboun = false;
            }
         }

         if (v.size() == 0 || vboun)
         {
            LineSegment s2 = new LineSegment(new Point(w2 - 1, 0), new Point(w2 - 1, h2 - 1));
            v.add(s2);
            s2.horizontal = false;
            fSeglist.add(s2);
            vAdded++;
         }

         for (int i = vAdded; i > 0; i--)
         {
            if (vAdded == 2)
            { // red two lines
               Imgproc.line(dst, v.get(i - 1).start, v.get(i - 1).end,
                     new Scalar(255, 0, 0), 8, Imgproc.LINE_AA, 0);
            }
            else
            {
               Imgproc.line(dst, v.get(i).start, v.get(i).end, new Scalar(255, 0, 0), 8, Imgproc.LINE_AA, 0);
            }
         }
      }

      // Mats own native buffers outside the Java heap, so the temporaries are released here; the
      // returned segments hold only Point objects.
      grey.release();
      bw.release();
      dst.release();
      lines.release();
      return fSeglist;
   }

    /**
     * Maps the four given corners onto an upright rectangle: QuadTransformer supplies the
     * reordered quad, the output size and the target corners, and warpPerspective resamples the
     * source into a zero-filled Mat of that size.
     */
    public Bitmap cropAndWarp(Bitmap bitmap, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
       QuadTransformer qt = new QuadTransformer(null);
       MatOfPoint2f quad = new MatOfPoint2f();
       quad.fromArray(new Point(x1, y1), new Point(x2, y2), new Point(x3, y3), new Point(x4, y4));
       Mat src = BitmapUtils.toMat(bitmap);
       quad = qt.normalize(quad);
       Size tSize = qt.computeSize(quad);
       Mat warped = Mat.zeros(tSize, src.type());

       MatOfPoint2f target = qt.createTargetQuad(warped);

       // getPerspectiveTransform needs exactly four float point pairs, which MatOfPoint2f provides
       // for both quad and target.
       Mat matrix = Imgproc.getPerspectiveTransform(quad, target);
       Imgproc.warpPerspective(src, warped, matrix, tSize);

       // Utils.matToBitmap requires a bitmap with the Mat's exact width and height.
       Bitmap b = Bitmap.createBitmap(warped.cols(), warped.rows(), Bitmap.Config.ARGB_8888);
       Utils.matToBitmap(warped, b);
       return b;
    }

   /**
    * Accepts a quad only if every test passes: four points, area within 5% to 98% of imageArea,
    * convex, each side lying along some segment from fSeglist, adjacent side lengths within 2.5:1,
    * and each corner between 70 and 110 degrees. Any failure returns false at once.
    */
   public final boolean isValidQuad(MatOfPoint2f quad, int imageArea, List<LineSegment> fSeglist)
   {
      MatOfPoint mat = AppHelper.toMatOfPoint(quad);

      if (quad.toArray().length != 4)
      {
         return false;
      }

      // area checking
      double area = Math.abs(Imgproc.contourArea(quad));
      // For an imageArea of 100000 the quad's area must fall between 5000 and 98000.
      if ((area < (.05) * imageArea) || (area > (.98) * imageArea))
      {
         return false;
      }

      // convexity checking
      if (!Imgproc.isContourConvex(mat))
      {
         return false;
      }

      Point[] qPoints = quad.toArray();

      int numberOfLines = qPoints.length;

      LineSegment lines[] = new LineSegment[4];

      for (int i = 0; i < numberOfLines; i++)
      {
         // Side i runs from point i to the next point, wrapping from the last back to the first.
         lines[i] = new LineSegment(qPoints[i], qPoints[((i + 1) >= numberOfLines ? i + 1 - numberOfLines : i + 1)]);
      }

      // straight line checking
      for (int i = 0; i < 4; i++)
      {
         boolean aCheckLine = false;
         for (int c = 0; c < fSeglist.size(); c++)
         {
            double height;
            double base;

            // A side matches a segment when they are within 10 degrees of each other and the
            // side's midpoint lies at most 20 pixels from the segment's infinite line.
            if (isParallel(lines[i], fSeglist.get(c)))
            {
               // get height
               // heron's formula
               double midPointToStart = distance(lines[i].midpoint, fSeglist.get(c).start);
               base = distance(fSeglist.get(c).start, fSeglist.get(c).end);
               double midPointToEnd = distance(lines[i].midpoint, fSeglist.get(c).end);

               // The distance is the height of the triangle formed by the midpoint and the segment
               // ends: for ends (0,0), (8,0) and midpoint (4,3), sides 5, 8, 5 give p = 9, area 12
               // and height 2 * 12 / 8 = 3.
               double p = (midPointToStart + base + midPointToEnd) / 2;
               // When the three points are nearly collinear, rounding can make the product
               // slightly negative; max(0, ...) keeps sqrt from returning NaN.
               height = 2 * Math.sqrt(Math.max(0, p * (p - midPointToStart) * (p - base) * (p - midPointToEnd))) / base;

               if (height <= 20)
               {
                  aCheckLine = true;
                  break;
               }
            }
         }

         if (!aCheckLine)
         {
            return false;
         }
      }

      double lineLengths[] = new double[4];

      // Calculate the length of each line
      for (int i = 0; i < 4; i++)
      {
         lineLengths[i] = Math.sqrt(Math.pow((lines[i].start.x - lines[i].end.x), 2) +
               Math.pow((lines[i].start.y - lines[i].end.y), 2));
      }

      // line ratio checking
      for (int i = 0; i < 4; i++)
      {
         // Each side is compared with the next, wrapping around; sides of 300 and 100 give 3.0 and
         // fail.
         double ratio = lineLengths[i] / lineLengths[((i + 1) >= 4 ? i + 1 - 4 : i + 1)];
         if ((ratio > 2.5) || (ratio < 0.4))
         {
            return false;
         }
      }

      // line angle checking
      double smallestAngle = 90.0;

      // The 90.0 start only acts as a ceiling: angleBetween returns radians no greater than pi/2,
      // so the first pair replaces it.
      for (int i = 0; i < 4; i++)
      {
         smallestAngle = Math.min(Math.abs(angleBetween(lines[i], lines[i + 1 >= 4 ? i + 1 - 4 : i + 1])), smallestAngle);
      }

      // Folded angles lie between 0 and 90 degrees, so requiring at least 70 keeps every corner
      // between 70 and 110 degrees.
      if (smallestAngle < ((70.0 * Math.PI / 180.0)))
      {
         return false;
      }

      return true;
   }

   /**
    * Two segments count as parallel when the absolute cosine between their direction vectors
    * exceeds cos 10 degrees, about 0.985, in either direction; a zero-length segment yields NaN
    * and is never parallel.
    */
   public boolean isParallel(LineSegment a, LineSegment b)
   {
      double dotProduct = (a.end.x - a.start.x) * (b.end.x - b.start.x)
            + (a.end.y - a.start.y) * (b.end.y - b.start.y);

      double aLengthSquared = (a.end.x - a.start.x) * (a.end.x - a.start.x)
                  + (a.end.y - a.start.y) * (a.end.y - a.start.y);

      double bLengthSquared = (b.end.x - b.start.x) * (b.end.x - b.start.x)
                  + (b.end.y - b.start.y) * (b.end.y - b.start.y);

      return (Math.abs(dotProduct / Math.sqrt(bLengthSquared * aLengthSquared)) > Math.cos(10.0 * Math.PI / 180.0));
   }

   // gets angle
   public double angleBetween(LineSegment a, LineSegment b)
   {
      // Returns the acute angle in radians, from 0 to pi/2, since the absolute cosine ignores
      // direction; perpendicular segments give pi/2.
      double dotProduct = (a.end.x - a.start.x) * (b.end.x - b.start.x)
            + (a.end.y - a.start.y) * (b.end.y - b.start.y);

      double aLengthSquared = (a.end.x - a.start.x) * (a.end.x - a.start.x)
                  + (a.end.y - a.start.y) * (a.end.y - a.start.y);

      double bLengthSquared = (b.end.x - b.start.x) * (b.end.x - b.start.x)
                  + (b.end.y - b.start.y) * (b.end.y - b.start.y);

      return Math.acos(Math.abs(dotProduct / Math.sqrt(bLengthSquared * aLengthSquared)));
   }

   public final double distance(Point a, Point b)
   {
      double x = a.x;
      double y = a.y;

      double x1 = b.x;
      double y1 = b.y;

      return Math.sqrt(((x1 - x) * (x1 - x)) + ((y1 - y) * (y1 - y)));
   }

   /**
    * Intersection over union of two axis-aligned rects: two 10x10 rects offset by 5 in x share 50
    * of a 150 union, giving 1/3; disjoint rects give 0.
    */
   public final double overlapRatio(Rect rect0, Rect rect1)
   {
      double Aleft = rect0.tl().x;
      double Atop = rect0.tl().y;
      double Ax = rect0.br().x;
      double Ay = rect0.br().y;

      double Bleft = rect1.tl().x;
      double Btop = rect1.tl().y;
      double Bx = rect1.br().x;
      double By = rect1.br().y;

      double xOverlap = Math.max(0, Math.min(Ax, Bx) - Math.max(Aleft, Bleft));
      double yOverlap = Math.max(0, Math.min(Ay, By) - Math.max(Atop, Btop));

      double overlapArea = xOverlap * yOverlap;

      return overlapArea / (rect0.width * rect0.height + rect1.width * rect1.height - overlapArea);
   }


   public final boolean isInside(Point p, Size size)
   {
      int width = Double.valueOf(size.width).intValue();
      int height = Double.valueOf(size.height).intValue();

      // Valid points lie in 0 to width - 1 and 0 to height - 1 inclusive, matching the pixel grid.
      return !(p.x < 0 || p.y < 0 || p.x > width - 1 || p.y > height - 1);
   }
}

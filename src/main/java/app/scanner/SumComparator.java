/*
 * Orders OpenCV points ascending by x plus y, so for an axis-aligned quad the top-left corner
 * sorts first.
 */
package app.scanner;

import java.util.Comparator;

import org.opencv.core.Point;

public class SumComparator implements Comparator
{
   @Override
   public int compare(Object lhs, Object rhs)
   {
      Point l = (Point) lhs;
      Point r = (Point) rhs;
      return Double.valueOf(l.x + l.y).compareTo(r.x + r.y);
   }

   public SumComparator(DocumentDetector detector)
   {
   }
}

/*
 * Orders OpenCV points ascending by y plus x, the same ordering as SumComparator; the constructor
 * ignores its detector argument.
 */
package app.scanner;

import java.util.Comparator;

import org.opencv.core.Point;

public class SumComparatorAlt implements Comparator
{
   @Override
   public int compare(Object lhs, Object rhs)
   {
      Point l = (Point) lhs;
      Point r = (Point) rhs;
      return Double.valueOf(l.y + l.x).compareTo(r.y + r.x);
   }

   public SumComparatorAlt(DocumentDetector detector)
   {
   }
}

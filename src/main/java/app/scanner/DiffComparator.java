/*
 * Orders OpenCV points ascending by y minus x; the constructor takes a detector but neither stores
 * nor uses it.
 */
package app.scanner;

import java.util.Comparator;

import org.opencv.core.Point;

public class DiffComparator implements Comparator
{
   @Override
   public int compare(Object lhs, Object rhs)
   {
      Point l = (Point) lhs;
      Point r = (Point) rhs;
      return Double.valueOf(l.y - l.x).compareTo(r.y - r.x);
   }

   public DiffComparator(DocumentDetector detector)
   {
   }
}

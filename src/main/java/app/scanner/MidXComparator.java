/*
 * Orders line segments by midpoint x, truncating the difference to int, so midpoints 0.6 apart
 * compare equal.
 */
package app.scanner;

import java.util.Comparator;

public class MidXComparator implements Comparator
{
   @Override
   public int compare(Object lhs, Object rhs)
   {
      LineSegment l = (LineSegment) lhs;
      LineSegment r = (LineSegment) rhs;
      return (int) (l.midpoint.x - r.midpoint.x);
   }

   public MidXComparator(DocumentDetector detector)
   {
   }
}

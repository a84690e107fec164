/*
 * Orders line segments by midpoint y; the difference is cast to int, so midpoints under one pixel
 * apart compare as equal.
 */
package app.scanner;

import java.util.Comparator;

// midpt comparators

public class MidYComparator implements Comparator
{
   @Override
   public int compare(Object lhs, Object rhs)
   {
      LineSegment l = (LineSegment) lhs;
      LineSegment r = (LineSegment) rhs;
      return (int) (l.midpoint.y - r.midpoint.y);
   }

   public MidYComparator(DocumentDetector detector)
   {
   }
}

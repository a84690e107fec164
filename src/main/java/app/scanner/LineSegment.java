/*
 * Pairs two endpoints with a midpoint computed once at construction; reassigning start or end does
 * not update midpoint.
 */
package app.scanner;

import org.opencv.core.Point;

public class LineSegment
{
   public Point start;
   public Point end;
   public Point midpoint;
   public boolean horizontal = true;
   
   public LineSegment(Point pStart, Point pEnd)
   {
      start = pStart;
      end = pEnd;
      midpoint = new Point((start.x + end.x) / 2, (start.y + end.y) / 2);
   }
}

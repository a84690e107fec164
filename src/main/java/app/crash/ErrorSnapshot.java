/*
 * Captures a throwable's localized message, class name and filtered stack trace, then snapshots
 * its cause chain recursively with the same filter, stopping at a null cause.
 */
package app.crash;

public class ErrorSnapshot
{
   public final String message;
   public final String className;
   public final StackTraceElement[] stackTrace;
   public final ErrorSnapshot cause;

   public ErrorSnapshot(Throwable throwable, StackTraceFilter stackTraceFilter)
   {
      this.message = throwable.getLocalizedMessage();
      this.className = throwable.getClass().getName();
      this.stackTrace = stackTraceFilter.filter(throwable.getStackTrace());

      Throwable cause = throwable.getCause();
      this.cause = (cause == null) ? null : new ErrorSnapshot(cause, stackTraceFilter);
   }
}

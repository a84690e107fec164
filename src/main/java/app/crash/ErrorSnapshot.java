package app.crash;

public class ErrorSnapshot
{
   public final String message;
   public final String className;
   public final StackTraceElement[] stackTrace;
   public final ErrorSnapshot cause;

   /**
    * Walks the cause chain recursively, so each nested cause becomes its own snapshot filtered the
    * same way.
    */
   public ErrorSnapshot(Throwable cause, StackTraceFilter stackTraceFilter)
   {
      this.message = cause.getLocalizedMessage();
      this.className = cause.getClass().getName();
      this.stackTrace = stackTraceFilter.filter(cause.getStackTrace());

      Throwable rootCause = cause.getCause();
      this.cause = (rootCause == null) ? null : new ErrorSnapshot(rootCause, stackTraceFilter);
   }
}

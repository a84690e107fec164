// Stand-in for Crashlytics' stack trace trimming strategy: filters a stack trace.
package app.crash;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}

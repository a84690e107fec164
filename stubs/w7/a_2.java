// Stand-in for the Firebase AnalyticsConnector (obfuscated w7.a_2): listener registration, which returns a handle or null.
package w7;

public interface a_2 {
    a_3 b(String origin, Object listener);

    interface a_3 {
    }
}

// Stand-in for Crashlytics' blocking analytics event logger (obfuscated b8.c_2): only the constructor the merged code calls.
package b8;

import java.util.concurrent.TimeUnit;

public class c_2 {
    public c_2(Object logger, int timeout, TimeUnit unit) {
    }
}

// Stand-in for the interpreter's argument-count checks called by AppHelper.reduceArray.
package validation;

import java.util.List;

public class ArgValidator {
    // At least count arguments; the caller pairs it with checkMaxArgs.
    public static void checkMinArgs(String name, int count, List arguments) {
        if (arguments.size() < count) {
            throw new IllegalArgumentException(name + " expects at least " + count + " arguments");
        }
    }

    public static void checkMaxArgs(String name, int count, List arguments) {
        if (arguments.size() > count) {
            throw new IllegalArgumentException(name + " expects at most " + count + " arguments");
        }
    }
}

// Stand-in for the interpreter's error value, tested with instanceof in AppHelper.
package script;

public class ErrorValue extends ScriptValue {
}

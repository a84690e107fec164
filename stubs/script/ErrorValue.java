package script;

// Stand-in for the interpreter's error value, tested with instanceof in AppHelper (residue).
public class ErrorValue extends ScriptValue {
}

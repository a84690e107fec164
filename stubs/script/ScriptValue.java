// Stand-in for the value type of the script interpreter R8 merged into AppHelper; a plain value is undefined (null).
package script;

public class ScriptValue {
    public Object getValue() {
        return null;
    }
}

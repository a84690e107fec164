// Stand-in for the interpreter's number value (built from an index in AppHelper).
package script;

public class NumberValue extends ScriptValue {
    private final Double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}

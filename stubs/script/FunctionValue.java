// Stand-in for the interpreter's callable value used by AppHelper.reduceArray/filterElements.
package script;

import core.Interpreter;

import java.util.List;

public abstract class FunctionValue extends ScriptValue {
    public abstract ScriptValue call(Interpreter interpreter, List<ScriptValue> arguments);
}

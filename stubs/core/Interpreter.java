// Stand-in for the script interpreter of library code R8 merged into AppHelper (reduce/filter helpers).
package core;

import script.ScriptValue;

public interface Interpreter {
    ScriptValue evaluate(ScriptValue value);
}

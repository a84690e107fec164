// Stand-in for the interpreter's array value used by AppHelper.reduceArray/filterElements; null slots are holes.
package script;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArrayValue extends ScriptValue {
    private final List<ScriptValue> elements = new ArrayList<>();

    public int size() {
        return elements.size();
    }

    public boolean has(int index) {
        return index >= 0 && index < elements.size() && elements.get(index) != null;
    }

    public ScriptValue get(int index) {
        return has(index) ? elements.get(index) : null;
    }

    public void set(int index, ScriptValue value) {
        while (elements.size() <= index) {
            elements.add(null);
        }
        elements.set(index, value);
    }

    public Iterator<Integer> keys() {
        List<Integer> keys = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            keys.add(i);
        }
        return keys.iterator();
    }
}

// Stand-in for Lychee's LycheeContext.
package snownee.lychee.util.context;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class LycheeContext {
    private final Map<LycheeContextKey<?>, Object> values = new HashMap<>();

    public <T> void put(LycheeContextKey<T> key, T value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrNull(LycheeContextKey<T> key) {
        return (T) values.get(key);
    }

    public <T> T get(LycheeContextKey<T> key) {
        T value = getOrNull(key);
        if (value == null) {
            if (key.factory == null) {
                throw new NoSuchElementException("Missing context " + key.name);
            }
            value = key.factory.get();
            put(key, value);
        }
        return value;
    }
}

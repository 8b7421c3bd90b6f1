package types;

import java.lang.reflect.Type;

/** A callback's result type, as the request maps the response to it. */
public interface TypeProvider<T> {
    /** The result type without its own type arguments (List for List<String>). */
    Type getRawType();

    /** The full result type. */
    Type getType();
}

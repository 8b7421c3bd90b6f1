package typeutil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Reads the type argument a callback class was written with (T of ApiCallback<T>). */
public class TypeUtil {
    /** The first type argument of the nearest parameterized superclass of cls; Object if none. */
    public static Type findType(Class<?> cls) {
        Type type = cls.getGenericSuperclass();
        while (type instanceof Class && type != Object.class) type = ((Class<?>) type).getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    /** findType without its own type arguments: List for List<String>. */
    public static Type findRawType(Class<?> cls) {
        Type type = findType(cls);
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
    }
}

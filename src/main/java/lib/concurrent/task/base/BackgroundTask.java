package lib.concurrent.task.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A type token: a subclass fixes T, and type holds it with its own type arguments, for JSON
 * reading of generic values.
 */
public abstract class BackgroundTask<T> {
    public final Type type =
            ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}

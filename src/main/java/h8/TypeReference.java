package h8;

import com.github.salomonbrys.kodein.ATypeTypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Public type token: {@code object : TypeReference<X>() {}} (or a named subclass) carries the
 * full generic type X to Kodein, like Kodein's own (internal) TypeReference of the same name, so
 * it equals the token of {@code bind<X>()}.
 */
public abstract class TypeReference<T> extends ATypeTypeToken<T> {

    private final Type trueType;

    protected TypeReference() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Invalid TypeToken; must specify type parameters");
        }
        trueType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    @Override
    public Type getTrueType() {
        return trueType;
    }
}

package h8;

import com.github.salomonbrys.kodein.ATypeTypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Public type token: {@code object : y_2<X>() {}} (or a named subclass) carries the full generic
 * type X to Kodein, like Kodein's own (internal) TypeReference, so it equals the token of
 * {@code bind<X>()}.
 */
public abstract class y_2<T> extends ATypeTypeToken<T> {

    private final Type trueType;

    protected y_2() {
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

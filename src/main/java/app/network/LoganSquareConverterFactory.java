/*
 * Retrofit asks this factory for one converter per body type. Each method finds a LoganSquare
 * mapper for that type and returns a lambda that parses or serializes with it. List and Map bodies
 * use the mapper of their element type together with LoganSquare's list and map calls. The factory
 * keeps no state beyond the constant media type.
 */
package app.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter reading and writing JSON bodies with the LoganSquare mappers of the models.
 * A generic model (HennerNetResponse&lt;T&gt;...) gets the mapper built for its full type; a List
 * or a Map of models is read and written with the mapper of its elements.
 */
public final class LoganSquareConverterFactory extends Converter.Factory {

    /**
     * Every request body built below is sent with this UTF-8 JSON content type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // getRawType strips the type arguments: for List<Refund> it gives List.class, and argument
        // 0, Refund, then picks the mapper.
        Class<?> raw = getRawType(type);
        if (raw == List.class) {
            JsonMapper<?> mapper = mapperFor(getParameterUpperBound(0, (java.lang.reflect.ParameterizedType) type));
            return body -> {
                // The finally closes the response body whether parsing succeeds or throws.
                try {
                    return mapper.parseList(body.byteStream());
                } finally {
                    body.close();
                }
            };
        }
        if (raw == Map.class) {
            // For Map<String, Refund>, index 1 takes the value type, Refund; LoganSquare's
            // parseMap reads the JSON keys as strings.
            JsonMapper<?> mapper = mapperFor(getParameterUpperBound(1, (java.lang.reflect.ParameterizedType) type));
            return body -> {
                try {
                    return mapper.parseMap(body.byteStream());
                } finally {
                    body.close();
                }
            };
        }
        // A plain model class reaches LoganSquare directly, while a parameterized model type goes
        // through parameterizedTypeOf inside mapperFor.
        JsonMapper<?> mapper = mapperFor(type);
        return body -> {
            try {
                return mapper.parse(body.byteStream());
            } finally {
                body.close();
            }
        };
    }

    /**
     * The raw JsonMapper lets serialize take the List or Map without naming its element type; the
     * casts only give each converter the input type Retrofit expects.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Class<?> raw = getRawType(type);
        if (raw == List.class) {
            JsonMapper mapper = mapperFor(getParameterUpperBound(0, (java.lang.reflect.ParameterizedType) type));
            return (Converter<List, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, mapper.serialize(value));
        }
        if (raw == Map.class) {
            JsonMapper mapper = mapperFor(getParameterUpperBound(1, (java.lang.reflect.ParameterizedType) type));
            return (Converter<Map, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, mapper.serialize(value));
        }
        JsonMapper mapper = mapperFor(type);
        return (Converter<Object, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, mapper.serialize(value));
    }

    @SuppressWarnings("unchecked")
    private static JsonMapper<?> mapperFor(Type type) {
        // A Class carries no type arguments, so the lookup by class is enough; any other Type
        // needs a LoganSquare ParameterizedType.
        if (type instanceof Class) {
            return LoganSquare.mapperFor((Class<Object>) type);
        }
        return LoganSquare.mapperFor(parameterizedTypeOf(type));
    }

    /**
     * LoganSquare builds its ParameterizedType from a java.lang.reflect.Type only in its own
     * package (ParameterizedType.ConcreteParameterizedType); that constructor is reached here.
     */
    @SuppressWarnings("unchecked")
    private static ParameterizedType<Object> parameterizedTypeOf(Type type) {
        try {
            // The nested class is reached by its binary name, the outer class name plus
            // "$ConcreteParameterizedType". setAccessible lets the non-public constructor be
            // called.
            Class<?> concrete = Class.forName(ParameterizedType.class.getName() + "$ConcreteParameterizedType");
            Constructor<?> constructor = concrete.getDeclaredConstructor(Type.class);
            constructor.setAccessible(true);
            return (ParameterizedType<Object>) constructor.newInstance(type);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a missing class or constructor, becomes an
            // IllegalStateException naming the type, so the converter lookup fails at once.
            throw new IllegalStateException("No LoganSquare type for " + type, e);
        }
    }
}

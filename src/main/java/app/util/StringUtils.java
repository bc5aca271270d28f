package app.util;

import java.text.Normalizer;

/**
 * String checks shared by the screens. The code also reached these under the names am.a_2,
 * am.StringUtils, util.StringUtils, utils.StringUtils and app.text.StringUtils: they all point here.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null or a zero-length text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * True for null, a zero-length text or one made only of whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /**
     * A label is valid when it holds something other than whitespace.
     */
    public static boolean isValid(CharSequence text) {
        return isNotBlank(text);
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Removes the accents (é -> e), so that search keys match whatever the user typed.
     */
    public static String stripAccents(String text) {
        if (text == null) {
            return null;
        }
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}

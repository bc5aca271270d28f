package converters;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Reads the web services' dates ("2024-03-15", a time part is allowed and dropped) into a
 * LocalDate and writes them back as "yyyy-MM-dd". Empty text reads as null.
 */
public class StringFromDateConverter extends StringBasedTypeConverter<LocalDate> {

    private static final DateTimeFormatter PARSER = ISODateTimeFormat.localDateOptionalTimeParser();
    private static final DateTimeFormatter FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");

    @Override
    public LocalDate getFromString(String string) {
        if (string == null || string.isEmpty()) {
            return null;
        }
        return PARSER.parseLocalDate(string);
    }

    @Override
    public String convertToString(LocalDate object) {
        return object == null ? null : FORMAT.print(object);
    }
}

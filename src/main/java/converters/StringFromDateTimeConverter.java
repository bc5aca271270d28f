package converters;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Reads the web services' date-times ("2020-01-01T00:00:00", or a bare date at midnight) into a
 * LocalDateTime and writes them back in the first form. Empty text reads as null.
 */
public class StringFromDateTimeConverter extends StringBasedTypeConverter<LocalDateTime> {

    private static final DateTimeFormatter PARSER = ISODateTimeFormat.localDateOptionalTimeParser();
    private static final DateTimeFormatter FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

    @Override
    public LocalDateTime getFromString(String string) {
        if (string == null || string.isEmpty()) {
            return null;
        }
        return PARSER.parseLocalDateTime(string);
    }

    @Override
    public String convertToString(LocalDateTime object) {
        return object == null ? null : FORMAT.print(object);
    }
}

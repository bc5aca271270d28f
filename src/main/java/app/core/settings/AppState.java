package app.core.settings;

/**
 * The file types the app sends and opens, with their MIME type, and the lists offered by the file
 * pickers.
 */
public enum AppState {
    PDF("application/pdf"),
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mimeType;

    AppState(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** Every type an attachment may have: PDF and pictures. */
    public static String[] getAcceptedTypes() {
        AppState[] types = values();
        String[] mimeTypes = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            mimeTypes[i] = types[i].mimeType;
        }
        return mimeTypes;
    }

    public static String[] allowedMimeTypes() {
        return getAcceptedTypes();
    }

    /** The types of the file chooser of attachments (all accepted types). */
    public static String[] getAppContext() {
        return getAcceptedTypes();
    }

    /** The types of a picture picker: pictures only. */
    public static String[] getInstance() {
        return new String[]{JPEG.mimeType, PNG.mimeType};
    }
}

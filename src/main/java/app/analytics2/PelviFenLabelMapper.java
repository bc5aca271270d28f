package app.analytics2;

public final class PelviFenLabelMapper {

    /**
     * Codes 1, 2 and 3 each have their own label. Any other value, including 0 and negatives,
     * falls back to PelviFenHS.
     */
    public static String getPelviFenLabel(final int pelviFen) {
        switch (pelviFen) {
            case 1:
                return ScreenLabel.PelviFenCB.getLabel();
            case 2:
                return ScreenLabel.PelviFenItelis.getLabel();
            case 3:
                return ScreenLabel.PelviFenResMed.getLabel();
            default:
                return ScreenLabel.PelviFenHS.getLabel();
        }
    }
}

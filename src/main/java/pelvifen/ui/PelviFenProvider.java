package pelvifen.ui;

import app.resources.R;

/**
 * The partner tiles of the care network page: each partner network's color, title and logo. The
 * tile's target (see PelviFenPartnersAdapter) is chosen by the adapter that adds it.
 */
public enum PelviFenProvider {
    Kalixia(R.color.pelvi_fen_provider_kalixia, R.string.pelvi_fen_provider_kalixia, R.drawable.pelvi_fen_logo5),
    SanteClaire(R.color.pelvi_fen_provider_santeclair, R.string.pelvi_fen_provider_santeclair, R.drawable.pelvi_fen_logo4),
    CarteBlanche(R.color.pelvi_fen_provider_carte_blanche, R.string.pelvi_fen_provider_carte_blanche, R.drawable.pelvi_fen_logo1),
    Itelis(R.color.pelvi_fen_provider_itelis, R.string.pelvi_fen_provider_itelis, R.drawable.pelvi_fen_logo2),
    Other(R.color.pelvi_fen_provider_other, R.string.pelvi_fen_provider_other, R.drawable.ic_menu_pelvi_fen);

    private final int colorRes;
    private final int titleRes;
    private final int drawableRes;

    PelviFenProvider(int colorRes, int titleRes, int drawableRes) {
        this.colorRes = colorRes;
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}

package app.model.items;

/**
 * A demand offered in the demand lists: its title, its form asset (or document address) and the
 * title resource id that identifies the demand type.
 */
public class DemandItem extends ActionItem {

    public DemandItem(String title, String formFile, int titleResId) {
        super(title, formFile, titleResId);
    }
}

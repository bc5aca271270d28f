package app.model.items;

import items.ListItem;

/**
 * A row of an action list: its label, the address it opens (a form asset name or an https
 * document; null when nothing is available) and its type, the string resource id of the action's
 * title.
 */
public class ActionItem implements ListItem {

    private final String label;
    private final String url;
    private final int type;

    public ActionItem(String label, String url, int type) {
        this.label = label;
        this.url = url;
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    /**
     * Rows sort by label; a row compared with anything else than an action stays in place.
     */
    @Override
    public int compareTo(Object other) {
        if (other instanceof ActionItem && label != null && ((ActionItem) other).label != null) {
            return label.compareTo(((ActionItem) other).label);
        }
        return 0;
    }
}

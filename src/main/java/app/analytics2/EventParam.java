/*
 * Pairs each analytics field name with its slot in the array read by AnalyticsTracker.logEvent,
 * which reads only the Category, Action and Label slots.
 */
package app.analytics2;

public enum EventParam {

    ScreenName("screenName", -1),
    Category("eventCategory", 0),
    Action("eventAction", 1),
    Label("eventLabel", 2),
    AppLanguage("appLanguage", 3),
    AppVersion("appVersion", 4);

    private final String name;
    private final int index;

    EventParam(final String name, final int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}

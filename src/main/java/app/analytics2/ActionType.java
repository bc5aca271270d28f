package app.analytics2;

/**
 * Each constant carries the French action label that analytics reports. getLabel returns it
 * unchanged.
 */
public enum ActionType {
    Click("Clic"), Call("Appeler"), Go("Aller"), Validate("Validation"),
    ValidateSuccess("Validation succes"), ValidateFail("Validation echec"),
    Edit("Modification"), Message("MessageAppli"), Display("Afficher"),
    Download("Telecharger"), Send("Envoi"), Activate("Activation"),
    Disable("Desactivation"), Create("Creation"), Add("Ajout"), Delete("Supression"),
    FieldsError("Erreur sur Champs");

    private final String label;

    ActionType(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** The label, under the name some callers read. */
    public String getValue() {
        return label;
    }

    /** The label, under the name some callers read. */
    public String getActionName() {
        return label;
    }
}

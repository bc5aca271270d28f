package obradex.model

/**
 * One beneficiary row of the selector: the name shown, whether it can be checked and whether it
 * is checked.
 */
data class ObradexBeneficiaryCheckViewModel(
    val name: String,
    val isEnabled: Boolean,
    val isSelected: Boolean
) {
    /** The text of the row, the beneficiary's name. */
    val label: String get() = name

    val checked: Boolean get() = isSelected

    val enabled: Boolean get() = isEnabled
}

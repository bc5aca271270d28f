package app.model.transmission

/**
 * How a beneficiary's claims reach the insurer, from his teletransmission state
 * ("codeEtatTeletransmission"): ENABLED "A" sent automatically by the public health system,
 * PENDING "E" activation requested, DISABLED "I" not activated, MAIL_ONLY "C" claims by post only.
 */
enum class DeliveryMode(val code: String) {
    ENABLED("A"),
    PENDING("E"),
    DISABLED("I"),
    MAIL_ONLY("C");

    companion object {
        /** The mode of a state code, null when the code is missing or unknown. */
        @JvmStatic
        fun valueOfCode(code: String?): DeliveryMode? = values().firstOrNull { it.code == code?.trim() }

        /** The mode of a state code, DISABLED when the code is missing or unknown. */
        @JvmStatic
        fun fromCode(code: String?): DeliveryMode = valueOfCode(code) ?: DISABLED
    }
}

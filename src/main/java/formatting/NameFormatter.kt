package formatting

/**
 * Member names as shown in lists: first name then last name, one space between, a missing part
 * left out.
 */
object NameFormatter {

    @JvmStatic
    fun format(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName?.trim(), lastName?.trim()).filter { it.isNotEmpty() }.joinToString(" ")

    /** A name already joined, only trimmed. */
    @JvmStatic
    fun format(name: String?): String = name?.trim().orEmpty()

    @JvmStatic
    fun formatFullName(firstName: String?, lastName: String?): String = format(firstName, lastName)

    @JvmStatic
    fun formatFirstNameAndLastName(firstName: String?, lastName: String?): String = format(firstName, lastName)
}

fun formatName(firstName: String?, lastName: String?): String = NameFormatter.format(firstName, lastName)

package viewmodel

/**
 * One row of an attachment list: the attachment id, the name the user gives it and its dotted
 * extension (".pdf"). errorRes is a string resource shown on the name field when set. groupId and
 * uri are filled by the e-claim forms, which list attachments per invoice.
 */
data class AttachmentViewModel(
    val id: Long = 0L,
    var name: String = "",
    val extension: String = "",
    var isOpened: Boolean = false,
    val errorRes: Int? = null,
    val groupId: Int = 0,
    val uri: String = ""
) {
    /** The error string resource, as the attachment row reads it. */
    val error: Int?
        get() = errorRes
}

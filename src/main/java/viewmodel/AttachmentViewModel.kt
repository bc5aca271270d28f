package viewmodel

/**
 * One attached file as the attachment lists show it: its id in the attachment store, its name
 * (editable), its extension, whether its row is opened and the error to show under its name.
 */
data class AttachmentViewModel(
    val id: Long,
    var name: String,
    val extension: String,
    var isOpened: Boolean = false,
    val errorRes: Int? = null,
) {
    val error: Int?
        get() = errorRes
}

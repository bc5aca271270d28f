package attachment

import com.selvivan.henner.core.models.messaging.Attachment

/**
 * Holds attachments grouped by id
 */
class AttachmentStore {

    private val attachmentsByGroup = HashMap<Int, MutableList<Attachment>>()

    /**
     * True when the group already holds an attachment with this id.
     */
    private fun hasAttachmentWithId(id: Int, attachmentId: Long): Boolean {
        return getGroup(id).any { it.id == attachmentId }
    }

    fun add(id: Int, attachment: Attachment) {
        // getGroup returns a detached empty list for unknown ids, so the group must be stored
        // before adding to it.
        if (!attachmentsByGroup.containsKey(id)) {
            attachmentsByGroup[id] = mutableListOf()
        }
        if (hasAttachmentWithId(id, attachment.id)) {
            removeById(
                id,
                attachment.id
            ) // An attachment with the same id exists -> then clean previous
        }
        getGroup(id).add(attachment)
    }

    fun clearGroup(id: Int) {
        getGroup(id).clear()
        attachmentsByGroup.remove(id)
    }

    /**
     * Sums sizes in one group, 0 for an unknown group; sizes 100 and 250 give 350.
     */
    fun totalSize(id: Int): Int {
        var total = 0
        if (attachmentsByGroup.containsKey(id)) {
            getGroup(id).forEach {
                total += it.size
            }
        }
        return total
    }

    /**
     * Removes an attachment from the store by its id
     */
    fun removeById(id: Int, attachmentId: Long) {
        // filter copies the matches first, so removal doesn't change the list being iterated.
        getGroup(id).filter { it.id == attachmentId }.forEach {
            attachmentsByGroup[id]?.remove(it)
        }
    }

    /**
     * Removes all attachments
     */
    fun clearAll() {
        attachmentsByGroup.clear()
    }

    /**
     * Gets the list of attachments matching a specific group id, or a new empty list
     * @param groupId id of the group
     */
    fun getGroup(groupId: Int): MutableList<Attachment> {
        return attachmentsByGroup[groupId] ?: mutableListOf()
    }
}

/*
 * Pairs a stored download entity with mutable selection and edit-mode flags.
 */
package club.zendezo

import com.brarotia.core.db.DownloadTaskEntity

data class EditDownloadTaskBean(val entity: DownloadTaskEntity, var isSelected: Boolean, var isEditMode: Boolean)

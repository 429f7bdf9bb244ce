/*
 * Immutable value holding a service's id, icon, description and desc_abbr.
 */
package membership

data class ServiceDescItemBean(
    val id: Int,
    val icon: String,
    val desc: String,
    val desc_abbr: String
)

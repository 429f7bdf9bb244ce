/*
 * Supplies ViewModel instances to ViewModelProvider from a map of class to Provider, and falls
 * back to a subclass entry when the requested class is not itself a key.
 */
package app.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory constructor(
    private val providers: @JvmSuppressWildcards Map<Class<out ViewModel>,
            Provider<ViewModel>>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // For example, if a base class is requested and only a subclass key is present, that
        // subclass's provider is used; when several keys match, the map's iteration order decides.
        val creator = providers.getOrElse(modelClass) {
            providers.entries.firstOrNull {
                modelClass.isAssignableFrom(it.key)
            }?.value
        }
        if (creator != null) {
            try {
                return creator.get() as T
            } catch (ex: Exception) {
                throw RuntimeException(ex)
            }
        }
        throw IllegalArgumentException("unknown model class $modelClass")
    }
}

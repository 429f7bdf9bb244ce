/*
 * Loads the module descriptors for a context and later unloads them.
 */
package app.module;

import android.content.Context;

import java.util.List;

public interface ModuleProvider {

    List<ModuleDescriptor> loadModules(Context context);

    void unloadModules(Context context);

}

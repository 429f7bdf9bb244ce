/*
 * Describes a module through two class references and visible and enabled flags, which are exposed
 * only through getters.
 */
package app.module;

public class ModuleDescriptor {

    private boolean visible;
    private boolean enabled;

    private Class<?> primaryClass;
    private Class<?> secondaryClass;

    public Class<?> getPrimaryClass() {
        return this.primaryClass;
    }

    public Class<?> getSecondaryClass() {
        return this.secondaryClass;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

}

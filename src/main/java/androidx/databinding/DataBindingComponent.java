package androidx.databinding;

/**
 * Written by the data-binding compiler for the app: the binding adapters it uses are all static
 * (com.brarotia.club.utils.BindingAdapters), so it asks for no adapter instance.
 */
public interface DataBindingComponent {
}

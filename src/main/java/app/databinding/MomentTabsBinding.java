/*
 * Holds the moment tabs screen's views for TabPagerBinding without binding any data. The layout
 * has no variables, so invalidateAll sets the dirty flag and executeBindings clears it without
 * updating any view. The constructor maps five slots and passes the tab indicator, the pager and
 * two floating action buttons to the superclass. It keeps the root CoordinatorLayout itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarotia.club.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MomentTabsBinding extends TabPagerBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each number is the view's slot in the bindings array; slot 0 is the root.
        viewIds.put(R.id.moment_magic_tab, 1);
        viewIds.put(R.id.moment_pager, 2);
        viewIds.put(R.id.add_moment_post, 3);
        viewIds.put(R.id.start_live_push, 4);
    }
    @NonNull private final CoordinatorLayout rootLayout;

    private long dirtyFlags = -1L;

    public MomentTabsBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private MomentTabsBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order: slot 3 comes
        // first, then 1, 2 and 4.
        super(
                bindingComponent,
                root,
                0,
                (FloatingActionButton) bindings[3],
                (MagicIndicator) bindings[1],
                (ViewPager2) bindings[2],
                (FloatingActionButton) bindings[4]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; it stays set until the pending pass clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

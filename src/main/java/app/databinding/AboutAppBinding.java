/*
 * Binds the about-screen layout, which has no variables or expressions. The public constructor has
 * mapBindings walk the root view into a 15-slot array. The private constructor hands slots 1 to 14
 * to the base class and keeps slot 0 as the root. invalidateAll sets the pending flag and asks for
 * a rebind, and executeBindings only resets that flag to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class AboutAppBinding extends AboutAppBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private long pendingFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // view id -> index in the bindings array
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(androidx.media.R.id.title, 2);
        viewIdMap.put(R.id.about_icon, 3);
        viewIdMap.put(R.id.about_app_version, 4);
        viewIdMap.put(R.id.waclub_rate, 5);
        viewIdMap.put(R.id.space_line_0, 6);
        viewIdMap.put(R.id.waclub_convention, 7);
        viewIdMap.put(R.id.space_line_1, 8);
        viewIdMap.put(R.id.user_argument, 9);
        viewIdMap.put(R.id.space_line_2, 10);
        viewIdMap.put(R.id.privacy_argument, 11);
        viewIdMap.put(R.id.question_feedback, 12);
        viewIdMap.put(R.id.developer_mail, 13);
        viewIdMap.put(R.id.customer_service_mail, 14);
    }

    public AboutAppBinding(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // 15 is the slot count: the root plus the 14 ids registered in viewIdMap. Adding a view id
        // here means raising this number as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind.
            pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    private AboutAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // The third argument 0 is the number of observable fields this binding watches. Each cast
        // must match the actual view class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[12]
                , (View) bindings[6]
                , (View) bindings[8]
                , (View) bindings[10]
                , (TextView) bindings[2]
                , (Toolbar) bindings[1]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root; setRootTag then stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

/*
 * Maps a membership home screen into the fields of its base binding. The screen has many views,
 * among them a refresh layout, a membership card with points and level details, a chart of eight
 * levels and a loading view. The constructor locates every view by id and schedules one binding
 * pass, but executeBindings evaluates no expressions and only clears the dirty flags. The views'
 * content is therefore set by code that uses the exposed fields. setViewModel and setVariable only
 * store the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class HomeVipBinding extends HomeVipBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;



    public HomeVipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-three slots: 0 is the root, and 1 to 32 are all located by the ids in the static
        // block; none comes from a binding expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33,
                sIncludes, sViewsWithIds));
    }
    private HomeVipBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so the indices
        // jump; each cast must match the type of the view carrying that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.hjq.shape.view.ShapeTextView) bindings[11]
                , (com.hjq.shape.layout.ShapeFrameLayout) bindings[14]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (com.hjq.shape.layout.ShapeLinearLayout) bindings[12]
                , (com.hjq.shape.view.ShapeView) bindings[17]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.TextView) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (com.brarotia.club.view.LoadingView) bindings[32]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[19]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
        // Slot 0 is not passed to the base constructor, so the root is kept in a private field
        // here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        sIncludes = null;
        // The slot numbers assigned here are what the constructor's casts index into; each id
        // fills exactly one of slots 1 to 32.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.actorsRev, 2);
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.membership_card_img, 4);
        sViewsWithIds.put(R.id.membership_card_star, 5);
        sViewsWithIds.put(R.id.item_club_card_date, 6);
        sViewsWithIds.put(R.id.item_club_card_user_name, 7);
        sViewsWithIds.put(R.id.item_club_card_user_level, 8);
        sViewsWithIds.put(R.id.item_club_card_number, 9);
        sViewsWithIds.put(R.id.item_club_card_un_subscribed, 10);
        sViewsWithIds.put(R.id.card_btn, 11);
        sViewsWithIds.put(R.id.card_point_num_box, 12);
        sViewsWithIds.put(R.id.card_point_num, 13);
        sViewsWithIds.put(R.id.card_flip_btn, 14);
        sViewsWithIds.put(R.id.card_point_rate_box, 15);
        sViewsWithIds.put(R.id.card_level_next, 16);
        sViewsWithIds.put(R.id.card_point_rate, 17);
        sViewsWithIds.put(R.id.card_level_current, 18);
        sViewsWithIds.put(R.id.privileges, 19);
        sViewsWithIds.put(R.id.checkin_btn, 20);
        sViewsWithIds.put(R.id.materials, 21);
        sViewsWithIds.put(R.id.charts, 22);
        sViewsWithIds.put(R.id.chart_title, 23);
        sViewsWithIds.put(R.id.chart_level_1, 24);
        sViewsWithIds.put(R.id.chart_level_2, 25);
        sViewsWithIds.put(R.id.chart_level_3, 26);
        sViewsWithIds.put(R.id.chart_level_4, 27);
        sViewsWithIds.put(R.id.chart_level_5, 28);
        sViewsWithIds.put(R.id.chart_level_6, 29);
        sViewsWithIds.put(R.id.chart_level_7, 30);
        sViewsWithIds.put(R.id.chart_level_8, 31);
        sViewsWithIds.put(R.id.loading_view, 32);
    }

    /**
     * Starts at -1 so hasPendingBindings stays true until the first pass resets it.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this class sets.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so no change notification can dirty this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.home.viewmodel.HomeVipViewModel ViewModel) {
        // Only the reference is stored: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole pass, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 36 is cast to the view model type, so a value of another type throws
        // ClassCastException; any other id returns false.
        if (36 == variableId) {
            setViewModel((com.brarotia.club.module.home.viewmodel.HomeVipViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}

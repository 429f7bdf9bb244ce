/*
 * Binds a layout with a toolbar, scroll view, banner, list and many text and image views, and it
 * has no variables or observed data. The constructor lets mapBindings fill the slots and hands all
 * but the root to the superclass fields in that class's order. It keeps the root in rootLayout and
 * marks the binding dirty. executeBindings then only clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarotia.club.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class MembershipCardBinding extends MembershipCardBindingBase {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot the constructor reads back, so editing an entry means editing
        // the matching cast below.
        sViewsWithIds.put(R.id.toolbar, 1);
        // This title id comes from the media library's R class, not the app's.
        sViewsWithIds.put(androidx.media.R.id.title, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.membership_card_img_box, 4);
        sViewsWithIds.put(R.id.membership_card_img, 5);
        sViewsWithIds.put(R.id.membership_card_star, 6);
        sViewsWithIds.put(R.id.item_club_card_date, 7);
        sViewsWithIds.put(R.id.item_club_card_user_name, 8);
        sViewsWithIds.put(R.id.item_club_card_number, 9);
        sViewsWithIds.put(R.id.item_club_card_un_subscribed, 10);
        sViewsWithIds.put(R.id.card_btn, 11);
        sViewsWithIds.put(R.id.desc_banner, 12);
        sViewsWithIds.put(R.id.desc_banner_indicator, 13);
        sViewsWithIds.put(R.id.membership_service_block, 14);
        sViewsWithIds.put(R.id.choose_membership_service_title, 15);
        sViewsWithIds.put(R.id.recharge_block, 16);
        sViewsWithIds.put(R.id.clap_value, 17);
        sViewsWithIds.put(R.id.echo_value, 18);
        sViewsWithIds.put(R.id.choose_membership_service_rcy, 19);
        sViewsWithIds.put(R.id.good_hint, 20);
        sViewsWithIds.put(R.id.active_membership_layout, 21);
        sViewsWithIds.put(R.id.active_membership_btn, 22);
        sViewsWithIds.put(R.id.active_membership_btn2, 23);
        sViewsWithIds.put(R.id.membership_argument, 24);
        // Slots 1 to 26 come from this map. The root at slot 0 is found by its binding tag.
        sViewsWithIds.put(R.id.loading_view, 25);
        sViewsWithIds.put(R.id.additional_desc, 26);
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MembershipCardBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Size 27 covers slot 0 plus the 26 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private MembershipCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Arguments follow the superclass field order, not slot
        // order: the first argument is slot 22 and the Toolbar at slot 1 comes second to last.
        // Moving one argument shifts later views into the wrong fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (RecyclerView) bindings[19]
            , (ImageView) bindings[15]
            , (TextView) bindings[17]
            , (Banner) bindings[12]
            , (CircleIndicator) bindings[13]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (com.brarotia.club.view.LoadingView) bindings[25]
            , (TextView) bindings[24]
            , (ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[26]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root view.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it makes hasPendingBindings return true until
                // the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id and stores nothing, so no value a caller passes reaches
            // the views.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed-field count passed above is 0, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the bit is the whole rebind and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}

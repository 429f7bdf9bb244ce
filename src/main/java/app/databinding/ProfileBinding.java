/*
 * Collects the 31 views of a profile screen for ProfileBaseBinding and accepts a ProfileViewModel.
 * mapBindings fills slot 0 with the root and slots 1 to 30 through viewIds. The private
 * constructor then passes every slot to the superclass in that class's parameter order. Variable
 * id 36 stores the view model in mViewModel, and any other id is rejected. Setting the model
 * neither marks a dirty bit nor requests a rebind, and executeBindings only clears the flags, so
 * the views are not filled from the model here. Widget behaviour, such as clicks or paging, is
 * left to the superclass and its callers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarotia.club.R;

public class ProfileBinding extends ProfileBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // Ids map to distinct slots 1 through 30; together with root slot 0 this gives the 31
        // passed to mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.profile_menu_list, 1);
        viewIds.put(R.id.user_info, 2);
        viewIds.put(R.id.btns, 3);
        viewIds.put(R.id.top_service_btn, 4);
        viewIds.put(R.id.top_qrcode_btn, 5);
        viewIds.put(R.id.top_setting_btn, 6);
        viewIds.put(R.id.block_clap, 7);
        viewIds.put(R.id.avatar, 8);
        viewIds.put(R.id.level, 9);
        viewIds.put(R.id.nickname, 10);
        viewIds.put(R.id.user_id, 11);
        viewIds.put(R.id.options, 12);
        viewIds.put(R.id.following_count_box, 13);
        viewIds.put(R.id.following_count_text, 14);
        viewIds.put(R.id.followers_count_box, 15);
        viewIds.put(R.id.followers_count_text, 16);
        viewIds.put(R.id.like_count_text, 17);
        viewIds.put(R.id.menu_collect, 18);
        viewIds.put(R.id.clap_btn, 19);
        viewIds.put(R.id.collect_btn, 20);
        viewIds.put(R.id.download_btn, 21);
        viewIds.put(R.id.menu_order, 22);
        viewIds.put(R.id.order_btn_waitpay, 23);
        viewIds.put(R.id.order_btn_waitdelivery, 24);
        viewIds.put(R.id.order_btn_waitreceive, 25);
        viewIds.put(R.id.order_btn_refund, 26);
        viewIds.put(R.id.order_btn_all, 27);
        viewIds.put(R.id.social_tab_post, 28);
        viewIds.put(R.id.social_tab_like, 29);
        viewIds.put(R.id.social_user_view_pager, 30);
    }

    private long dirtyFlags = -1L;

    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If viewIds and this count disagree, mapBindings would write outside the array or leave
        // slots null, so both must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, includedLayouts, viewIds));
    }
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, and each slot from 0 to 30 is used
        // exactly once. For example, the AvatarView from slot 8 comes first, the root refresh
        // layout from slot 0 is twenty-third, and the ConstraintLayout from slot 2 is last.
        super(bindingComponent, root, 0
            , (com.brarotia.club.view.AvatarView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (androidx.viewpager2.widget.ViewPager2) bindings[30]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // rootLayout is a superclass field filled by the super call, so its layout tag can only be
        // cleared after that call.
        this.rootLayout.setTag(null);
        // Lets the binding be found again from the root view.
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, replacing the initial -1.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the binding variable id of the view model
        if (36 == variableId) {
            // An object of another type under id 36 fails this cast with ClassCastException; other
            // ids leave variableSet false.
            setViewModel((com.brarotia.club.module.home.viewmodel.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarotia.club.module.home.viewmodel.ProfileViewModel ViewModel) {
        // Only stores the reference; without a dirty bit or requestRebind, no pass is scheduled by
        // this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit, which is all a rebind does for this layout.
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Exposes the divider, title, report list and toolbar of a report screen, plus a bindable
 * ReportViewModel. Subclasses implement setViewModel, and getViewModel returns the last stored
 * model or null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarotia.club.module.report.viewmodel.ReportViewModel;

/**
 * 举报页面
 */
public abstract class ReportBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView reportList;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Only subclasses assign it, through setViewModel.
     */
    @Bindable
    protected ReportViewModel viewModel;

    /**
     * divider is typed as a plain View, so any view type can be passed for it.
     */
    protected ReportBinding(Object bindingComponent, View root, int localFieldCount, View divider, TextView titleText,
                            RecyclerView reportList, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.reportList = reportList;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ReportViewModel viewModel);

    @Nullable
    public ReportViewModel getViewModel() {
        return viewModel;
    }
}

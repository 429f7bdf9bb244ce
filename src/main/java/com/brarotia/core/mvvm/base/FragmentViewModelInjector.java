/*
 * Stores the given ViewModel factory in the fragment's viewModelFactory field, with no null check
 * and no copy.
 */
package com.brarotia.core.mvvm.base;

import androidx.lifecycle.ViewModelProvider;

public final class FragmentViewModelInjector {
    public static void inject(BaseFragment baseFragment, ViewModelProvider.Factory defaultViewModelProviderFactory) {
        baseFragment.viewModelFactory = defaultViewModelProviderFactory;
    }
}

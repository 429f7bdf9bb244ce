/*
 * Writes the given ViewModel factory into the activity's viewModelFactory field, replacing any
 * earlier value without a null check.
 */
package com.brarotia.core.mvvm.base;

import androidx.lifecycle.ViewModelProvider;

/**
 * 仅仅只是生成代码规范的注入类
 */
public final class ActivityViewModelInjector {
    public static void inject(BaseActivity baseActivity, ViewModelProvider.Factory defaultViewModelProviderFactory) {
        baseActivity.viewModelFactory = defaultViewModelProviderFactory;
    }
}

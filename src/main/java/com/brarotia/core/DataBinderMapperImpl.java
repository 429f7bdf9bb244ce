/*
 * Data binding mapper for a module with no binding layouts of its own. Its layout and tag tables
 * are empty, so both getDataBinder methods return null and getLayoutId returns 0. Real lookups
 * come from the base adapters mapper that collectDependencies returns. The only BR id it knows is
 * 0, named "_all".
 */
package com.brarotia.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns its default of 0 for every layout id.
   */
  private static final SparseIntArray viewTagIds;

  static {
    viewTagIds = new SparseIntArray(0);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The data binding framework also consults the mapper listed here when this one has no match.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int tagId = viewTagIds.get(layoutId);
    // Never true while viewTagIds is empty, so the tag check does not run.
    if (tagId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int tagId = viewTagIds.get(layoutId);
    if (tagId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0.
    return BrIdHolder.BR_IDS.get(localId);
  }

  /**
   * Holder class, so the map is built only on the first getLayoutId call with a non-null tag.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> LAYOUT_IDS;
    static {
      LAYOUT_IDS = new HashMap<String, Integer>(0);
    }
  }
  private static class BrIdHolder {
    static final SparseArray<String> BR_IDS;
    static {
      BR_IDS = new SparseArray<String>(1);
      BR_IDS.put(0, "_all");
    }
  }
}

/*
 * Maps this module's two form layouts to their binding classes and back again. getDataBinder turns
 * a resource layout id into a small local code through LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag against the expected string and constructs the matching binding. getLayoutId goes the
 * other way, from a tag string to a resource id, through InnerLayoutIdLookup. collectDependencies
 * lists the mappers of the other libraries and modules whose layouts share this lookup, and
 * convertBrIdToString turns BR ids back into property names.
 */
package com.kh.create;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kh.create.databinding.FragmentHouseSaleBindingImpl;
import com.kh.create.databinding.FragmentHouseBuyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
   * one of this module's layouts".
   */
  private static final int LAYOUT_FRAGMENTHOUSEBUY = 1;

  private static final int LAYOUT_FRAGMENTHOUSESALE = 2;

  private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    LAYOUT_ID_LOOKUP.put(R.layout.fragment_house_buy, LAYOUT_FRAGMENTHOUSEBUY);
    LAYOUT_ID_LOOKUP.put(R.layout.fragment_house_sale, LAYOUT_FRAGMENTHOUSESALE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cc.taylorzhang.singleclick.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.kh.bdmap.DataBinderMapperImpl());
    result.add(new com.kh.common.DataBinderMapperImpl());
    result.add(new com.kh.common_ui.DataBinderMapperImpl());
    result.add(new com.kh.service.DataBinderMapperImpl());
    result.add(new com.zaaach.citypicker.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_house_sale gives 2, and any layout id not put in the static block
    // gives 0, which skips the switch and ends in null.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOUSEBUY: {
          // A view inflated for this layout id whose tag differs is rejected with
          // IllegalArgumentException instead of being bound.
          if ("layout/fragment_house_buy_0".equals(tag)) {
            return new FragmentHouseBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_house_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOUSESALE: {
          if ("layout/fragment_house_sale_0".equals(tag)) {
            return new FragmentHouseSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_house_sale is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper does not handle the layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // For a known layout this overload only checks that the first view has a tag. It returns null
    // in every path, so neither layout here is bound from an array of root views.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 or 1, as SparseArray.get does for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_house_buy_0", R.layout.fragment_house_buy);
      sKeys.put("layout/fragment_house_sale_0", R.layout.fragment_house_sale);
    }
  }
}

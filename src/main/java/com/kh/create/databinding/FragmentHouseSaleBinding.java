/*
 * Base type for the house-sale form layout. It keeps final references to the sale button and nine
 * FormItemView fields, stores the current HouseCreateViewModel in the @Bindable mViewModel, and
 * offers inflate and bind factories. Every factory passes R.layout.fragment_house_sale to
 * ViewDataBinding. The lookup in DataBinderMapperImpl then builds a FragmentHouseSaleBindingImpl
 * once the root tag matches layout/fragment_house_sale_0. Concrete subclasses supply setViewModel.
 */
package com.kh.create.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kh.common_ui.formview.FormItemView;
import com.kh.create.R;
import com.kh.create.vm.HouseCreateViewModel;

public abstract class FragmentHouseSaleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHouseSale;

  @NonNull
  public final FormItemView sivHouseSaleArea;

  @NonNull
  public final FormItemView sivHouseSaleCity;

  @NonNull
  public final FormItemView sivHouseSaleContact;

  @NonNull
  public final FormItemView sivHouseSaleContactName;

  @NonNull
  public final FormItemView sivHouseSaleDoor;

  @NonNull
  public final FormItemView sivHouseSaleLabel;

  @NonNull
  public final FormItemView sivHouseSaleName;

  @NonNull
  public final FormItemView sivHouseSalePrice;

  @NonNull
  public final FormItemView sivHouseSaleType;

  @Bindable
  protected HouseCreateViewModel mViewModel;

  /**
   * Views arrive in the order this constructor declares them. A subclass must pass them
   * positionally, so adding a view means changing both this signature and the subclass call.
   */
  protected FragmentHouseSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHouseSale, FormItemView sivHouseSaleArea, FormItemView sivHouseSaleCity,
      FormItemView sivHouseSaleContact, FormItemView sivHouseSaleContactName,
      FormItemView sivHouseSaleDoor, FormItemView sivHouseSaleLabel, FormItemView sivHouseSaleName,
      FormItemView sivHouseSalePrice, FormItemView sivHouseSaleType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHouseSale = btnHouseSale;
    this.sivHouseSaleArea = sivHouseSaleArea;
    this.sivHouseSaleCity = sivHouseSaleCity;
    this.sivHouseSaleContact = sivHouseSaleContact;
    this.sivHouseSaleContactName = sivHouseSaleContactName;
    this.sivHouseSaleDoor = sivHouseSaleDoor;
    this.sivHouseSaleLabel = sivHouseSaleLabel;
    this.sivHouseSaleName = sivHouseSaleName;
    this.sivHouseSalePrice = sivHouseSalePrice;
    this.sivHouseSaleType = sivHouseSaleType;
  }

  public abstract void setViewModel(@Nullable HouseCreateViewModel viewModel);

  /**
   * Returns null until setViewModel has stored a model in mViewModel.
   */
  @Nullable
  public HouseCreateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. As with LayoutInflater, root only supplies layout
   * parameters unless attachToRoot is true.
   */
  @NonNull
  public static FragmentHouseSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHouseSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentHouseSaleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_house_sale, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the caller places the returned root.
   */
  @NonNull
  public static FragmentHouseSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHouseSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentHouseSaleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_house_sale, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view. Its tag must be layout/fragment_house_sale_0, or
   * DataBinderMapperImpl throws; a view with no tag fails with a RuntimeException.
   */
  public static FragmentHouseSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHouseSaleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentHouseSaleBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_house_sale);
  }
}

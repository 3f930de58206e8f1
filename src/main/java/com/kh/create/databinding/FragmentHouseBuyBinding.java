/*
 * Base type for the house-buy form layout. It holds a final reference to every view the code works
 * with and the current HouseCreateViewModel, and offers static inflate and bind factories. Each
 * factory passes R.layout.fragment_house_buy to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. That reaches DataBinderMapperImpl.getDataBinder, which returns a
 * FragmentHouseBuyBindingImpl when the root tag is layout/fragment_house_buy_0. getViewModel only
 * returns what the subclass's setViewModel stored in mViewModel.
 */
package com.kh.create.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kh.common_ui.formview.FormItemView;
import com.kh.create.R;
import com.kh.create.vm.HouseCreateViewModel;

public abstract class FragmentHouseBuyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHouseBuy;

  /**
   * The four EditText fields show the area and price bounds of the house selection, and
   * FragmentHouseBuyBindingImpl writes user edits back to it through its inverse listeners.
   */
  @NonNull
  public final EditText etFormAreaMax;

  @NonNull
  public final EditText etFormAreaMin;

  @NonNull
  public final EditText etFormPriceMax;

  @NonNull
  public final EditText etFormPriceMin;

  @NonNull
  public final NestedScrollView layoutRoot;

  /**
   * The FormItemView fields for city, contact, contact name and district follow the house
   * selection, while sivHouseBuyLabel follows the view model's keyword instead.
   */
  @NonNull
  public final FormItemView sivHouseBuyCity;

  @NonNull
  public final FormItemView sivHouseBuyContact;

  @NonNull
  public final FormItemView sivHouseBuyContactName;

  @NonNull
  public final FormItemView sivHouseBuyDistrict;

  @NonNull
  public final FormItemView sivHouseBuyLabel;

  /**
   * The TextViews and the button are only exposed here; no binding expression in
   * FragmentHouseBuyBindingImpl sets them.
   */
  @NonNull
  public final TextView tvFormLeft;

  @NonNull
  public final TextView tvFormLeftPrice;

  @NonNull
  public final TextView tvFormUnit;

  @NonNull
  public final TextView tvFormUnitPrice;

  @NonNull
  public final TextView tvHouseBuyCenterNeed;

  @NonNull
  public final TextView tvHouseBuyCenterPrice;

  @Bindable
  protected HouseCreateViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * FragmentHouseBuyBindingImpl passes 2. The views arrive positionally, so adding a view means
   * changing both this signature and the subclass call.
   */
  protected FragmentHouseBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHouseBuy, EditText etFormAreaMax, EditText etFormAreaMin, EditText etFormPriceMax,
      EditText etFormPriceMin, NestedScrollView layoutRoot, FormItemView sivHouseBuyCity,
      FormItemView sivHouseBuyContact, FormItemView sivHouseBuyContactName,
      FormItemView sivHouseBuyDistrict, FormItemView sivHouseBuyLabel, TextView tvFormLeft,
      TextView tvFormLeftPrice, TextView tvFormUnit, TextView tvFormUnitPrice,
      TextView tvHouseBuyCenterNeed, TextView tvHouseBuyCenterPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHouseBuy = btnHouseBuy;
    this.etFormAreaMax = etFormAreaMax;
    this.etFormAreaMin = etFormAreaMin;
    this.etFormPriceMax = etFormPriceMax;
    this.etFormPriceMin = etFormPriceMin;
    this.layoutRoot = layoutRoot;
    this.sivHouseBuyCity = sivHouseBuyCity;
    this.sivHouseBuyContact = sivHouseBuyContact;
    this.sivHouseBuyContactName = sivHouseBuyContactName;
    this.sivHouseBuyDistrict = sivHouseBuyDistrict;
    this.sivHouseBuyLabel = sivHouseBuyLabel;
    this.tvFormLeft = tvFormLeft;
    this.tvFormLeftPrice = tvFormLeftPrice;
    this.tvFormUnit = tvFormUnit;
    this.tvFormUnitPrice = tvFormUnitPrice;
    this.tvHouseBuyCenterNeed = tvHouseBuyCenterNeed;
    this.tvHouseBuyCenterPrice = tvHouseBuyCenterPrice;
  }

  public abstract void setViewModel(@Nullable HouseCreateViewModel viewModel);

  @Nullable
  public HouseCreateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component. As with LayoutInflater, root only supplies layout
   * parameters unless attachToRoot is true.
   */
  @NonNull
  public static FragmentHouseBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but the caller chooses the binding component; null is allowed.
   */
  @Deprecated
  @NonNull
  public static FragmentHouseBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentHouseBuyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_house_buy, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static FragmentHouseBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHouseBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentHouseBuyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_house_buy, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view. The view must carry the tag layout/fragment_house_buy_0, or
   * DataBinderMapperImpl throws.
   */
  public static FragmentHouseBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHouseBuyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentHouseBuyBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_house_buy);
  }
}

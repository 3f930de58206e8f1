/*
 * Concrete binding that keeps the house-buy form and a HouseCreateViewModel in step in both
 * directions. Calls to setViewModel, and changes of the keyword and houseSelection LiveData
 * observed in slots 0 and 1, set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the bits, reads only the values those bits cover, and pushes them into the
 * views. In the other direction, the inverse listeners installed on the first full pass copy each
 * edited field back into the current HouseBean or the keyword. The constructor assigns every view
 * before invalidateAll starts that first pass.
 */
package com.kh.create.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kh.common.support.SingleLiveData;
import com.kh.common_ui.formview.FormItemView;
import com.kh.create.BR;
import com.kh.create.R;
import com.kh.create.vm.HouseCreateViewModel;
import com.kh.service.entity.HouseBean;

public class FragmentHouseBuyBindingImpl extends FragmentHouseBuyBinding {
  /**
   * This layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have ids but no binding expression get the fixed slots 10 to 16 in the array filled
   * by mapBindings; slots 0 to 9 hold the views that carry expressions.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_form_left, 10);
    sViewsWithIds.put(R.id.tv_form_unit, 11);
    sViewsWithIds.put(R.id.tv_house_buy_center_need, 12);
    sViewsWithIds.put(R.id.tv_form_left_price, 13);
    sViewsWithIds.put(R.id.tv_form_unit_price, 14);
    sViewsWithIds.put(R.id.tv_house_buy_center_price, 15);
    sViewsWithIds.put(R.id.btn_house_buy, 16);
  }

  // listeners
  private InverseBindingListener maxAreaListener = new InverseBindingListener() {
    // Reads the max-area text and stores it in the HouseBean held by viewModel.houseSelection. If
    // the view model, the LiveData or its value is null, the edit is dropped. Only the bean
    // changes: nothing here calls setValue on houseSelection, so the edit neither sets bit 0x2 nor
    // triggers a rebind.
    @Override
    public void onChange() {
      // Inverse of viewModel.houseSelection.maxArea
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etFormAreaMax);
      // localize variables for thread safety
      // viewModel
      HouseCreateViewModel viewModel = mViewModel;
      // viewModel.houseSelection
      SingleLiveData<HouseBean> viewModelHouseSelection = null;
      // viewModel.houseSelection.getValue()
      HouseBean viewModelHouseSelectionValue = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.houseSelection != null
      boolean viewModelHouseSelectionJavaLangObjectNull = false;
      // viewModel.houseSelection.getValue() != null
      boolean viewModelHouseSelectionValueJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelHouseSelection = viewModel.getHouseSelection();

        viewModelHouseSelectionJavaLangObjectNull = (viewModelHouseSelection) != (null);
        if (viewModelHouseSelectionJavaLangObjectNull) {
          viewModelHouseSelectionValue = viewModelHouseSelection.getValue();

          viewModelHouseSelectionValueJavaLangObjectNull = (viewModelHouseSelectionValue) != (null);
          if (viewModelHouseSelectionValueJavaLangObjectNull) {
            viewModelHouseSelectionValue.setMaxArea(callbackArg_0);
          }
        }
      }
    }
  };
  private InverseBindingListener minAreaListener = new InverseBindingListener() {
    // Same null chain as maxAreaListener, writing the min-area text through setMinArea. Each bound
    // EditText needs its own listener like this one and its own setTextWatcher call in the 0x8
    // block of executeBindings.
    @Override
    public void onChange() {
      // Inverse of viewModel.houseSelection.minArea
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etFormAreaMin);
      // localize variables for thread safety
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      HouseCreateViewModel viewModel = mViewModel;
      // viewModel.houseSelection != null
      boolean viewModelHouseSelectionJavaLangObjectNull = false;
      // viewModel.houseSelection
      SingleLiveData<HouseBean> viewModelHouseSelection = null;
      // viewModel.houseSelection.getValue()
      HouseBean viewModelHouseSelectionValue = null;
      // viewModel.houseSelection.getValue() != null
      boolean viewModelHouseSelectionValueJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelHouseSelection = viewModel.getHouseSelection();

        viewModelHouseSelectionJavaLangObjectNull = (viewModelHouseSelection) != (null);
        if (viewModelHouseSelectionJavaLangObjectNull) {
          viewModelHouseSelectionValue = viewModelHouseSelection.getValue();

          viewModelHouseSelectionValueJavaLangObjectNull = (viewModelHouseSelectionValue) != (null);
          if (viewModelHouseSelectionValueJavaLangObjectNull) {
            viewModelHouseSelectionValue.setMinArea(callbackArg_0);
          }
        }
      }
    }
  };
  private InverseBindingListener priceMaxListener = new InverseBindingListener() {
    // Copies the max-price text into the bean with setPriceMax. The value stays a String, so no
    // number parsing happens here, and empty text is passed on as an empty string.
    @Override
    public void onChange() {
      // Inverse of viewModel.houseSelection.priceMax
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etFormPriceMax);
      // localize variables for thread safety
      // viewModel
      HouseCreateViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.houseSelection.getValue()
      HouseBean viewModelHouseSelectionValue = null;
      // viewModel.houseSelection != null
      boolean viewModelHouseSelectionJavaLangObjectNull = false;
      // viewModel.houseSelection
      SingleLiveData<HouseBean> viewModelHouseSelection = null;
      // viewModel.houseSelection.getValue() != null
      boolean viewModelHouseSelectionValueJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelHouseSelection = viewModel.getHouseSelection();

        viewModelHouseSelectionJavaLangObjectNull = (viewModelHouseSelection) != (null);
        if (viewModelHouseSelectionJavaLangObjectNull) {
          viewModelHouseSelectionValue = viewModelHouseSelection.getValue();

          viewModelHouseSelectionValueJavaLangObjectNull = (viewModelHouseSelectionValue) != (null);
          if (viewModelHouseSelectionValueJavaLangObjectNull) {
            viewModelHouseSelectionValue.setPriceMax(callbackArg_0);
          }
        }
      }
    }
  };
  private InverseBindingListener priceMinListener = new InverseBindingListener() {
    // Writes the min-price text through setPriceMin. The two price bounds are stored
    // independently, with no ordering check between them.
    @Override
    public void onChange() {
      // Inverse of viewModel.houseSelection.priceMin
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etFormPriceMin);
      // localize variables for thread safety
      // viewModel.houseSelection.getValue()
      HouseBean viewModelHouseSelectionValue = null;
      // viewModel
      HouseCreateViewModel viewModel = mViewModel;
      // viewModel.houseSelection
      SingleLiveData<HouseBean> viewModelHouseSelection = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.houseSelection != null
      boolean viewModelHouseSelectionJavaLangObjectNull = false;
      // viewModel.houseSelection.getValue() != null
      boolean viewModelHouseSelectionValueJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelHouseSelection = viewModel.getHouseSelection();

        viewModelHouseSelectionJavaLangObjectNull = (viewModelHouseSelection) != (null);
        if (viewModelHouseSelectionJavaLangObjectNull) {
          viewModelHouseSelectionValue = viewModelHouseSelection.getValue();

          viewModelHouseSelectionValueJavaLangObjectNull = (viewModelHouseSelectionValue) != (null);
          if (viewModelHouseSelectionValueJavaLangObjectNull) {
            viewModelHouseSelectionValue.setPriceMin(callbackArg_0);
          }
        }
      }
    }
  };
  private InverseBindingListener cityListener = new InverseBindingListener() {
    // FormItemView.getContent supplies the city text. The FormItemView.setContentChangedListener
    // call in executeBindings wires this listener to sivHouseBuyCity, and the value reaches
    // HouseBean.setCity after the same three null checks.
    @Override
    public void onChange() {
      // Inverse of viewModel.houseSelection.city
      String callbackArg_0 = FormItemView.getContent(sivHouseBuyCity);
      // localize variables for thread safety
      // viewModel.houseSelection != null
      boolean viewModelHouseSelectionJavaLangObjectNull = false;
      // viewModel.houseSelection.getValue()
      HouseBean viewModelHouseSelectionValue = null;
      // viewModel.houseSelection
      SingleLiveData<HouseBean> viewModelHouseSelection = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.houseSelection.getValue() != null
      boolean viewModelHouseSelectionValueJavaLangObjectNull = false;
      // viewModel
      HouseCreateViewModel viewModel = mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelHouseSelection = viewModel.getHouseSelection();

        viewModelHouseSelectionJavaLangObjectNull = (viewModelHouseSelection) != (null);
        if (viewModelHouseSelectionJavaLangObjectNull) {
          viewModelHouseSelectionValue = viewModelHouseSelection.getValue();

          viewModelHouseSelectionValueJavaLangObjectNull = (viewModelHouseSelectionValue) != (null);
          if (viewModelHouseSelectionValueJavaLangObjectNull) {
            viewModelHouseSelectionValue.setCity(callbackArg_0);
          }
        }
      }
    }
  };
  private InverseBindingListener clientPhoneListener = new InverseBindingListener() {
    // The contact item holds the client phone, written with setClientPhone; the text is stored
    // exactly as the item returns it.
    @Override
    public void onChange() {
      // Inverse of viewModel.houseSelection.clientPhone
      String callbackArg_0 = FormItemView.getContent(sivHouseBuyContact);
      // localize variables for thread safety
      // viewModel.houseSelection.getValue()
      HouseBean viewModelHouseSelectionValue = null;
      // viewModel.houseSelection != null
      boolean viewModelHouseSelectionJavaLangObjectNull = false;
      // viewModel
      HouseCreateViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.houseSelection
      SingleLiveData<HouseBean> viewModelHouseSelection = null;
      // viewModel.houseSelection.getValue() != null
      boolean viewModelHouseSelectionValueJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelHouseSelection = viewModel.getHouseSelection();

        viewModelHouseSelectionJavaLangObjectNull = (viewModelHouseSelection) != (null);
        if (viewModelHouseSelectionJavaLangObjectNull) {
          viewModelHouseSelectionValue = viewModelHouseSelection.getValue();

          viewModelHouseSelectionValueJavaLangObjectNull = (viewModelHouseSelectionValue) != (null);
          if (viewModelHouseSelectionValueJavaLangObjectNull) {
            viewModelHouseSelectionValue.setClientPhone(callbackArg_0);
          }
        }
      }
    }
  };
  private InverseBindingListener clientNameListener = new InverseBindingListener() {
    // The contact-name item feeds setClientName behind the same view model, LiveData and bean null
    // checks.
    @Override
    public void onChange() {
      // Inverse of viewModel.houseSelection.clientName
      String callbackArg_0 = FormItemView.getContent(sivHouseBuyContactName);
      // localize variables for thread safety
      // viewModel.houseSelection.getValue() != null
      boolean viewModelHouseSelectionValueJavaLangObjectNull = false;
      // viewModel.houseSelection
      SingleLiveData<HouseBean> viewModelHouseSelection = null;
      // viewModel.houseSelection.getValue()
      HouseBean viewModelHouseSelectionValue = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      HouseCreateViewModel viewModel = mViewModel;
      // viewModel.houseSelection != null
      boolean viewModelHouseSelectionJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelHouseSelection = viewModel.getHouseSelection();

        viewModelHouseSelectionJavaLangObjectNull = (viewModelHouseSelection) != (null);
        if (viewModelHouseSelectionJavaLangObjectNull) {
          viewModelHouseSelectionValue = viewModelHouseSelection.getValue();

          viewModelHouseSelectionValueJavaLangObjectNull = (viewModelHouseSelectionValue) != (null);
          if (viewModelHouseSelectionValueJavaLangObjectNull) {
            viewModelHouseSelectionValue.setClientName(callbackArg_0);
          }
        }
      }
    }
  };
  private InverseBindingListener districtListener = new InverseBindingListener() {
    // District text goes to setDistrict; city and district are stored separately, each from its
    // own item.
    @Override
    public void onChange() {
      // Inverse of viewModel.houseSelection.district
      String callbackArg_0 = FormItemView.getContent(sivHouseBuyDistrict);
      // localize variables for thread safety
      // viewModel.houseSelection
      SingleLiveData<HouseBean> viewModelHouseSelection = null;
      // viewModel.houseSelection != null
      boolean viewModelHouseSelectionJavaLangObjectNull = false;
      // viewModel.houseSelection.getValue()
      HouseBean viewModelHouseSelectionValue = null;
      // viewModel.houseSelection.getValue() != null
      boolean viewModelHouseSelectionValueJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      HouseCreateViewModel viewModel = mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelHouseSelection = viewModel.getHouseSelection();

        viewModelHouseSelectionJavaLangObjectNull = (viewModelHouseSelection) != (null);
        if (viewModelHouseSelectionJavaLangObjectNull) {
          viewModelHouseSelectionValue = viewModelHouseSelection.getValue();

          viewModelHouseSelectionValueJavaLangObjectNull = (viewModelHouseSelectionValue) != (null);
          if (viewModelHouseSelectionValueJavaLangObjectNull) {
            viewModelHouseSelectionValue.setDistrict(callbackArg_0);
          }
        }
      }
    }
  };
  private InverseBindingListener labelListener = new InverseBindingListener() {
    // Unlike the other listeners, the label item writes viewModel.keyword with setValue rather
    // than calling a HouseBean setter. setValue notifies the keyword's observers, including this
    // binding's slot-0 registration. That sets bit 0x1 and schedules a rebind, which sets the
    // label content again from the keyword.
    @Override
    public void onChange() {
      // Inverse of viewModel.keyword
      String callbackArg_0 = FormItemView.getContent(sivHouseBuyLabel);
      // localize variables for thread safety
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.keyword
      SingleLiveData<String> viewModelKeyword = null;
      // viewModel
      HouseCreateViewModel viewModel = mViewModel;
      // viewModel.keyword != null
      boolean viewModelKeywordJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelKeyword = viewModel.getKeyword();

        viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
        if (viewModelKeywordJavaLangObjectNull) {
          viewModelKeyword.setValue(callbackArg_0);
        }
      }
    }
  };

  /**
   * Starts with all bits set until the constructor's invalidateAll replaces them with 0x8. The
   * flag mapping at the end of the class gives the meaning of each bit.
   */
  private long mDirtyFlags = -1L;
  /**
   * Entry point used by DataBinderMapperImpl: mapBindings walks the root and fills a 17-slot
   * array, taking slots 10 to 16 from sViewsWithIds and the rest from the views' binding tags.
   */
  public FragmentHouseBuyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentHouseBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the count of observable slots: 0 for viewModel.keyword and 1 for
    // viewModel.houseSelection, matching onFieldChange and the updateLiveDataRegistration calls.
    // The casts depend on the slot order; for example, slot 4 is the max-area EditText and slot 3
    // the min-area one.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[16]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (com.kh.common_ui.formview.FormItemView) bindings[1]
        , (com.kh.common_ui.formview.FormItemView) bindings[8]
        , (com.kh.common_ui.formview.FormItemView) bindings[9]
        , (com.kh.common_ui.formview.FormItemView) bindings[2]
        , (com.kh.common_ui.formview.FormItemView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[15]
        );
    // Clears the tags used while mapping, so the plain view tags are free again; the views found
    // by id in slots 10 to 16 are left alone.
    this.etFormAreaMax.setTag(null);
    this.etFormAreaMin.setTag(null);
    this.etFormPriceMax.setTag(null);
    this.etFormPriceMin.setTag(null);
    this.layoutRoot.setTag(null);
    this.sivHouseBuyCity.setTag(null);
    this.sivHouseBuyContact.setTag(null);
    this.sivHouseBuyContactName.setTag(null);
    this.sivHouseBuyDistrict.setTag(null);
    this.sivHouseBuyLabel.setTag(null);
    // setRootTag links the root view back to this binding. It and invalidateAll come last because
    // the first rebind needs every view field to be assigned.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Assigns 0x8 rather than OR-ing it in. Bit 3 alone is enough, since the 0xd and 0xe masks in
   * executeBindings both include it. One full pass therefore re-reads the keyword and the
   * selection and attaches all listeners.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  /**
   * Returns true from any change until executeBindings clears the flags. The check uses the same
   * lock as every writer of mDirtyFlags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only BR.viewModel (1); any other id, including BR._all, returns false and changes
   * nothing. A value that is not a HouseCreateViewModel fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((HouseCreateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x4 makes the next executeBindings re-read both LiveData fields and move their observation
   * to the new model. It does not reinstall the listeners, which read mViewModel only when they
   * fire. notifyPropertyChanged informs the binding's property observers, and requestRebind
   * schedules the pass.
   */
  @Override
  public void setViewModel(@Nullable HouseCreateViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Receives the slot whose observed LiveData changed; slot numbers must match the
   * updateLiveDataRegistration calls. An unknown slot returns false, so it requests no rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelKeyword((SingleLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelHouseSelection((SingleLiveData<HouseBean>) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-value change (fieldId BR._all) is taken. It sets bit 0x1, so the next pass
   * refreshes just the label: 0x1 & 0xd is nonzero while 0x1 & 0xe is zero.
   */
  private boolean onChangeViewModelKeyword(SingleLiveData<java.lang.String> ViewModelKeyword, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 passes only the 0xe mask, so the eight selection strings are re-read and rewritten
   * while the keyword and the listeners stay as they were.
   */
  private boolean onChangeViewModelHouseSelection(SingleLiveData<HouseBean> ViewModelHouseSelection, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Does only the work the flag bits ask for. Worked case after setViewModel: 0x4 passes 0xf, 0xd
   * and 0xe, so both LiveData are re-registered and nine views get new values. Because 0x4 & 0x8
   * is 0, the listeners are not reattached.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means a change arriving during this pass
    // sets new bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    com.kh.create.vm.HouseCreateViewModel viewModel = mViewModel;
    // viewModel.keyword.getValue()
    java.lang.String viewModelKeywordValue = null;
    // viewModel.houseSelection.getValue().getMaxArea()
    java.lang.String viewModelHouseSelectionValueMaxArea = null;
    // viewModel.houseSelection.getValue().getMinArea()
    java.lang.String viewModelHouseSelectionValueMinArea = null;
    // viewModel.houseSelection.getValue().getPriceMax()
    java.lang.String viewModelHouseSelectionValuePriceMax = null;
    // viewModel.houseSelection.getValue().getPriceMin()
    java.lang.String viewModelHouseSelectionValuePriceMin = null;
    // viewModel.houseSelection.getValue().getCity()
    java.lang.String viewModelHouseSelectionValueCity = null;
    // viewModel.houseSelection.getValue().getClientPhone()
    java.lang.String viewModelHouseSelectionValueClientPhone = null;
    // viewModel.houseSelection.getValue().getClientName()
    java.lang.String viewModelHouseSelectionValueClientName = null;
    // viewModel.houseSelection.getValue().getDistrict()
    java.lang.String viewModelHouseSelectionValueDistrict = null;

    if ((dirtyFlags & 0xfL) != 0) {
        if ((dirtyFlags & 0xdL) != 0) {
            // viewModel.keyword
            SingleLiveData<java.lang.String> viewModelKeyword = null;
            // With a null view model, viewModelKeyword stays null, updateLiveDataRegistration
            // drops any earlier observation in slot 0, and the label is later set to null.
            if (viewModel != null) {
              // read viewModel.keyword
              viewModelKeyword = viewModel.getKeyword();
            }
            // Registration runs whenever the view model changes, so slot 0 observes the LiveData
            // of the current model and not the old one.
            updateLiveDataRegistration(0, viewModelKeyword);
            if (viewModelKeyword != null) {
              // read viewModel.keyword.getValue()
              viewModelKeywordValue = viewModelKeyword.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // viewModel.houseSelection
            SingleLiveData<HouseBean> viewModelHouseSelection = null;
            // viewModel.houseSelection.getValue()
            HouseBean viewModelHouseSelectionValue = null;
            if (viewModel != null) {
              // read viewModel.houseSelection
              viewModelHouseSelection = viewModel.getHouseSelection();
            }
            // Same re-registration for slot 1; a new view model moves observation to its own
            // houseSelection.
            updateLiveDataRegistration(1, viewModelHouseSelection);
            if (viewModelHouseSelection != null) {
              // read viewModel.houseSelection.getValue()
              viewModelHouseSelectionValue = viewModelHouseSelection.getValue();
            }
            // With no HouseBean, all eight strings stay null, and the fields below are written
            // with null, which TextViewBindingAdapter.setText shows as empty text.
            if (viewModelHouseSelectionValue != null) {
              viewModelHouseSelectionValueClientName = viewModelHouseSelectionValue.getClientName();
              viewModelHouseSelectionValueClientPhone = viewModelHouseSelectionValue.getClientPhone();
              viewModelHouseSelectionValueDistrict = viewModelHouseSelectionValue.getDistrict();
              viewModelHouseSelectionValueCity = viewModelHouseSelectionValue.getCity();
              viewModelHouseSelectionValueMaxArea = viewModelHouseSelectionValue.getMaxArea();
              viewModelHouseSelectionValuePriceMin = viewModelHouseSelectionValue.getPriceMin();
              viewModelHouseSelectionValuePriceMax = viewModelHouseSelectionValue.getPriceMax();
              viewModelHouseSelectionValueMinArea = viewModelHouseSelectionValue.getMinArea();
            }
        }
    }
    // TextViewBindingAdapter.setText skips text equal to what a field already shows, so a rebind
    // leaves unchanged fields and their watchers undisturbed.
    if ((dirtyFlags & 0xeL) != 0) {
      TextViewBindingAdapter.setText(this.etFormAreaMax, viewModelHouseSelectionValueMaxArea);
      TextViewBindingAdapter.setText(this.etFormAreaMin, viewModelHouseSelectionValueMinArea);
      TextViewBindingAdapter.setText(this.etFormPriceMax, viewModelHouseSelectionValuePriceMax);
      TextViewBindingAdapter.setText(this.etFormPriceMin, viewModelHouseSelectionValuePriceMin);
      com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseBuyCity, viewModelHouseSelectionValueCity);
      com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseBuyContact, viewModelHouseSelectionValueClientPhone);
      com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseBuyContactName, viewModelHouseSelectionValueClientName);
      com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseBuyDistrict, viewModelHouseSelectionValueDistrict);
    }
    // Listeners are attached only on a full pass (bit 0x8), that is, on the first bind and after
    // any invalidateAll. They are fixed fields that look up mViewModel when they fire, so a new
    // view model needs no reattachment.
    if ((dirtyFlags & 0x8L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.etFormAreaMax, null, null, null, maxAreaListener);
      TextViewBindingAdapter.setTextWatcher(this.etFormAreaMin, null, null, null, minAreaListener);
      TextViewBindingAdapter.setTextWatcher(this.etFormPriceMax, null, null, null, priceMaxListener);
      TextViewBindingAdapter.setTextWatcher(this.etFormPriceMin, null, null, null, priceMinListener);
      com.kh.common_ui.formview.FormItemView.setContentChangedListener(this.sivHouseBuyCity, cityListener);
      com.kh.common_ui.formview.FormItemView.setContentChangedListener(this.sivHouseBuyContact, clientPhoneListener);
      com.kh.common_ui.formview.FormItemView.setContentChangedListener(this.sivHouseBuyContactName, clientNameListener);
      com.kh.common_ui.formview.FormItemView.setContentChangedListener(this.sivHouseBuyDistrict, districtListener);
      com.kh.common_ui.formview.FormItemView.setContentChangedListener(this.sivHouseBuyLabel, labelListener);
    }
    // The label is set under the 0xd mask, apart from the selection fields, because it follows
    // viewModel.keyword rather than houseSelection.
    if ((dirtyFlags & 0xdL) != 0) {
      com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseBuyLabel, viewModelKeywordValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.keyword
      flag 1 (0x2L): viewModel.houseSelection
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}

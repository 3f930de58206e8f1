/*
 * Keeps the form rows of a house-sale screen in two-way sync with a HouseCreateViewModel. Eight
 * rows mirror fields of the draft HouseBean, and the label row mirrors the view model's keyword
 * LiveData. Changes are recorded as bits in mDirtyFlags by setViewModel, by LiveData observers
 * through onFieldChange, or by invalidateAll. executeBindings later consumes those bits to choose
 * which values to reread and push into the views. In the other direction, each
 * InverseBindingListener is attached on the first binding pass and copies a row's content back
 * into the bean or the keyword whenever that row reports a change. mDirtyFlags is read and written
 * under the instance lock.
 */
package com.kh.create.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kh.common.support.SingleLiveData;
import com.kh.create.BR;
import com.kh.create.R;

public class FragmentHouseSaleBindingImpl extends FragmentHouseSaleBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so
     * mapBindings can still find them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the button is registered here; it lands in slot 10, which the constructor casts to
        // Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_house_sale, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    /**
     * Pushes the area row's content back into the draft bean. Each null link (view model,
     * LiveData, bean) stops the write silently, so edits made before a view model or draft exists
     * are dropped. The bean is mutated in place and the LiveData is not given a new value, so
     * observers of the draft are not notified by this write.
     */
    private androidx.databinding.InverseBindingListener areaListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of house.area
            String houseAreaVal = com.kh.common_ui.formview.FormItemView.getContent(sivHouseSaleArea);
            // viewModel
            com.kh.create.vm.HouseCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getHouseDraft()
            androidx.lifecycle.LiveData<com.kh.service.entity.HouseBean> viewModelHouse = null;
            // house
            com.kh.service.entity.HouseBean house = null;
            // house != null
            boolean houseJavaLangObjectNull = false;



            // With no view model bound yet, the row's text is read but discarded.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The draft holder is fetched again on every change rather than cached, so
                // swapping view models takes effect on the next keystroke.
                viewModelHouse = viewModel.getHouseDraft();

                houseJavaLangObjectNull = (viewModelHouse) != (null);
                if (houseJavaLangObjectNull) {




                    // Writes target whatever bean the LiveData currently holds; if the draft is
                    // replaced later, earlier edits stay on the old bean.
                    house = viewModelHouse.getValue();

                    houseJavaLangObjectNull = (house) != (null);
                    if (houseJavaLangObjectNull) {




                        // Null or empty content from the row is stored as is; no trimming or
                        // validation happens here.
                        house.setArea(houseAreaVal);
                    }
                }
            }
        }
    };
    /**
     * Same null chain as the area listener; the city row's content goes to HouseBean.setCity.
     */
    private androidx.databinding.InverseBindingListener cityListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of house.city
            String houseCityVal = com.kh.common_ui.formview.FormItemView.getContent(sivHouseSaleCity);
            // viewModel
            com.kh.create.vm.HouseCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getHouseDraft()
            androidx.lifecycle.LiveData<com.kh.service.entity.HouseBean> viewModelHouse = null;
            // house
            com.kh.service.entity.HouseBean house = null;
            // house != null
            boolean houseJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHouse = viewModel.getHouseDraft();

                houseJavaLangObjectNull = (viewModelHouse) != (null);
                if (houseJavaLangObjectNull) {




                    house = viewModelHouse.getValue();

                    houseJavaLangObjectNull = (house) != (null);
                    if (houseJavaLangObjectNull) {




                        house.setCity(houseCityVal);
                    }
                }
            }
        }
    };
    /**
     * Same null chain; the contact row's content goes to the client phone, stored as a plain
     * string with no format check.
     */
    private androidx.databinding.InverseBindingListener clientPhoneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of house.clientPhone
            String houseClientPhoneVal = com.kh.common_ui.formview.FormItemView.getContent(sivHouseSaleContact);
            // viewModel
            com.kh.create.vm.HouseCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getHouseDraft()
            androidx.lifecycle.LiveData<com.kh.service.entity.HouseBean> viewModelHouse = null;
            // house
            com.kh.service.entity.HouseBean house = null;
            // house != null
            boolean houseJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHouse = viewModel.getHouseDraft();

                houseJavaLangObjectNull = (viewModelHouse) != (null);
                if (houseJavaLangObjectNull) {




                    house = viewModelHouse.getValue();

                    houseJavaLangObjectNull = (house) != (null);
                    if (houseJavaLangObjectNull) {




                        house.setClientPhone(houseClientPhoneVal);
                    }
                }
            }
        }
    };
    /**
     * Same null chain; the contact-name row's content goes to HouseBean.setClientName.
     */
    private androidx.databinding.InverseBindingListener clientNameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of house.clientName
            String houseClientNameVal = com.kh.common_ui.formview.FormItemView.getContent(sivHouseSaleContactName);
            // viewModel
            com.kh.create.vm.HouseCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getHouseDraft()
            androidx.lifecycle.LiveData<com.kh.service.entity.HouseBean> viewModelHouse = null;
            // house
            com.kh.service.entity.HouseBean house = null;
            // house != null
            boolean houseJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHouse = viewModel.getHouseDraft();

                houseJavaLangObjectNull = (viewModelHouse) != (null);
                if (houseJavaLangObjectNull) {




                    house = viewModelHouse.getValue();

                    houseJavaLangObjectNull = (house) != (null);
                    if (houseJavaLangObjectNull) {




                        house.setClientName(houseClientNameVal);
                    }
                }
            }
        }
    };
    /**
     * Same null chain; the door row's content goes to HouseBean.setHouseNumber.
     */
    private androidx.databinding.InverseBindingListener houseNumberListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of house.houseNumber
            String houseHouseNumberVal = com.kh.common_ui.formview.FormItemView.getContent(sivHouseSaleDoor);
            // viewModel
            com.kh.create.vm.HouseCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getHouseDraft()
            androidx.lifecycle.LiveData<com.kh.service.entity.HouseBean> viewModelHouse = null;
            // house
            com.kh.service.entity.HouseBean house = null;
            // house != null
            boolean houseJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHouse = viewModel.getHouseDraft();

                houseJavaLangObjectNull = (viewModelHouse) != (null);
                if (houseJavaLangObjectNull) {




                    house = viewModelHouse.getValue();

                    houseJavaLangObjectNull = (house) != (null);
                    if (houseJavaLangObjectNull) {




                        house.setHouseNumber(houseHouseNumberVal);
                    }
                }
            }
        }
    };
    /**
     * Unlike the other listeners, this one writes into the keyword LiveData through setValue
     * instead of into the bean. Observers are therefore notified, including this binding's own
     * observer in slot 0, which sets bit 0x1 and schedules a rebind of the label row.
     */
    private androidx.databinding.InverseBindingListener labelListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword


            String viewModelKeywordVal = com.kh.common_ui.formview.FormItemView.getContent(sivHouseSaleLabel);
            // viewModel
            com.kh.create.vm.HouseCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getKeyword()
            SingleLiveData<java.lang.String> viewModelKeyword = null;
            // viewModel.keyword != null
            boolean viewModelKeywordJavaLangObjectNull = false;



            // Only two links are checked here, the view model and its keyword holder, because the
            // value is set on the LiveData itself.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelKeyword = viewModel.getKeyword();
                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull) {
                    // setValue is a LiveData main-thread call, so the row must report changes on
                    // the main thread.
                    viewModelKeyword.setValue(viewModelKeywordVal);
                }
            }
        }
    };
    /**
     * Same null chain; the name row's content goes to HouseBean.setVillageName.
     */
    private androidx.databinding.InverseBindingListener villageNameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of house.villageName
            String houseVillageNameVal = com.kh.common_ui.formview.FormItemView.getContent(sivHouseSaleName);
            // viewModel
            com.kh.create.vm.HouseCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getHouseDraft()
            androidx.lifecycle.LiveData<com.kh.service.entity.HouseBean> viewModelHouse = null;
            // house
            com.kh.service.entity.HouseBean house = null;
            // house != null
            boolean houseJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHouse = viewModel.getHouseDraft();

                houseJavaLangObjectNull = (viewModelHouse) != (null);
                if (houseJavaLangObjectNull) {




                    house = viewModelHouse.getValue();

                    houseJavaLangObjectNull = (house) != (null);
                    if (houseJavaLangObjectNull) {




                        house.setVillageName(houseVillageNameVal);
                    }
                }
            }
        }
    };
    /**
     * Same null chain; the price row's content is stored as text, with no numeric parsing.
     */
    private androidx.databinding.InverseBindingListener priceListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of house.price
            String housePriceVal = com.kh.common_ui.formview.FormItemView.getContent(sivHouseSalePrice);
            // viewModel
            com.kh.create.vm.HouseCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getHouseDraft()
            androidx.lifecycle.LiveData<com.kh.service.entity.HouseBean> viewModelHouse = null;
            // house
            com.kh.service.entity.HouseBean house = null;
            // house != null
            boolean houseJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHouse = viewModel.getHouseDraft();

                houseJavaLangObjectNull = (viewModelHouse) != (null);
                if (houseJavaLangObjectNull) {




                    house = viewModelHouse.getValue();

                    houseJavaLangObjectNull = (house) != (null);
                    if (houseJavaLangObjectNull) {




                        house.setPrice(housePriceVal);
                    }
                }
            }
        }
    };
    /**
     * Same null chain; the type row's content goes to HouseBean.setFrameType.
     */
    private androidx.databinding.InverseBindingListener frameTypeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of house.frameType
            String houseFrameTypeVal = com.kh.common_ui.formview.FormItemView.getContent(sivHouseSaleType);
            // viewModel
            com.kh.create.vm.HouseCreateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getHouseDraft()
            androidx.lifecycle.LiveData<com.kh.service.entity.HouseBean> viewModelHouse = null;
            // house
            com.kh.service.entity.HouseBean house = null;
            // house != null
            boolean houseJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHouse = viewModel.getHouseDraft();

                houseJavaLangObjectNull = (viewModelHouse) != (null);
                if (houseJavaLangObjectNull) {




                    house = viewModelHouse.getValue();

                    houseJavaLangObjectNull = (house) != (null);
                    if (houseJavaLangObjectNull) {




                        house.setFrameType(houseFrameTypeVal);
                    }
                }
            }
        }
    };
    // bits: 0x1 keyword, 0x2 house draft, 0x4 view model, 0x8 initial binding
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the view tree under root and fills an 11-slot array,
     * slot 0 the scroll view, slots 1–9 the form rows, slot 10 the button.
     */
    public FragmentHouseSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The slot-to-field order passed to super must match the order the parent binding's
     * constructor expects; swapping indices would bind, for example, the price row to the area
     * field.
     */
    private FragmentHouseSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the keyword LiveData and slot 1
        // for the house draft, matching the ids used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[10]
            , (com.kh.common_ui.formview.FormItemView) bindings[4]
            , (com.kh.common_ui.formview.FormItemView) bindings[1]
            , (com.kh.common_ui.formview.FormItemView) bindings[8]
            , (com.kh.common_ui.formview.FormItemView) bindings[9]
            , (com.kh.common_ui.formview.FormItemView) bindings[3]
            , (com.kh.common_ui.formview.FormItemView) bindings[7]
            , (com.kh.common_ui.formview.FormItemView) bindings[2]
            , (com.kh.common_ui.formview.FormItemView) bindings[6]
            , (com.kh.common_ui.formview.FormItemView) bindings[5]
            );
        // The root scroll view is kept only so its layout tag can be cleared; it is not bound to
        // any value.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tags that mapBindings used to locate views frees each view's tag for other
        // uses and stops a second mapping pass from matching them again.
        this.scrollView.setTag(null);
        this.sivHouseSaleArea.setTag(null);
        this.sivHouseSaleCity.setTag(null);
        this.sivHouseSaleContact.setTag(null);
        this.sivHouseSaleContactName.setTag(null);
        this.sivHouseSaleDoor.setTag(null);
        this.sivHouseSaleLabel.setTag(null);
        this.sivHouseSaleName.setTag(null);
        this.sivHouseSalePrice.setTag(null);
        this.sivHouseSaleType.setTag(null);
        // Links root to this binding so later lookups of the binding from the view return this
        // instance.
        setRootTag(root);
        // Schedules the first binding pass with bit 0x8, which attaches the listeners and fills
        // every row.
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than OR-ing it in. Any pending bits are replaced, but nothing is lost,
     * because 0x8 passes every mask executeBindings tests (0xf, 0xd, 0xe, 0x8) and so rereads
     * everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, including the initial -1, so a binding that has
     * never run counts as pending.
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
     * Only BR.viewModel is accepted. Any other id returns false and leaves state untouched, which
     * lets a caller probe which variables this layout declares.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.kh.create.vm.HouseCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.kh.create.vm.HouseCreateViewModel ViewModel) {
        // The field is set before the bit so that executeBindings, once it sees 0x4, reads the new
        // view model; null is allowed and empties every row on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of both masks 0xd and 0xe, so a new view model rereads both the
            // keyword and the draft and re-registers both observers. Listeners are not reattached,
            // because 0x8 is not set.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that the viewModel property changed before the rebind
        // is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called by the observers registered through updateLiveDataRegistration. localFieldId is the
     * slot used at registration, so 0 means the keyword and 1 means the draft; any other id
     * returns false and requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeyword(((SingleLiveData<java.lang.String>) object), fieldId);
            case 1 :
                return onChangeViewModelHouseDraft(((SingleLiveData<com.kh.service.entity.HouseBean>) object), fieldId);
        }
        return false;
    }
    /**
     * Any change to the keyword (fieldId BR._all) marks bit 0x1. Returning true tells the base
     * class a rebind is needed; narrower field ids are ignored and return false.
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
     * Marks bit 0x2 for any change to the draft, so the eight bean-backed rows are refreshed on
     * the next pass.
     */
    private boolean onChangeViewModelHouseDraft(SingleLiveData<com.kh.service.entity.HouseBean> ViewModelHouseDraft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending updates. Each dirty bit selects which values are reread and which views are
     * written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change arriving while this pass
        // runs sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentVal
        java.lang.String viewModelKeywordGet = null;
        // field currentVal
        java.lang.String houseFrameType = null;
        // house
        com.kh.service.entity.HouseBean viewModelHouseGetValue = null;
        // field currentVal
        java.lang.String houseArea = null;
        // field currentVal
        java.lang.String houseHouseNumber = null;
        // field currentVal
        java.lang.String housePrice = null;
        // field currentVal
        java.lang.String houseClientPhone = null;
        // field currentVal
        java.lang.String houseCity = null;
        // field currentVal
        java.lang.String houseVillageName = null;
        // field currentVal
        java.lang.String houseClientName = null;
        // viewModel
        com.kh.create.vm.HouseCreateViewModel viewModel = mViewModel;
        // viewModel.keyword
        SingleLiveData<java.lang.String> viewModelKeyword = null;
        // viewModel.house
        androidx.lifecycle.LiveData<com.kh.service.entity.HouseBean> viewModelHouse = null;

        // 0xf is the union of all four bits; with none set, every read is skipped and the locals
        // below stay null.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = keyword 0x1 | view model 0x4 | initial 0x8. For example, after only
            // setViewModel the flags are 0x4, and 0x4 & 0xd = 0x4, so the keyword is reread.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyword
                        viewModelKeyword = viewModel.getKeyword();
                    }
                    // Points observer slot 0 at the current keyword LiveData, so a new view
                    // model's keyword is observed in place of the old one; viewModelKeyword is
                    // null when no view model is bound.
                    updateLiveDataRegistration(0, viewModelKeyword);

                    if (viewModelKeyword != null) {
                        // read viewModel.keyword.getValue()
                        viewModelKeywordGet = viewModelKeyword.getValue();
                    }
            }
            // 0xe = draft 0x2 | view model 0x4 | initial 0x8. A keyword-only change (0x1) gives
            // 0x1 & 0xe = 0, so the bean rows are left alone.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.house
                        viewModelHouse = viewModel.getHouseDraft();
                    }
                    // Re-registers slot 1 on the current draft LiveData; this must happen on each
                    // pass that rereads the draft, or a replaced view model's draft would go
                    // unobserved.
                    updateLiveDataRegistration(1, viewModelHouse);

                    if (viewModelHouse != null) {
                        // read house
                        viewModelHouseGetValue = viewModelHouse.getValue();
                    }

                // When the draft holds no bean, all eight strings stay null and null is what gets
                // pushed into the rows below.
                if (viewModelHouseGetValue != null) {
                    // read house.frameType
                    houseFrameType = viewModelHouseGetValue.getFrameType();
                    // read house.clientName
                    houseClientName = viewModelHouseGetValue.getClientName();
                    // read house.clientPhone
                    houseClientPhone = viewModelHouseGetValue.getClientPhone();
                    // read house.houseNumber
                    houseHouseNumber = viewModelHouseGetValue.getHouseNumber();
                    // read house.area
                    houseArea = viewModelHouseGetValue.getArea();
                    // read house.price
                    housePrice = viewModelHouseGetValue.getPrice();
                    // read house.city
                    houseCity = viewModelHouseGetValue.getCity();
                    // read house.villageName
                    houseVillageName = viewModelHouseGetValue.getVillageName();
                }
            }
        }
        // Uses the same 0xe test as the reads, so rows are written only when their values were
        // actually recomputed on this pass.
        if ((dirtyFlags & 0xeL) != 0) {
            com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseSaleArea, houseArea);
            com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseSaleCity, houseCity);
            com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseSaleContact, houseClientPhone);
            com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseSaleContactName, houseClientName);
            com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseSaleDoor, houseHouseNumber);
            com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseSaleName, houseVillageName);
            com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseSalePrice, housePrice);
            com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseSaleType, houseFrameType);
        }
        // Listeners are attached only when bit 0x8 is set (first pass or invalidateAll). They hold
        // no view-model reference and read mViewModel on each change, so they never need
        // reattaching after setViewModel.
        if ((dirtyFlags & 0x8L) != 0) {
            com.kh.common_ui.formview.FormItemView.setContentListener(this.sivHouseSaleArea, areaListener);
            com.kh.common_ui.formview.FormItemView.setContentListener(this.sivHouseSaleCity, cityListener);
            com.kh.common_ui.formview.FormItemView.setContentListener(this.sivHouseSaleContact, clientPhoneListener);
            com.kh.common_ui.formview.FormItemView.setContentListener(this.sivHouseSaleContactName, clientNameListener);
            com.kh.common_ui.formview.FormItemView.setContentListener(this.sivHouseSaleDoor, houseNumberListener);
            com.kh.common_ui.formview.FormItemView.setContentListener(this.sivHouseSaleLabel, labelListener);
            com.kh.common_ui.formview.FormItemView.setContentListener(this.sivHouseSaleName, villageNameListener);
            com.kh.common_ui.formview.FormItemView.setContentListener(this.sivHouseSalePrice, priceListener);
            com.kh.common_ui.formview.FormItemView.setContentListener(this.sivHouseSaleType, frameTypeListener);
        }
        // The label row is bound to the keyword, not to the bean, so it is refreshed under the
        // keyword mask 0xd.
        if ((dirtyFlags & 0xdL) != 0) {
            com.kh.common_ui.formview.FormItemView.setContent(this.sivHouseSaleLabel, viewModelKeywordGet);
        }
    }
}

package com.kh.common_ui;

/**
 * Written by hand: the mapper the data-binding compiler would generate for this module, named by
 * the feature modules' generated mappers. The module has no data-binding layouts, so it maps none.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

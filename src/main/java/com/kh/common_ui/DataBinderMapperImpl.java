package com.kh.common_ui;

/**
 * Written by hand: the data-binding compiler's mapper for this module, which has no binding
 * layouts (the create module's mapper names it as a dependency).
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

/*
 * Stand-in for the CityPicker module's generated data-binding mapper: it has no binding layouts.
 */
package com.zaaach.citypicker;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

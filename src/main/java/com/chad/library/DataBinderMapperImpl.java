package com.chad.library;

/**
 * Written by hand: the mapper that BRVAH's build would generate and its AAR lacks, though the
 * app's generated mappers name it. BRVAH has no data-binding layouts, so, like the base adapters'
 * mapper, it maps none.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

/*
 * Stand-in for the data-binding mapper the singleclick library's build generates: it has no
 * layouts, so, like the base adapters' mapper, it maps none.
 */
package cc.taylorzhang.singleclick;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

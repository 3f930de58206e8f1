package com.aliyun.player.aliyunlistplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.player.aliyunlistplayer.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.kh.common_ui.iconfont.IconFontTextView;

/**
 * Finds the views of layout_video_control by id; with no variables, a rebind only clears the
 * dirty flag.
 */
public class LayoutVideoControlBindingImpl extends LayoutVideoControlBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.animation_view, 1);
    sViewsWithIds.put(R.id.ift_item_video_like, 2);
    sViewsWithIds.put(R.id.iv_video_follow, 3);
    sViewsWithIds.put(R.id.rl_video_like, 4);
    sViewsWithIds.put(R.id.siv_video_head, 5);
    sViewsWithIds.put(R.id.tv_control_addr, 6);
    sViewsWithIds.put(R.id.tv_control_count, 7);
    sViewsWithIds.put(R.id.tv_control_info, 8);
    sViewsWithIds.put(R.id.tv_control_nickname, 9);
    sViewsWithIds.put(R.id.tv_item_video_like, 10);
    sViewsWithIds.put(R.id.tv_video_consult, 11);
    sViewsWithIds.put(R.id.tv_video_house, 12);
    sViewsWithIds.put(R.id.tv_video_share, 13);
  }

  private long mDirtyFlags = -1;

  public LayoutVideoControlBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private LayoutVideoControlBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LottieAnimationView) bindings[1],
        (IconFontTextView) bindings[2], (ImageView) bindings[3], (RelativeLayout) bindings[4],
        (ShapeableImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
        (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
        (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

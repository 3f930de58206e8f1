package com.aliyun.player.aliyunlistplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.player.aliyunlistplayer.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.kh.common_ui.iconfont.IconFontTextView;

/**
 * Typed references to the views of layout_video_control, which binds no variables.
 */
public abstract class LayoutVideoControlBinding extends ViewDataBinding {
  @Nullable
  public final LottieAnimationView animationView;

  @Nullable
  public final IconFontTextView iftItemVideoLike;

  @NonNull
  public final ImageView ivVideoFollow;

  @NonNull
  public final RelativeLayout rlVideoLike;

  @NonNull
  public final ShapeableImageView sivVideoHead;

  @NonNull
  public final TextView tvControlAddr;

  @NonNull
  public final TextView tvControlCount;

  @NonNull
  public final TextView tvControlInfo;

  @NonNull
  public final TextView tvControlNickname;

  @NonNull
  public final TextView tvItemVideoLike;

  @NonNull
  public final TextView tvVideoConsult;

  @NonNull
  public final TextView tvVideoHouse;

  @NonNull
  public final TextView tvVideoShare;

  protected LayoutVideoControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, IconFontTextView iftItemVideoLike, ImageView ivVideoFollow,
      RelativeLayout rlVideoLike, ShapeableImageView sivVideoHead, TextView tvControlAddr,
      TextView tvControlCount, TextView tvControlInfo, TextView tvControlNickname,
      TextView tvItemVideoLike, TextView tvVideoConsult, TextView tvVideoHouse,
      TextView tvVideoShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.iftItemVideoLike = iftItemVideoLike;
    this.ivVideoFollow = ivVideoFollow;
    this.rlVideoLike = rlVideoLike;
    this.sivVideoHead = sivVideoHead;
    this.tvControlAddr = tvControlAddr;
    this.tvControlCount = tvControlCount;
    this.tvControlInfo = tvControlInfo;
    this.tvControlNickname = tvControlNickname;
    this.tvItemVideoLike = tvItemVideoLike;
    this.tvVideoConsult = tvVideoConsult;
    this.tvVideoHouse = tvVideoHouse;
    this.tvVideoShare = tvVideoShare;
  }

  @NonNull
  public static LayoutVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_video_control, root, attachToRoot);
  }

  public static LayoutVideoControlBinding bind(@NonNull View view) {
    return (LayoutVideoControlBinding) bind(null, view, R.layout.layout_video_control);
  }
}

/*
 * Connects Coil to the picture selector's ImageEngine, so that grid thumbnails, folder covers,
 * GIFs and previews all load through the loadImage extension. One engine is created lazily in the
 * companion. When a request passes its own Target, that Target does the drawing instead of the
 * ImageView, because the extension applies the caller's builder after its own target. Folder
 * covers use this to round their corners, and the preview uses it to choose between the plain view
 * and the long-image view.
 */
package com.kh.common.utils.pic

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import coil.target.Target
import com.kh.common.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * description：Coil 加载引擎
 */
class CoilImageEngine private constructor() : ImageEngine {



    companion object {
        /**
         * Assigned only inside getOrCreateInstance.
         */
        private var instance: CoilImageEngine? = null

        @JvmStatic
        fun getOrCreateInstance(): CoilImageEngine =
            instance ?: synchronized(this) {
                // The second check inside the lock lets a caller that waited there reuse the
                // engine another caller has just created.
                instance ?: CoilImageEngine().also { instance = it }
            }
    }


    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Cells are cropped to fill, and size(200, 200) asks Coil to decode at about 200 by 200
        // pixels rather than at full size.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.loadImage(url) {
            size(200, 200)
            placeholder(R.drawable.picture_image_placeholder)
        }
    }



    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.loadImage(url) {
            size(180, 180)
            placeholder(R.drawable.picture_image_placeholder)
            // It is called with no arguments, so no transformation is set, and the rounding
            // happens in the target instead.
            transformations()
            // This target replaces the ImageView target, so the placeholder only reaches the empty
            // onStart and is never shown. On error the view keeps whatever it displayed before.
            target(object : Target {
                override fun onStart(placeholder: Drawable?) {}

                override fun onError(error: Drawable?) {}

                override fun onSuccess(result: Drawable) {
                    // Wraps the decoded bitmap so its corners are drawn with an 8 pixel radius.
                    // The cast requires the result to be a BitmapDrawable.
                    val roundedDrawable = RoundedBitmapDrawableFactory.create(context.resources, (result as BitmapDrawable).bitmap).apply {
                        cornerRadius = 8.0F
                    }
                    imageView.setImageDrawable(roundedDrawable)
                }
            })

        }
    }



    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        imageView.loadImage(url)
    }

    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        // A new ImageLoader is built on every call. API 28 and above decode with
        // ImageDecoderDecoder, and older versions use GifDecoder.
        imageView.loadImage(
            url = url,
            imageLoader = ImageLoader.Builder(context)
                .componentRegistry {
                    if (SDK_INT >= Build.VERSION_CODES.P){
                        add(ImageDecoderDecoder(context))
                    }else {
                        add(GifDecoder())
                    }
                }
                .build()
        )
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView
    ) {

    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: OnImageCompleteCallback?
    ) {
        // The callback brackets the request: onShowLoading when it starts, and onHideLoading on
        // either success or error.
        imageView.loadImage(url) {
            target(object : Target {
                override fun onStart(placeholder: Drawable?) {
                    callback?.onShowLoading()
                }

                override fun onSuccess(result: Drawable) {
                    callback?.onHideLoading()
                    // The choice uses the decoded drawable's intrinsic width and height, and
                    // exactly one of the two views is left visible.
                    val isLongImg = MediaUtils.isLongImg(result.intrinsicWidth, result.intrinsicHeight)
                    longImageView.visibility = if (isLongImg) View.VISIBLE else View.GONE
                    imageView.visibility = if (isLongImg) View.GONE else View.VISIBLE
                    if (isLongImg) {
                        // 加载长图
                        longImageView.run {
                            isQuickScaleEnabled = true
                            isZoomEnabled = true
                            setDoubleTapZoomDuration(100)
                            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                            setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                            // Gives the bitmap to the subsampling view with an initial state of
                            // scale 0, centre at the origin and orientation 0. The cast again
                            // requires a BitmapDrawable.
                            setImage(ImageSource.bitmap((result as BitmapDrawable).bitmap), ImageViewState(0f, PointF(0f, 0f), 0))
                        }
                    } else {
                        // 普通图片
                        imageView.load(result)
                    }
                }

                override fun onError(error: Drawable?) {
                    callback?.onHideLoading()
                }
            })

        }
    }
}

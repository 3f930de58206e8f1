/*
 * Enqueues a Coil request that targets this ImageView, using the context's shared loader unless
 * another loader is passed.
 */
package com.kh.common.utils.pic

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.widget.ImageView
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageRequest
import java.io.File

fun ImageView.loadImage(
    url: String,
    imageLoader: ImageLoader = context.imageLoader,
    builder: ImageRequest.Builder.() -> Unit = {}
) {
    // Below Android 10, a string that does not start with http is wrapped as a File path.
    if (url.startsWith("http") || url.startsWith("https")
        || SDK_INT >= Build.VERSION_CODES.Q) {
        imageLoader.enqueue(ImageRequest.Builder(context).data(url).target(this).apply(builder).build())
    }else {
        imageLoader.enqueue(ImageRequest.Builder(context).data(File(url)).target(this).apply(builder).build())
    }

}

/*
 * Loads images into ImageViews with Glide, from a URL or a drawable resource, and can round their
 * corners. Each call first returns early on a null context or a destroyed Activity, because
 * Glide.with rejects a destroyed Activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object MusicImageLoader {
    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView) {
        if (context == null || (context is Activity && context.isDestroyed)) return
        Glide.with(context).load(url).into(imageView)
    }

    @JvmStatic
    fun loadImage(context: Context?, @DrawableRes resId: Int, imageView: ImageView) {
        if (context == null || (context is Activity && context.isDestroyed)) return
        Glide.with(context).load(resId).into(imageView)
    }

    /**
     * Loads [url] with its corners rounded by [radius] dp.
     */
    @JvmStatic
    fun load(context: Context?, url: String?, imageView: ImageView, radius: Int) {
        if (context == null || (context is Activity && context.isDestroyed)) return
        // The dp radius becomes pixels, truncated: 8 dp at density 3 gives 24 px, and 5 dp at 2.75
        // gives 13.
        val px = (radius * context.resources.displayMetrics.density).toInt()
        // RoundedCorners rounds all four corners by this pixel radius.
        Glide.with(context).load(url).transform(RoundedCorners(px)).into(imageView)
    }
}

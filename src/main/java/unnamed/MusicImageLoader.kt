package unnamed

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object MusicImageLoader {
    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView) {
        if (context == null || (context is Activity && context.isDestroyed)) return
        Glide.with(context).load(url).into(imageView)
    }
}

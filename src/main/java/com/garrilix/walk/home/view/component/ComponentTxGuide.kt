/*
 * Supplies the view and placement for one guide-overlay step. It inflates a layer holding a hint
 * text and an image, sets their top margins from guideStyle, and fills the image with a bitmap
 * snapshot of txItemView. Tapping that image invokes callback. Anchor, fit position and offsets
 * are fixed or picked from arrowPosition.
 */
package com.garrilix.walk.home.view.component

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.dp

/**
 * 提现引导
 *
 * @param txItemView -- 提现样式view
 * @param arrowPosition -- 决定对齐位置和水平偏移
 * @property guideStyle 决定提示文字和图片的上边距
 */
class ComponentTxGuide(
    private val txItemView: View,
    private val arrowPosition: Int,
    private val guideStyle: Int
) : Component {

    /**
     * Defaults to a no-op. It is read at click time, so it can be assigned after getView has run
     * and still take effect.
     */
    var callback: () -> Unit = { }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_tx_guide, null)

        val container = view as FrameLayout
        val clickGetGoldShouZhiTv = container.findViewById<View>(R.id.clickGetGoldShouZhiTv)
        val imageView = container.findViewById<ImageView>(R.id.atmTxIv)
        val tvParams = clickGetGoldShouZhiTv.layoutParams as FrameLayout.LayoutParams
        val ivParams = imageView.layoutParams as FrameLayout.LayoutParams

        // For example, guideStyle 2 puts the text at 190dp and the image at 200dp. Any value other
        // than 1 or 2 falls to 255dp and 265dp. In every case the image sits 10dp below the text.
        if (guideStyle == 1) {
            tvParams.topMargin = 125.dp
            ivParams.topMargin = 135.dp
        } else if (guideStyle == 2) {
            tvParams.topMargin = 190.dp
            ivParams.topMargin = 200.dp
        } else {
            tvParams.topMargin = 255.dp
            ivParams.topMargin = 265.dp
        }

        // The snapshot is deferred to txItemView's message queue, so it copies the view as it is
        // drawn at that later moment, not during inflation.
        txItemView.post {
            loadBitmapIntoView(imageView, this)
        }

        imageView.setOnClickListener {
            invokeCallback(this, it)
        }
        return container
    }

    override fun getAnchor(): Int {
        return 4
    }

    /**
     * Both mappings use the same cases: arrowPosition 0 gives 16 with X offset -12, 1 gives 32
     * with 0, and any other value gives 48 with 12.
     */
    override fun getFitPosition(): Int {
        return when (arrowPosition) {
            0 -> 16
            1 -> 32
            else -> 48
        }
    }

    override fun getXOffset(): Int {
        return when (arrowPosition) {
            0 -> -12
            1 -> 0
            else -> 12
        }
    }

    override fun getYOffset(): Int {
        return 0
    }

    companion object {
        private fun loadBitmapIntoView(view: ImageView?, c: ComponentTxGuide) {
            view?.setImageBitmap(c.txItemView.drawToBitmap())
        }

        private fun invokeCallback(c: ComponentTxGuide, view: View?) {
            c.callback()
        }
    }
}

/*
 * setData copies the arrays, and nothing redraws until refresh. onDraw scales both lines to the
 * largest value and gives each day an equal slot. It joins each point to the one before it.
 */
package com.garrilix.jbxjl.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Two lines over the days: the steps of each day (green) and the average (orange), with each
 * day's label under it.
 */
class DoubleLineChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var steps = IntArray(0)
    private var average = IntArray(0)
    private var labels = arrayOf<String>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f; textSize = 24f }

    fun setData(steps: IntArray, average: IntArray, labels: Array<String>) {
        // Copies, so later changes to the caller's arrays do not move the chart.
        this.steps = steps.copyOf()
        this.average = average.copyOf()
        this.labels = labels.copyOf()
    }

    fun refresh() = invalidate()

    override fun onDraw(canvas: Canvas) {
        // With no days, nothing is drawn, and max() on the empty arrays is never reached.
        if (steps.isEmpty()) return
        // The floor of 1 keeps all-zero data from dividing by zero.
        val max = maxOf(steps.max(), average.max(), 1)
        val slot = width / steps.size.toFloat()
        val chartHeight = height - 40f
        // The top 10 px and the bottom 40 px of the label strip stay free. With height 240 and max
        // 1000, the value 500 sits at 200 − 500 × 190 / 1000 = 105.
        val y = { value: Int -> chartHeight - value * (chartHeight - 10f) / max }
        for (i in steps.indices) {
            val x = slot * (i + 0.5f)
            if (i > 0) {
                paint.color = Color.parseColor("#FF1FCC40")
                // average and labels are read at the same indices, so they need at least as many
                // entries as steps.
                canvas.drawLine(x - slot, y(steps[i - 1]), x, y(steps[i]), paint)
                paint.color = Color.parseColor("#FFFF6931")
                canvas.drawLine(x - slot, y(average[i - 1]), x, y(average[i]), paint)
            }
            paint.color = Color.GRAY
            canvas.drawText(labels[i], x - paint.measureText(labels[i]) / 2, height - 8f, paint)
        }
    }
}

/*
 * Holds a row inflated from item_home_image and keeps its row_image view, so binders can load
 * pictures into it without looking the view up on every bind.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.R

/**
 * A home list row of one image.
 */
class ImageRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.row_image)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ImageRowHolder(inflater.inflate(R.layout.item_home_image, parent, false))
    }
}

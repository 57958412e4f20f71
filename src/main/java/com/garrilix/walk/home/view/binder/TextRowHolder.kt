/*
 * Holds a row inflated from item_home_text and keeps its row_text view, so text binders can set it
 * on each bind without looking it up again.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.R

/**
 * A home list row of one text.
 */
class TextRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val text: TextView = view.findViewById(R.id.row_text)

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            TextRowHolder(inflater.inflate(R.layout.item_home_text, parent, false))
    }
}

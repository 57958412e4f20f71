package com.garrilix.walk.plays.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment
import com.garrilix.walk.dialog.ShowRandomGoldDialogFragment
import com.garrilix.walk.home.activity.InnerSplashActivityNew

/**
 * A play page: its button asks the backend for a draw of [kind]; a gold prize shows in the gold
 * dialog, a red packet in the red-packet result dialog, whose withdraw button opens the withdraw
 * page.
 */
abstract class PlayFragment(private val kind: String, private val title: String, private val action: String) : Fragment() {

    private var drawing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_play, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.playTitleTv).text = title
        view.findViewById<TextView>(R.id.playActionTv).apply {
            text = action
            setOnClickListener { draw() }
        }
    }

    /**
     * The page may be left unless a draw is on its way.
     */
    fun canExit(): Boolean = !drawing

    private fun draw() {
        if (drawing) return
        drawing = true
        HttpClient().post<GoldBean>("play/draw", mapOf("kind" to kind), GoldBean::class.java) { bean, msg ->
            drawing = false
            if (!isAdded) return@post
            if (bean == null) ToastHelper.showToast(msg) else showResult(bean)
        }
    }

    private fun showResult(bean: GoldBean) {
        if (bean.gold > 0) {
            ShowRandomGoldDialogFragment.newInstance().apply {
                setRewardData(bean, 0, false, null)
            }.show(childFragmentManager, kind)
            return
        }
        NewLmkGoldResultDialogFragment.newInstance().apply {
            setData(bean, 0, null)
            setResultListener {
                startActivity(Intent(requireContext(), InnerSplashActivityNew::class.java)
                    .putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 10))
            }
        }.show(childFragmentManager, kind)
    }
}

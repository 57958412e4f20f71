/*
 * Builds the settings page from its layout. Each switch reads its stored boolean and writes it
 * back on every change. Each link opens its config URL in WebViewActivity under its own text.
 * newInstance's "inHome" argument hides the back button.
 */
package com.garrilix.jbxjl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jbxjl.R
import unnamed.AppGlobals
import unnamed.SpHelper

/**
 * The tool mode's settings: step counting and background music on or off (the settings the step
 * page and the sound code read) and the agreement links. As a home page it has no back button.
 */
class ToolSettingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tool_fragment_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val back = view.findViewById<View>(R.id.settingBack)
        // requireArguments throws when the fragment was not made through newInstance.
        back.visibility = if (requireArguments().getBoolean("inHome")) View.GONE else View.VISIBLE
        back.setOnClickListener { activity?.finish() }
        switch(view, R.id.settingStep, "手机计步")
        switch(view, R.id.settingMusic, "KEY_OPEN_ALL_BG_MUSIC")
        link(view, R.id.settingProtocol) { AppGlobals.appConfig.protocol_url }
        link(view, R.id.settingConceal) { AppGlobals.appConfig.conceal_url }
    }

    private fun switch(view: View, id: Int, key: String) {
        view.findViewById<CompoundButton>(id).apply {
            // An unset key counts as on.
            isChecked = SpHelper.getBoolean(key, true)
            setOnCheckedChangeListener { _, checked -> SpHelper.putBoolean(key, checked) }
        }
    }

    private fun link(view: View, id: Int, url: () -> String?) {
        val item = view.findViewById<TextView>(id)
        // The URL is read from the config at tap time, not when the view is built.
        item.setOnClickListener { WebViewActivity.launch(activity, url(), item.text.toString(), true) }
    }

    companion object {
        @JvmStatic
        fun newInstance(inHome: Boolean) = ToolSettingFragment().apply {
            arguments = Bundle().apply { putBoolean("inHome", inHome) }
        }
    }
}

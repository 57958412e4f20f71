package com.garrilix.mvvm.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.walk.R

/**
 * A screen that shows one fragment, handed to replaceFragment.
 */
class BaseReplaceFragmentActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        pending?.let { it.arguments = it.arguments ?: intent.extras; replaceFragment(it, R.id.content) }
        pending = null
    }

    companion object {
        private var pending: Fragment? = null

        @JvmStatic
        fun replaceFragment(fragment: Fragment, context: Context) {
            pending = fragment
            context.startActivity(Intent(context, BaseReplaceFragmentActivity::class.java))
        }

        /**
         * The intent that shows [fragment]; its extras become the fragment's arguments.
         */
        @JvmStatic
        fun createIntent(fragment: Fragment, context: Context): Intent? {
            pending = fragment
            return Intent(context, BaseReplaceFragmentActivity::class.java)
        }
    }
}

package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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

    private val finishLiveData = MutableLiveData<Boolean>()

    /**
     * Tells the shown fragment that the screen is closing.
     */
    fun getFinishLiveData(): LiveData<Boolean> = finishLiveData

    override fun finish() {
        finishLiveData.value = true
        super.finish()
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

        @JvmStatic
        fun startFragment(fragment: Fragment, activity: Activity?) {
            activity?.let { replaceFragment(fragment, it) }
        }

        /**
         * Shows [fragment] on a screen of its own; [launcher] hears when that screen closes.
         */
        @JvmStatic
        fun launchFragment(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>) {
            pending = fragment
            launcher.launch(Intent(activity, BaseReplaceFragmentActivity::class.java))
        }
    }
}

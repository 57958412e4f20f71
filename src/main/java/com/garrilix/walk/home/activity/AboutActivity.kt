/*
 * Shows the installed version name read from the package manager and closes when the back view is
 * tapped.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R

/**
 * 关于我们: the app's name and version.
 */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // If the package has no version name, the concatenation prints "版本 null".
        findViewById<TextView>(R.id.about_version).text = "版本 " + packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.about_back).setOnClickListener { finish() }
    }
}

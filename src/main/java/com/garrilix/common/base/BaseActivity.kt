/*
 * An empty base for activities; it adds nothing to AppCompatActivity.
 */
package com.garrilix.common.base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()

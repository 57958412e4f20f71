// Stand-in for JetpackMvvm's BaseViewModel (the library is not served by Maven Central): a plain
// AndroidX ViewModel.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()

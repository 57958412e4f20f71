/*
 * Holds the analysis texts in six writable values. It shows each one through a read-only getter
 * for the layout. getTvStatus gives bmi, getTvResult category, getTvCategory advice, getTvWeight
 * bodyFat, getTvAdvice bodyFatCategory and getTvHeight progress.
 */
package com.garrilix.jbxjl.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The BMI analysis page's texts, as the page writes them and as its layout shows them.
 */
class ToolBMIAnalysisViewModel : BaseViewModel() {
    val bmi = MutableLiveData<String>()
    val bodyFat = MutableLiveData<String>()
    val category = MutableLiveData<String>()
    val advice = MutableLiveData<String>()
    val progress = MutableLiveData<String>()
    val bodyFatCategory = MutableLiveData<String>()

    fun getTvStatus(): LiveData<String> = bmi
    fun getTvResult(): LiveData<String> = category
    fun getTvCategory(): LiveData<String> = advice
    fun getTvWeight(): LiveData<String> = bodyFat
    fun getTvAdvice(): LiveData<String> = bodyFatCategory
    fun getTvHeight(): LiveData<String> = progress
}

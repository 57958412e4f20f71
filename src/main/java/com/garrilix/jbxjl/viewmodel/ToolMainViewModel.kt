package com.garrilix.jbxjl.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.HttpClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The tool main page's texts: today's steps, calories and distance (the labels of the top card),
 * the body data (the values: age, height, weight), the tip (bottom text), the clock-in counts and
 * the 7-day average.
 */
class ToolMainViewModel : BaseViewModel() {
    val firstLabel = MutableLiveData("0")
    val secondLabel = MutableLiveData("0")
    val thirdLabel = MutableLiveData("0")
    val firstValue = MutableLiveData<String>()
    val secondValue = MutableLiveData<String>()
    val thirdValue = MutableLiveData<String>()
    val bottomText = MutableLiveData<String>()
    val fourthValue = MutableLiveData("0")
    val fifthValue get() = firstLabel
    private val clockInDays = MutableLiveData("0")
    private val clockInTotal = MutableLiveData("0")
    private val average = MutableLiveData("0")
    private val rankResult = MutableLiveData<RankBean>()

    fun stepCount() = firstLabel
    fun calories() = secondLabel
    fun distance() = thirdLabel
    fun ageText() = firstValue
    fun heightText() = secondValue
    fun weightText() = thirdValue
    fun tipText() = bottomText
    fun keepClockIn() = fourthValue
    fun clockInDays() = clockInDays
    fun clockInTotal() = clockInTotal
    fun average() = average
    fun rankResult(): LiveData<RankBean> = rankResult

    /**
     * Asks the backend for the tips on today's steps as the page shows them.
     */
    fun loadRankData() {
        val params = mapOf("step" to stepCount().value)
        HttpClient().post<RankBean>("tool/rank", params, RankBean::class.java) { data, _ ->
            data?.let { rankResult.value = it }
        }
    }
}

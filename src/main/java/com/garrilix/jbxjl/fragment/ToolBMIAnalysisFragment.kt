/*
 * Shows a BMI and estimated body-fat analysis screen. newInstance packs sex, age, height and
 * weight into the arguments, and initView sets up the transparent status bar and title bar, reads
 * those values back, then calls updateAnalysis. updateAnalysis falls back to SpHelper cache when
 * values are missing, computes both figures, and pushes formatted strings into ViewModel LiveData
 * for data binding. It also sets colours and the circular progress directly on the bound views.
 * The four fields are written by initView and may be overwritten by updateAnalysis, so the
 * arguments must be read before updateAnalysis runs.
 */
package com.garrilix.jbxjl.fragment

import android.graphics.Color
import android.os.Bundle
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.utils.MoneyFormatUtil
import com.garrilix.jbxjl.R
import com.garrilix.jbxjl.databinding.ToolFragmentBmiAnalysisBinding
import com.garrilix.jbxjl.viewmodel.ToolBMIAnalysisViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.MusicImageLoader
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.ViewPaddingUtil

class ToolBMIAnalysisFragment : BaseDbFragment<ToolBMIAnalysisViewModel, ToolFragmentBmiAnalysisBinding>() {

    private var sex: Int = 1  // 1 为男性
    /**
     * A zero in age, height or weight means "not supplied" and triggers the cache fallback in
     * updateAnalysis.
     */
    private var age: Int = 0
    private var height: Int = 0
    private var weight: Int = 0

    companion object {
        /**
         * These keys must match the ones read in initView; height is taken as centimetres because
         * updateAnalysis divides it by 100.
         */
        fun newInstance(sex: Int, age: Int, height: Int, weight: Int): ToolBMIAnalysisFragment {
            return ToolBMIAnalysisFragment().apply {
                arguments = Bundle().apply {
                    putInt("SEX", sex)
                    putInt("AGE", age)
                    putInt("HEIGHT", height)
                    putInt("WEIGHT", weight)
                }
            }
        }
    }

    /**
     * Bound to the layout as its click proxy, but it defines no handlers.
     */
    inner class ViewClickProxy {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickProxy(ViewClickProxy())

        // 设置沉浸式状态栏
        StatusBarUtil.setTransparent(mActivity)

        // 为根布局添加padding，避免内容被系统栏遮挡
        val rootView = mDatabind.translucentFrame
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity)
        ViewPaddingUtil.setTopPadding(rootView, statusBarHeight)

        // 接收传递的数据
        arguments?.let {
            // These defaults equal the fields' initial values, so a missing key still counts as
            // unset and leads to the cache fallback.
            sex = it.getInt("SEX", 1)
            age = it.getInt("AGE", 0)
            height = it.getInt("HEIGHT", 0)
            weight = it.getInt("WEIGHT", 0)
        }

        // 设置标题栏
        mDatabind.titleBar.titleBar.setTitle("指数分析")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // Back on the title bar closes the whole host activity, not just this fragment.
                activity?.finish()
            }
        })

        // 计算并设置分析结果
        updateAnalysis()
    }

    /**
     * 设置体重指数结果的背景和文字颜色
     */
    private fun applyResultColors(bgColor: String, textColor: String) {
        val drawable = mDatabind.tvResult.shapeDrawableBuilder
        // The colour strings use #AARRGGBB form, so parseColor reads the first pair as alpha; a
        // malformed string makes parseColor throw IllegalArgumentException.
        drawable.setSolidColor(Color.parseColor(bgColor))
        drawable.intoBackground()
        mDatabind.tvResult.setTextColor(Color.parseColor(textColor))
    }

    /**
     * 设置体脂率结果的背景和文字颜色
     */
    private fun applyBodyFatColors(bgColor: String, textColor: String) {
        val drawable = mDatabind.tvAdvice.shapeDrawableBuilder
        drawable.setSolidColor(Color.parseColor(bgColor))
        drawable.intoBackground()
        mDatabind.tvAdvice.setTextColor(Color.parseColor(textColor))
    }

    /**
     * 更新分析结果
     */
    private fun updateAnalysis() {
        // 如果从Bundle没有获取到数据，从本地缓存获取
        if (age == 0 || height == 0 || weight == 0) {
            // If any one value is zero, all four are reloaded, sex included, so a sex passed in
            // the Bundle is replaced as well.
            sex = SpHelper.getInt("SELECT_SEX", 1)
            age = SpHelper.getInt("SELECT_AGE")
            height = SpHelper.getInt("SELECT_HEIGHT")
            weight = SpHelper.getInt("SELECT_WEIGHT")
        }

        // 设置性别图片
        if (sex == 1) {
            // 男性
            MusicImageLoader.loadImage(
                mActivity,
                R.drawable.img_man,
                mDatabind.sexImage
            )
        } else {
            // 女性
            MusicImageLoader.loadImage(
                mActivity,
                R.drawable.img_woman,
                mDatabind.sexImage
            )
        }

        // For example, height 170 gives 1.7 m, and weight 65 then gives 65 / 1.7 / 1.7 ≈ 22.49.
        val heightM = height / 100.0 // 身高转换为米
        val bmi = weight / heightM / heightM
        // Sex 1 comes out 10.8 lower than 0. With BMI 22.49, age 30 and sex 1:
        // 26.99 + 6.9 - 10.8 - 5.4 ≈ 17.69, which is 偏瘦.
        val bodyFat = 1.2 * bmi + 0.23 * age - sex * 10.8 - 5.4

        // 更新 LiveData
        mViewModel.bmi.value = MoneyFormatUtil.format(bmi)
        // Only the formatted strings go to the ViewModel; the raw doubles stay local and drive the
        // branches below.
        mViewModel.bodyFat.value = MoneyFormatUtil.format(bodyFat)

        // 根据 BMI 范围设置结果、建议和进度条
        if (bmi < 18.5) {
            // At the boundaries, a BMI of exactly 18.5 counts as 正常 and exactly 24 as 过重; the
            // lower-bound checks in later branches repeat what the earlier branches already ruled
            // out.
            applyResultColors("#FFFFE1CE", "#FFFD7422")
            mViewModel.category.value = "偏瘦"
            mViewModel.advice.value = "各项指标偏低"
            mViewModel.progress.value = "55"
            // The text progress and the ring's float progress are kept in step by hand. The ring
            // reads 95 only in the normal band and lower on either side.
            mDatabind.circularProgress.progress = 55f
        } else if (bmi >= 18.5 && bmi < 24) {
            applyResultColors("#291FCC40", "#FF03D21F")
            mViewModel.category.value = "正常"
            mViewModel.advice.value = "各项指标正常"
            mViewModel.progress.value = "95"
            mDatabind.circularProgress.progress = 95f
        } else if (bmi >= 24 && bmi < 28) {
            applyResultColors("#FFFFCCD2", "#FFFC374C")
            mViewModel.category.value = "过重"
            mViewModel.advice.value = "各项指标偏高"
            mViewModel.progress.value = "55"
            mDatabind.circularProgress.progress = 55f
        } else {
            // Any BMI of 28 or more lands here.
            applyResultColors("#FFFFADB2", "#FFFC0D1B")
            mViewModel.category.value = "肥胖"
            mViewModel.advice.value = "各项指标偏高"
            mViewModel.progress.value = "45"
            mDatabind.circularProgress.progress = 45f
        }

        // 根据体脂数值设置结果
        if (bodyFat < 18.5) {
            // Body fat uses its own cut points at 18.5, 24, 28 and 35 with five labels. The 17.69
            // from the example above falls below 18.5 and gets the orange 偏瘦 pair.
            applyBodyFatColors("#FFFFE1CE", "#FFFD7422")
            mViewModel.bodyFatCategory.value = "偏瘦"
        } else if (bodyFat >= 18.5 && bodyFat < 24) {
            applyBodyFatColors("#291FCC40", "#FF03D21F")
            mViewModel.bodyFatCategory.value = "正常"
        } else if (bodyFat >= 24 && bodyFat < 28) {
            applyBodyFatColors("#FFFFCCD2", "#FFFC374C")
            mViewModel.bodyFatCategory.value = "肥胖I"
        } else if (bodyFat >= 28 && bodyFat < 35) {
            applyBodyFatColors("#FFFFADB2", "#FFFC0D1B")
            mViewModel.bodyFatCategory.value = "肥胖II"
        } else {
            // Reached for body fat of 35 or more.
            applyBodyFatColors("#FFFF9AA0", "#FFFF000F")
            mViewModel.bodyFatCategory.value = "肥胖III"
        }
    }
}

/*
 * Handles child clicks in the red envelope rain task list and records statistics about them.
 * onItemChildClick packs the adapter, the view and the boxed position into a join point and a
 * closure, and hands them to the ItemClickAround advice. The closure leads to
 * proceedItemChildClick, which runs aroundClick and then handleItemClick. aroundClick logs a claim
 * event or bumps a per-task click counter; handleItemClick claims the reward or starts the task.
 * The join point static part and the cached annotation live in companion fields shared by all
 * instances.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.Renwu
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.event.AdPlacement
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import unnamed.ItemClickAround
import unnamed.ItemClickAspect
import unnamed.ItemClickTrace
import unnamed.SpHelper
import unnamed.StatisticsHelper
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class TaskItemClickListener(private val fragment: RedEnvelopRainFragment) : OnItemChildClickListener {
    // Runs the click through the outer around advice; the closure proceeds into proceedItemChildClick
    @ItemClickTrace
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // aroundClick relies on this argument order (adapter, then view, then position) when it
        // reads args[0] and args[2]. The position is boxed through Conversions.intObject, so
        // args[2] casts back to Int.
        val joinPoint = Factory.makeJP(
            methodSignature, this, this,
            arrayOf<Any?>(adapter, view, Conversions.intObject(position))
        )
        val aspect = ItemClickAround.aspectOf()
        // The closure gets this listener, the same three arguments and the join point, so whatever
        // proceeds from the advice can reach the listener's fragment.
        val closure: AroundClosure =
            FragmentAdapterItemClosure(arrayOf(this, adapter, view, Conversions.intObject(position), joinPoint))
        val proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648)
        // unlink runs on both the normal and the failing path, so the closure does not stay linked
        // to the join point. The throwable is rethrown unchanged.
        try {
            aspect.around(proceedingJoinPoint)
            closure.unlink()
        } catch (e: Throwable) {
            closure.unlink()
            throw e
        }
    }

    companion object {
        /**
         * Assigned only in initJoinPoints and shared by all instances.
         */
        private var methodSignature: JoinPoint.StaticPart? = null
        /**
         * Stays null until the first proceedItemChildClick call.
         */
        private var cachedAnnotation: Annotation? = null

        // The method name is looked up reflectively to read its annotation
        @JvmStatic
        @Throws(NoSuchMethodException::class)
        fun proceedItemChildClick(
            listener: TaskItemClickListener,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
            joinPoint: JoinPoint
        ) {
            val aspect = ItemClickAspect.aspectOf()
            val proceedingJoinPoint = joinPoint as ProceedingJoinPoint
            var annotation = cachedAnnotation
            if (annotation == null) {
                // Int::class.java is the primitive int, which matches the Kotlin Int parameter of
                // onItemChildClick. Passing the boxed Integer class would make getDeclaredMethod
                // throw NoSuchMethodException. Renaming the method has the same effect.
                annotation = TaskItemClickListener::class.java
                    .getDeclaredMethod("onItemChildClick", BaseQuickAdapter::class.java, View::class.java, Int::class.java)
                    .getAnnotation(ItemClickTrace::class.java)
                cachedAnnotation = annotation
            }
            aroundClick(
                listener, adapter, view, position, joinPoint, aspect, proceedingJoinPoint,
                annotation as ItemClickTrace?
            )
        }

        private fun handleItemClick(
            listener: TaskItemClickListener,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
            joinPoint: JoinPoint
        ) {
            // The item comes from fragment.taskAdapter, while aroundClick read it from the adapter
            // held in the join point arguments. An out-of-range position throws
            // IndexOutOfBoundsException.
            val renwu = listener.fragment.taskAdapter.data[position]
            // Only statuses 0 and 1 act. Status 1 calls claimTask with id; status 0 calls
            // startTask with renWuId and then navigates by renWuId. In either case a null id makes
            // !! throw.
            if (renwu.status == "0" || renwu.status == "1") {
                if (renwu.status == "1") {
                    listener.fragment.mViewModel.claimTask(renwu.id!!)
                } else {
                    //执行任务
                    listener.fragment.mViewModel.startTask(renwu.renWuId!!)
                    //根据id执行相应的页面跳转或者播放相应广告
                    when (renwu.renWuId) {
                        "1" -> {
                            // renWuId 1 and 3 switch the home pager by posting a HomeViewPageEvent
                            // on EventBus, 2 opens CircleLotteryActivity, and 4 plays a reward ad.
                            // Any other id gets startTask and nothing more.
                            EventBus.getDefault()
                                .post(HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE))
                            StatisticsHelper.getInstance().onEvent(
                                AppConfig2.instance,
                                "packetrain-tasklist-cydt"
                            )
                        }
                        "2" -> {
                            // fallingResultLauncher is nullable. When it is null the lottery
                            // screen is not opened, but the statistics event below is still sent.
                            listener.fragment.fallingResultLauncher?.launch(
                                Intent(
                                    listener.fragment.activity,
                                    CircleLotteryActivity::class.java
                                )
                            )
                            StatisticsHelper.getInstance().onEvent(
                                AppConfig2.instance,
                                "packetrain-tasklist-xyzp"
                            )
                        }
                        "3" -> {
                            EventBus.getDefault()
                                .post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE))
                            StatisticsHelper.getInstance().onEvent(
                                AppConfig2.instance,
                                "packetrain-tasklist-qhb"
                            )
                        }
                        "4" -> {
                            // prepareAdTask receives the task id before showAd starts the ad.
                            // requireActivity throws IllegalStateException if the fragment is no
                            // longer attached.
                            listener.fragment.mViewModel.prepareAdTask(
                                renwu.renWuId
                            )
                            listener.fragment.mViewModel.showAd(
                                listener.fragment.requireActivity(),
                                AdPlacement.REWARD_TASK
                            )
                            StatisticsHelper.getInstance().onEvent(
                                AppConfig2.instance,
                                "packetrain-tasklist-spgg"
                            )
                        }
                    }
                }
            }
        }

        // Tracking advice that runs before the click body
        private fun aroundClick(
            listener: TaskItemClickListener,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
            joinPoint: JoinPoint,
            aspect: ItemClickAspect,
            proceedingJoinPoint: ProceedingJoinPoint,
            trace: ItemClickTrace?
        ) {
            // Tracking runs only when there are exactly three join point arguments in the
            // onItemChildClick layout. The item must be a Renwu, or the cast throws before the
            // click is handled.
            val args = proceedingJoinPoint.args
            if (args != null && args.size == 3) {
                val clickedAdapter = args[0] as BaseQuickAdapter<*, *>
                val clickedPosition = args[2] as Int
                val item = clickedAdapter.data[clickedPosition] as Renwu
                // Status 1 sends a claim-click event named per task id, while status 0 only counts
                // clicks in SpHelper. Other statuses and unknown ids record nothing.
                if ("1" == item.status) {
                    when (item.renWuId) {
                        "1" -> {
                            //埋点~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
                            StatisticsHelper.onEvent(
                                AppConfig2.instance,
                                "redpacketrain-tasklist",
                                "tasklist-cycg-click",
                                "点击领取奖励"
                            )
                        }
                        "2" -> {
                            //埋点~~~~~~~~~~~~~~~~~~~~~~~~
                            StatisticsHelper.onEvent(
                                AppConfig2.instance,
                                "redpacketrain-tasklist",
                                "tasklist-xyzp-click",
                                "点击领取奖励"
                            )
                        }
                        "3" -> {
                            //埋点~~~~~~~~~~~~~~~~~~~~~~~~
                            StatisticsHelper.onEvent(
                                AppConfig2.instance,
                                "redpacketrain-tasklist",
                                "tasklist-jqqhb-click",
                                "点击领取奖励"
                            )
                        }
                        "4" -> {
                            //埋点~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
                            StatisticsHelper.onEvent(
                                AppConfig2.instance,
                                "redpacketrain-tasklist",
                                "tasklist-ad-click",
                                "点击领取奖励"
                            )
                        }
                    }
                } else if ("0" == item.status) {
                    // Each counter is read with default 0 and written back plus one. For example,
                    // the first status-0 click on task 2 stores 1 under
                    // red_task_lucky_click_count, and the next click stores 2.
                    when (item.renWuId) {
                        "1" -> {
                            //埋点---------------------
                            SpHelper.put("red_task_idiom_click_count",
                                SpHelper.get("red_task_idiom_click_count", 0) + 1)
                        }
                        "2" -> {
                            //埋点-----------------------
                            SpHelper.put("red_task_lucky_click_count",
                                SpHelper.get("red_task_lucky_click_count", 0) + 1)
                        }
                        "3" -> {
                            SpHelper.put("red_task_group_click_count",
                                SpHelper.get("red_task_group_click_count", 0) + 1)
                        }
                        "4" -> {
                            //埋点----------------------
                            SpHelper.put("red_task_video_click_count",
                                SpHelper.get("red_task_video_click_count", 0) + 1)
                        }
                    }
                }
            }
            // Click handling follows the tracking and works on the listener's fragment, not on the
            // adapter taken from the arguments.
            handleItemClick(listener, adapter, view, position, proceedingJoinPoint)
        }

        /**
         * Kotlin runs companion initializers in text order, so this block must stay below the two
         * null-initialized fields.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            // Builds the static part once, with strings describing the onItemChildClick signature
            // for the join point.
            val factory = Factory("RedEnvelopRainFragment.kt", TaskItemClickListener::class.java)
            methodSignature =
                factory.makeSJP("method-execution",
                    factory.makeMethodSig("1",
                        "onItemChildClick",
                        "com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment\$initAdapter\$1\$1",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int",
                        "adapter:view:position",
                        "",
                        "void"),
                    0)
        }
    }
}

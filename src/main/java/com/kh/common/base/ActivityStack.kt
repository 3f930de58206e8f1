/*
 * Keeps a registry of live activities and fragments in two stacks held in the companion object, so
 * every instance shares them, and each stack is created on its first push. The lifecycle listener
 * in BaseApp pushes activities on creation and removes them on destruction. The finish helpers
 * only call finish() on entries; only finishAll clears the stack itself, and otherwise entries
 * leave when their destroy callback fires.
 */
package com.kh.common.base

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import java.util.Stack

class ActivityStack private constructor() {

    /**
     * 关闭所有Activity
     */
    fun finishAllSafely() {
        // Swallows any exception from finishAll, such as the one thrown when no activity was ever
        // pushed, and still clears the stack if it exists.
        try {
            finishAll()
        } catch (e: Exception) {
            activityStack?.clear()
            e.printStackTrace()
        }
    }

    /**
     * 添加Activity到堆栈
     */
    fun pushActivity(activity: Activity?) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack!!.add(activity)
    }

    /**
     * 添加Fragment到堆栈
     */
    fun pushFragment(fragment: Fragment) {
        if (fragmentStack == null) {
            fragmentStack = Stack()
        }
        fragmentStack!!.add(fragment)
    }

    /**
     * 获取当前Activity栈顶Activity
     */
    fun getTopActivity(): Activity? {
        // Throws when nothing was pushed yet (null stack) or the stack is empty;
        // getCurrentActivity returns null in those cases instead.
        return activityStack!!.lastElement()
    }

    /**
     * 获取当前Fragment栈顶Fragment
     */
    fun getTopFragment(): Fragment? {
        return if (fragmentStack != null) {
            // Throws if the stack exists but is empty, since lastElement does not return null.
            fragmentStack!!.lastElement()
        } else null
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    fun finishTopActivity() {
        if (activityStack == null || activityStack!!.size <= 0) {
            return
        }

        // The activity stays on the stack after finishing; it is removed only when its destroy
        // callback calls removeActivity.
        val activity = activityStack!!.lastElement()
        finishActivity(activity)
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        // Skips activities that are already finishing, so finish() is not called twice.
        if (activity != null && !activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * 结束指定类名的Activity
     */
    fun finishActivityByClass(cls: Class<*>) {
        val stack = activityStack


        // Only the first entry whose class matches exactly is finished; subclasses do not match.
        for (a in stack!!) {
            if (a!!.javaClass == cls) {
                finishActivity(a)
                break
            }
        }
    }

    /**
     * 结束所有Activity
     */
    fun finishAll() {
        val stack = activityStack
        // Size is read once before the loop; finish() does not remove entries here, so indexes
        // stay valid, and the clear afterwards drops all entries at once.
        val activityNum = stack!!.size
        for (i in 0 until activityNum) {
            if (stack[i] != null) {
                finishActivity(stack[i])
            }
        }
        stack.clear()
    }

    /**
     * 结束其他Activity（除了clazz）
     */
    fun finishOtherActivities(clazz: Class<*>) {

        // Compares exact classes, so instances of clazz are kept and every other entry, subclasses
        // included, is finished; the stack itself is not changed.
        for (activity in activityStack!!) {
            if (activity!!.javaClass != clazz) {
                finishActivity(activity)
            }
        }

    }

    /**
     * 结束其他Activity（除了clazz）
     */
    fun finishOtherActivitiesByName(clazz: String) {

        for (activity in activityStack!!) {
            // Matches by canonical name; a null entry yields a null name, which differs from
            // clazz, and finishActivity then ignores it.
            if (!TextUtils.equals(activity?.javaClass?.canonicalName, clazz)) {
                finishActivity(activity)
            }
        }
    }

    /**
     * 获取指定的Activity
     */
    fun getActivityByClass(cls: Class<*>): Activity? {

        val stack = activityStack

        if (stack != null) {
            for (activity in stack) {
                // Returns the first match from the bottom of the stack, that is the oldest
                // instance of cls.
                if (activity!!.javaClass == cls) {
                    return activity
                }
            }
        }
        return null
    }

    /**
     * 获得当前栈顶Activity
     */
    fun getCurrentActivity(): Activity? {

        val stack = activityStack ?: return null

        var activity: Activity? = null

        if (stack.size > 0) {
            activity = stack[stack.size - 1]
        }

        return activity
    }

    /**
     * 是否包含Activity
     */
    fun hasActivities(): Boolean {

        val stack = activityStack ?: return false

        return !stack.isEmpty()
    }

    /**
     * 是否包含有Fragment
     */
    fun hasFragments(): Boolean {

        val stack = fragmentStack ?: return false

        return !stack.isEmpty()
    }

    /**
     * 移除指定的Activity
     */
    fun removeActivity(activity: Activity?) {
        if (activity != null) {
            activityStack!!.remove(activity)
        }
    }

    /**
     * 移除指定的Fragment
     */
    fun removeFragment(fragment: Fragment?) {
        if (fragment != null) {
            fragmentStack!!.remove(fragment)
        }
    }

    companion object ActivityStackCompanion {
        /**
         * Created on first push, so null means nothing was ever pushed.
         */
        private var activityStack: Stack<Activity?>? = null
        private var fragmentStack: Stack<Fragment>? = null
        private var instance: ActivityStack? = null

        fun getActivityStack(): Stack<Activity?>? {
            return activityStack
        }

        fun getFragmentStack(): Stack<Fragment>? {
            return fragmentStack
        }

        /**
         * 单一实例
         */
        fun getInstance(): ActivityStack? {
            // Creates the instance on the first call and returns that same instance on later
            // calls.
            if (instance == null) {
                instance = ActivityStack()
            }
            return instance
        }

    }

}

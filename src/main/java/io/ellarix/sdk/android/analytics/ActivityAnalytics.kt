/*
 * Turns activity and fragment lifecycle callbacks into Android events on an EllarixService, each
 * tagged with the receiving object's simple class name. Activity callbacks send directly. When
 * onActivityCreated sees a FragmentActivity and fragment analytics are on, it registers one shared
 * fragment callback object recursively on that activity's fragment manager, so child fragments
 * report too.
 */
package io.ellarix.sdk.android.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.ellarix.data.event.EventAction
import io.ellarix.sdk.core.EllarixService

/**
 * Sends the activity lifecycle (aa_*) and, when asked, the fragment lifecycle (af_*) of a
 * FragmentActivity, each with the class's simple name.
 */
class ActivityAnalytics(
    private val useFragmentAnalytics: Boolean,
    private val service: EllarixService
) : Application.ActivityLifecycleCallbacks {

    /**
     * One instance serves every activity and holds no per-activity state.
     */
    private val fragmentAnalytics = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Attach is reported before creation; the context argument is not sent.
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) =
            f.send(EventAction.ANDROID_FRAGMENT_ATTACHED)

        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) =
            f.send(EventAction.ANDROID_FRAGMENT_CREATED)

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) =
            f.send(EventAction.ANDROID_FRAGMENT_VIEW_CREATED)

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) = f.send(EventAction.ANDROID_FRAGMENT_STARTED)

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = f.send(EventAction.ANDROID_FRAGMENT_RESUMED)

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = f.send(EventAction.ANDROID_FRAGMENT_PAUSED)

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) = f.send(EventAction.ANDROID_FRAGMENT_STOPPED)

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) =
            f.send(EventAction.ANDROID_FRAGMENT_DESTROYED)

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) = f.send(EventAction.ANDROID_FRAGMENT_DETACHED)
    }

    /**
     * Uses the receiver's runtime class, so a subclass reports its own name, and anonymous classes
     * give an empty simple name.
     */
    private fun Any.send(action: EventAction) = service.sendAndroidEvent(action, javaClass.simpleName)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activity.send(EventAction.ANDROID_ACTIVITY_CREATED)
        // Plain Activity subclasses send only activity events, whatever the flag.
        if (useFragmentAnalytics && activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentAnalytics, true)
        }
    }

    /**
     * Started, resumed, paused and stopped each map to one action with no extra data.
     */
    override fun onActivityStarted(activity: Activity) = activity.send(EventAction.ANDROID_ACTIVITY_STARTED)

    override fun onActivityResumed(activity: Activity) = activity.send(EventAction.ANDROID_ACTIVITY_RESUMED)

    override fun onActivityPaused(activity: Activity) = activity.send(EventAction.ANDROID_ACTIVITY_PAUSED)

    override fun onActivityStopped(activity: Activity) = activity.send(EventAction.ANDROID_ACTIVITY_STOPPED)

    /**
     * Sent on each state save, which can happen without the activity being destroyed.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        activity.send(EventAction.ANDROID_ACTIVITY_SAVE_INSTANCE)

    override fun onActivityDestroyed(activity: Activity) = activity.send(EventAction.ANDROID_ACTIVITY_DESTROYED)
}

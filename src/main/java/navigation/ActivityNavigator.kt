/*
 * Every start variant below delegates to navigate. It builds an explicit Intent, copies in the
 * extras if any, and starts the target from a fragment or from a context.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Starts a screen of the app from an activity, a context or a fragment, with the extras given.
 */
object ActivityNavigator {

    fun navigate(from: Any, target: Class<*>, extras: Bundle? = null) {
        val intent = Intent()
        extras?.let { intent.putExtras(it) }
        // The Fragment check comes first because a Fragment is not a Context. requireContext
        // throws if the fragment is not attached, but the start itself goes through the fragment.
        if (from is Fragment) {
            intent.setClass(from.requireContext(), target)
            from.startActivity(intent)
        } else {
            // Any other from is cast to Context, so passing anything else throws
            // ClassCastException.
            intent.setClass(from as Context, target)
            from.startActivity(intent)
        }
    }

    fun start(from: Any, target: Class<*>, extras: Bundle? = null) = navigate(from, target, extras)

    fun startActivity(from: Any, target: Class<*>, extras: Bundle? = null) = navigate(from, target, extras)

    fun startActivityWithBundle(from: Any, target: Class<*>, extras: Bundle?) = navigate(from, target, extras)

    fun startActivityWithExtras(from: Any, target: Class<*>, extras: Bundle?) = navigate(from, target, extras)

    fun startWithExtras(from: Any, target: Class<*>, extras: Bundle?) = navigate(from, target, extras)
}

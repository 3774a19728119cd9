/*
 * Calls finishAffinity on MainActivity.instance; with no live instance, exit does nothing.
 */
package ua.com.zenrilor.torritor

/**
 * Leaves the app on the confirmed second back press: the main activity, the root of the task,
 * finishes together with any activity above it.
 */
object AppExit {
    @JvmStatic
    fun exit() {
        MainActivity.instance?.finishAffinity()
    }
}

/*
 * Writes debug messages to logcat under the hqsc tag.
 */
package logging

object Logger {

    fun log(msg: String) = android.util.Log.d("hqsc", msg)
}

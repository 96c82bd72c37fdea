// Stand-in code shared by the ad SDK stand-ins in stubs/ (the real SDKs cannot run here): what a
// placeholder ad looks like. Nothing here decides a job's result.
package standins

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** A banner: one solid colour with the network's name as its word. */
fun placeholderBanner(context: Context, network: String, color: Int): TextView =
    TextView(context).apply {
        text = network
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(color)
        minHeight = (50 * resources.displayMetrics.density).toInt()
    }

/** A full-screen ad: the network's name on a solid colour and a "Close" button that reports closing. */
fun placeholderFullScreen(activity: Activity, network: String, color: Int, onClosed: () -> Unit) {
    val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    val close = Button(activity).apply { text = "Close" }
    dialog.setContentView(LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(color)
        addView(placeholderBanner(activity, network, color))
        addView(close)
    })
    close.setOnClickListener { dialog.dismiss() }
    dialog.setOnDismissListener { onClosed() }
    dialog.show()
}

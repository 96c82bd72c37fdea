/*
 * Turns an incoming Parse push into a system notification. onPushReceive stores the context and
 * the payload parsed from the intent extras in two fields, then sendMessage reads both fields, so
 * they must be set before it runs. The payload's "title" and "message" become the notification
 * text, and tapping the notification opens MainActivity.
 */
package lanlatec.kerala.results.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.parse.ParsePushBroadcastReceiver
import lanlatec.kerala.results.MainActivity
import lanlatec.kerala.results.R
import org.json.JSONException
import org.json.JSONObject

class PushBroadcastReceiver : ParsePushBroadcastReceiver() {

    private var mData: JSONObject? = null
    private var mContext: Context? = null

    /**
     * Reads the JSON string stored under PARSE_DATA_KEY; if it is not valid JSON the error is
     * printed and an empty object is returned, so later key lookups find nothing.
     */
    private fun getDataFromIntent(intent: Intent): JSONObject {
        var data = JSONObject()
        try {
            val extras = intent.extras
            val jsonData = extras?.getString(PARSE_DATA_KEY)
            data = JSONObject(jsonData!!)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return data
    }

    override fun onPushReceive(context: Context, intent: Intent) {
        mContext = context
        mData = getDataFromIntent(intent)
        sendMessage()
    }

    private fun sendMessage() {
        // A missing "title" or "message" key leaves its empty-string default in place, so a
        // notification is still posted.
        var message = ""
        var title = ""

        try {
            message = mData!!.getString("message")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            title = mData!!.getString("title")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val channel = mContext!!.getString(R.string.default_notification_channel_id)

        val notificationManager = mContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist from API 26 on; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id "69" must match the id given to the builder below; the platform
            // accepts creating the same channel id again, so this runs on every push.
            val notificationChannel = NotificationChannel("69", channel, NotificationManager.IMPORTANCE_HIGH)

            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.GREEN
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notificationIntent = Intent(mContext!!, MainActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets this PendingIntent fire only once; CLEAR_TOP removes any activities
        // above an existing MainActivity.
        val intent = PendingIntent.getActivity(mContext!!, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT)

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = NotificationCompat.Builder(mContext!!, "69").setSmallIcon(R.drawable.ic_clover_black_24dp)
            .setColor(ContextCompat.getColor(mContext!!, R.color.colorAccent)).setContentTitle(title).setContentText(message).setAutoCancel(true)
            .setSound(sound).setContentIntent(intent)

        // Because the id is always 0, each new push replaces the notification already shown
        // instead of adding another.
        notificationManager.notify(0,  /* ID of notification */
            builder.build()
        )
    }

    companion object {
        private val PARSE_DATA_KEY = "com.parse.Data"
    }
}

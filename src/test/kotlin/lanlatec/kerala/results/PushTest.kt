/*
 * Sends push broadcasts to the app and checks the notification it posts: its channel, title, text,
 * icon, colour and the activity a tap opens. It does this on a current platform level and on one
 * older than Android 8.
 */
package lanlatec.kerala.results

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

class PushTest : ServerTest() {
    private fun push(data: String) {
        // The payload travels as a JSON string under com.parse.Data, and the broadcast is limited
        // to this package. Idling the main looper lets the receiver post the notification.
        app.sendBroadcast(Intent("com.parse.push.intent.RECEIVE").setPackage(app.packageName).putExtra("com.parse.Data", data))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPushPostsOneNotificationThatOpensTheApp() {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        push("""{"title":"Karunya KR-650","message":"The results are out"}""")
        val notification = manager.getNotification(0)
        assertEquals("69", notification.channelId)
        assertEquals("Karunya KR-650", notification.extras.getString("android.title"))
        assertEquals("The results are out", notification.extras.getCharSequence("android.text").toString())
        assertEquals(R.drawable.ic_clover_black_24dp, notification.smallIcon.resId)
        assertEquals(ContextCompat.getColor(app, R.color.colorAccent), notification.color)
        // The content intent is unwrapped to the Intent it was built from, to check that a tap
        // opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // A second push replaces the first; without a message it still posts, with empty text.
        push("""{"title":"Akshaya AK-700"}""")
        assertEquals(1, manager.allNotifications.size)
        assertEquals("Akshaya AK-700", manager.getNotification(0).extras.getString("android.title"))
        assertEquals("", manager.getNotification(0).extras.getCharSequence("android.text").toString())
    }

    @Test
    fun belowAndroid8APushStillPostsANotification() {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT reads as Android 7.1 only around the push, and finally restores it, so later
        // tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N_MR1)
        try {
            push("""{"title":"Karunya KR-650","message":"The results are out"}""")
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val notification = manager.getNotification(0)
        // Below Android 8 the notification is built without a channel.
        assertNull(notification.channelId)
        assertEquals("Karunya KR-650", notification.extras.getString("android.title"))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}

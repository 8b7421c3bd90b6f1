package theme

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.core.app.NotificationCompat

/**
 * The title text color of the system's own notifications, so a custom notification can match it;
 * getDefaultColor() is returned when the system gives none to read.
 */
object NotificationTextColor {
    fun getDefaultColor(): Int = Color.TRANSPARENT

    fun getNotificationTextColor(context: Context): Int {
        val views = NotificationCompat.Builder(context, "").build().contentView ?: return getDefaultColor()
        val root = views.apply(context, null)
        return root.findViewById<TextView>(android.R.id.title)?.currentTextColor ?: getDefaultColor()
    }
}

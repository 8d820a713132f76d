/*
 * Home-screen widget provider that, on every update, binds the layout R.layout.eo to each widget
 * instance. Tapping the view with id search_widget then opens MainActivity, which is imported as
 * LauncherAliasActivity. Every instance gets an equal PendingIntent, since the intent and request
 * code 0 are the same on each pass.
 */
package cash.browser.rich.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import taldevik.activity.MainActivity as LauncherAliasActivity

import com.browserantiblokir.browserhub.browservpnproxy.R

class SearchWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Perform this loop procedure for each App Widget that belongs to this provider.
        for (appWidgetId in appWidgetIds) {

            val intent = Intent(context, LauncherAliasActivity::class.java)
            // FLAG_IMMUTABLE exists from API 23 and stops the sender from filling in the wrapped
            // intent; older versions pass no flags.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(context, 0, intent, 0)
            }

            // Construct the RemoteViews object.
            val views = RemoteViews(context.packageName, R.layout.eo)
            views.setOnClickPendingIntent(R.id.search_widget, pendingIntent)

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}

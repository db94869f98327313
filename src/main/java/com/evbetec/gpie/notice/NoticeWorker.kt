/*
 * Posts a notification at most once per day, when the current hour matches a stored hour and the
 * day of month is a multiple of a stored divisor. doWork reads these checks from default
 * preferences, then a stored mode picks a branch. Mode 1 loads a model for each id from
 * RemoteSource, notifies about the one at a stored rotating position and attaches the whole list
 * to the tap intent. Mode 2 posts one random stock message. Both branches use notification id
 * 435273 and set a random badge count, and the day stamp written at the end blocks repeats.
 */
package com.evbetec.gpie.notice

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.anim.BadgeHelper
import app.data.RemoteSource
import app.notification.NotificationChannelHelper
import app.prefs.PreferencesKt
import app.util.getIdList
import com.google.firebase.analytics.FirebaseAnalytics
import com.evbetec.gpie.R
import com.evbetec.gpie.ui.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import app.model.PlayModel
import kotlin.random.Random

class NoticeWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    lateinit var analytics: FirebaseAnalytics

    @SuppressLint("SimpleDateFormat")
    override fun doWork(): Result {
        analytics = FirebaseAnalytics.getInstance(applicationContext)

        // Day-of-month divisor: with the default 1 every day passes; with 3, only days 3, 6, 9 and
        // so on up to 30 pass the remainder check below.
        val frequency = PreferencesKt.getDefaultPreferences(applicationContext).getInt("KEY_24", 1)
        // Compared as text against the zero-padded "HH" output, so a stored hour must look like
        // "09", not "9"; the default is "12".
        val time = PreferencesKt.getDefaultPreferences(applicationContext).getString("KEY_22", "12")!!

        // An empty stored hour stops this run without reporting a failure.
        if(time.isEmpty()) return Result.success()

        // Day and 24-hour hour come from one format call, so both describe the same instant; the
        // 7th at 14:xx gives "07-14", split into day "07" and hour "14".
        val currentDate = SimpleDateFormat("dd-HH").format(Date())
        val day = currentDate.split("-")[0]
        val hour = currentDate.split("-")[1]
        val dayOfMonth = Integer.parseInt(day)

        val remainder = dayOfMonth % frequency
        // Day string stamped by the last run that reached the end of doWork.
        val lastDay = PreferencesKt.getDefaultPreferences(applicationContext).getString("KEY_27", "")!!

        // All three must hold to go on. With divisor 2, hour "14", now "10-14" and a stamp of
        // "09", the run proceeds; a second run later that hour stops because the stamp now equals
        // the day.
        if(time == hour && remainder == 0 && (lastDay.isEmpty() || (lastDay != day))) {} else {return Result.success()}

        when(PreferencesKt.getDefaultPreferences(applicationContext).getInt("KEY_23", 1)) {

            1 -> {
                val playModels = arrayListOf<PlayModel>()
                val ids = applicationContext.getIdList()

                var header = ""

                // A load error, or a field that is missing or has another type, makes a cast
                // throw; the run then fails and no day stamp is written.
                try {
                    for(id in ids.orEmpty()) {
                        val model = RemoteSource.get().load(id)
                        // Overwritten on each pass, so the keyword is the last loaded model's
                        // value.
                        header = model["a"] as String
                        val title = model["b"] as String
                        val thumbnail = model["c"] as String
                        val duration = model["d"] as Int
                        // "e" is not stored, but must still be an Int
                        model["e"] as Int
                        val nextToken = model["f"] as String
                        val videoId = model["g"] as String
                        val nextTokenId = model["h"] as String

                        val playModel = PlayModel()
                        playModel.id = videoId
                        playModel.duration = duration.toLong()
                        playModel.nextToken = nextToken
                        playModel.nextTokenId = nextTokenId
                        playModel.thumbnail = thumbnail
                        playModel.title = title

                        playModels.add(playModel)
                    }
                }
                catch (e: Exception) { e.printStackTrace(); return Result.failure() }

                // No ids gives no models; retry asks WorkManager to run again, and the day stamp
                // stays unwritten.
                if(playModels.isEmpty()) {
                    return Result.retry()
                }

                // Rotating index that wraps to 0 once it passes the end; with 3 models and a
                // stored 3, position becomes 0 and 1 is stored below.
                var position = PreferencesKt.getDefaultPreferences(applicationContext).getInt("KEY_21", 0)
                if (position >= playModels.size) {
                    position = 0
                }
                val playModel = playModels[position]

                val playModelHeader = PreferencesKt.getDefaultPreferences(applicationContext).getString("KEY_25", "")!!
                val playModelTail = PreferencesKt.getDefaultPreferences(applicationContext).getString("KEY_26", "")!!

                // Prefix and suffix are always joined with single spaces, even when they are
                // empty.
                val contentText = playModelHeader +" "+ playModel.title +" "+ playModelTail

                val keyword = header

                // Badge count from 1 to 5, because nextInt excludes its upper bound.
                val badge = Random.nextInt(1, 6)

                // With no title or no keyword nothing is posted, yet the position still advances
                // below.
                if (!playModel.title.isNullOrEmpty() && keyword.isNotEmpty()) {
                    val resultIntent = Intent(applicationContext, MainActivity::class.java).apply {
                        if(playModels.isNotEmpty()) {
                            // MainActivity receives the full list, the keyword, mode "S" and the
                            // index of the notified item.
                            putExtra("RECEIVE_DATA", playModels)
                            putExtra("RECEIVE_KEYWORD", keyword)
                            putExtra("RECEIVE_MODE", "S")
                            putExtra("RECEIVE_POSITION", position)
                        }
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent with
                    // request code 1, so a tap carries this run's list.
                    val resultPendingIntent = PendingIntent.getActivity(applicationContext, 1, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                    // The channel_name string serves as both the channel id and the title.
                    val builder = NotificationCompat.Builder(applicationContext, applicationContext.getString(R.string.channel_name)).apply {
                        setContentText(contentText)
                        setContentTitle(applicationContext.getString(R.string.channel_name))
                        setTicker(null)
                        setSmallIcon(R.mipmap.mtn_lc)

                        setNumber(badge)
                        setContentIntent(resultPendingIntent)
                    }
                    val bigTextStyle = NotificationCompat.BigTextStyle()
                    bigTextStyle.bigText(contentText)
                    builder.setStyle(bigTextStyle)

                    val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(435273, builder.build())

                    BadgeHelper.update(applicationContext, badge)
                }

                // Stored unwrapped; the bounds check above wraps it on the next run.
                PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(applicationContext), "KEY_21", position+1)
            }


            2 -> {

                val badgeCount = Random.nextInt(1, 6)

                val resultIntent = Intent(applicationContext, MainActivity::class.java).apply {
                    putExtra("RECEIVE_MODE", "L")
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Same request code as mode 1; FLAG_CANCEL_CURRENT cancels any earlier matching
                // PendingIntent, including one that holds mode-1 extras.
                val resultPendingIntent = PendingIntent.getActivity(applicationContext, 1, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT)

                // nextInt(0, size) can pick any index of messages.
                val contentsMessage = NotificationChannelHelper.messages.run {this[Random.nextInt(0, size)]}

                val largeIcon = BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.mtn_lc)
                val builder = NotificationCompat.Builder(applicationContext, applicationContext.getString(R.string.channel_name)).apply {
                    setContentText(contentsMessage)
                    setContentTitle(applicationContext.getString(R.string.channel_name))
                    setTicker(null)
                    setSmallIcon(R.mipmap.mtn_lc)
                    setLargeIcon(largeIcon)
                    setNumber(badgeCount)
                    setContentIntent(resultPendingIntent)
                }
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(contentsMessage)
                builder.setStyle(bigTextStyle)

                val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Same id as mode 1, so a post from either mode replaces the other's notification.
                notificationManager.notify(435273, builder.build())

                BadgeHelper.update(applicationContext, badgeCount)
            }

            else -> {

            }
        }

        // Also reached for unknown modes, which post nothing but still stamp the day.
        PreferencesKt.putValue(PreferencesKt.getDefaultPreferences(applicationContext), "KEY_27", day)

        return Result.success()
    }
}

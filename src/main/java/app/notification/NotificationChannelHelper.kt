/*
 * Sets up the app's single notification channel on Android 8.0 (API 26) and later, and also holds
 * a fixed list of Korean notification texts. createChannel deletes the channel under its ID, then
 * builds it again from the string resource, so each call resets it to the settings written here.
 * getNotificationManager fetches the system service that both of those steps use. Nothing in this
 * object reads the messages array, so whatever picks and posts a message lives outside it.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.evbetec.gpie.R

object NotificationChannelHelper {
    /**
     * Can be called repeatedly, for example on every app start. Each call replaces the channel, so
     * any changes the user made to it in system settings are lost.
     */
    fun createChannel(context: Context) {
        val sdkVersion = Build.VERSION.SDK_INT
        // Notification channels and the NotificationChannel class only exist from API 26.
        // Returning here keeps older devices from touching those APIs, and it makes the whole
        // method a no-op there.
        if (sdkVersion < Build.VERSION_CODES.O) {
            return
        }

        // Drop any existing channel so it is recreated with the settings below
        if (sdkVersion >= Build.VERSION_CODES.O) {
            // Once a channel exists, Android ignores most changes to it, such as importance,
            // vibration or lights, when createNotificationChannel is called again with the same
            // ID. Deleting it first is what lets the settings below take effect.
            getNotificationManager(context).deleteNotificationChannel(context.getString(R.string.channel_name))
        }

        // The same resource string serves as the channel ID, the name shown to the user and the
        // description. Notifications must be posted with exactly this ID string to land in the
        // channel, and renaming the resource changes the ID too.
        val channel = NotificationChannel(
            context.getString(R.string.channel_name),
            context.getString(R.string.channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = context.getString(R.string.channel_name)
        // Public visibility shows the full notification content on a locked screen, not just a
        // redacted version.
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // Vibration and the notification light are both switched off, so at default importance the
        // channel can still make sound but will not buzz or flash.
        channel.enableVibration(false)
        channel.enableLights(false)
        channel.setShowBadge(true)

        // Registering the channel is the last step, so every setting above is in place at the
        // moment the system stores it.
        getNotificationManager(context).createNotificationChannel(channel)
    }

    fun getNotificationManager(context: Context): NotificationManager {
        // The unchecked cast throws if getSystemService returns null or a different type, instead
        // of handing back null.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * The texts are cheerful, music-themed lines, many of them about trot songs, and they are
     * stored in a fixed order. At least one entry appears twice, so the array's size is larger
     * than the number of distinct texts.
     */
    val messages = arrayOf(
        "새로운 노래가 추가되었습니다.",
        "새로 추가된 노래 함께 들어볼까요~?",
        "신나는 음악과 함께 오늘도 행복하세요",
        "신나는 음악 들으며 오늘 하루도 즐겁게 보내세요",
        "행복한 하루! 좋은 음악과 함께하세요",
        "지금은 음악 한 소절과 함께 잠시 쉴 시간입니다!",
        "심심하고 따분하세요? 잠깐의 음악 감상 어떠신가요",
        "오늘은 당신이 최고로 멋진 날!",
        "오늘의 인기곡이 추가되었습니다.",
        "오늘의 인기 음악은 어떤 곡일까요? 지금 들어보세요",
        "새로운 노래가 업데이트 되었습니다.",
        "오늘의 신곡이 새롭게 추가되었어요.",
        "좋은 음악을 모아 당신께 전해드려요~",
        "좋은 음악과 함께 오늘도 최고로 좋은 날 보내세요~",
        "기분 좋은 음악과 함께 오늘도 활기찬 하루!",
        "새로운 가수들의 신곡이 추가되었습니다~",
        "오늘도 충분히 만족하는 하루가 되시길 바랍니다~",
        "오늘도 충분히 행복하세요 ^^",
        "피곤하다 싶을 땐?! 음악이 딱이죠~",
        "즐거운 하루 보내시길 바랍니다~",
        "오늘도 바라는 모든 일 다 이루세요~",
        "바라는 모든 일이 이뤄지는 날을 보내시길 바랍니다~",
        "당신이 있어 행복합니다. 당신께 웃음을 드립니다.",
        "웃으면 복이 온대요~ 오늘도 활짝 웃으세요",
        "스트레스 받고 우울할 땐! 음악으로 기분전환 하세요~",
        "당신의 웃는 모습이 오늘도 아름답습니다.",
        "꽃내음이 나는 당신에게 바치는 노래",
        "근심거리는 음악과 함께 훌훌 털어버리세요",
        "당신을 기쁘게 할 새로운 노래가 도착했어요",
        "잠깐 힘이 들어도 괜찮습니다. 당신을 응원합니다.",
        "오늘 하루, 당신에게 최고의 날이 되길 바랍니다.",
        "행복한 미소가 가득한 날을 맞이하세요",
        "나에게 힘을 주는 오늘의 노래! 지금 들어보세요",
        "햇살처럼 따스한 당신에게 노래 한 곡을 바칩니다",
        "최신의 음악을 확인해 보세요",
        "오늘의 추천곡이 도착했습니다.",
        "당신과 함께 듣고 싶은 노래가 있어요~",
        "들을 때마다 힘이 나는 신나는 노래를 준비했어요.",
        "행복 가득한 날을 위해 노래 한 곡을 선물합니다.",
        "오늘도 정말 수고하셨어요~ 내일은 더 멋진 날 맞이하세요~",
        "사람들이 원하는 나보다는 나를 위한 삶을 살아요",
        "앞만 보고 달려가기엔 주변이 너무 아름답습니다",
        "좋은 사람들과 좋은 시간을, 좋은 시간엔 좋은 음악을",
        "타인과 비교 말고 항상 당당한 나 자신으로 삽시다.",
        "감성적인 음악~ 우리 함께 들어요~",
        "당신과 함께 듣고 싶은 노래가 있어요~",
        "당신을 웃게 할 좋은 노래를 준비했습니다.",
        "친구와 함께! 오늘의 노래를 들어보세요",
        "무료로 들을 수 있는 음악이 더 추가되었습니다.",
        "잠깐 여유를 갖고 음악에 귀를 기울여 보세요~",
        "옛 생각이 떠오르는 추억의 음악을 들어보세요~",
        "행복해서 웃는 게 아니라 웃으면 행복해 집니다",
        "오늘은 어떤 노래가 새로 추가 되었을까요? 지금 확인 해 보세요",
        "당신의 웃음은 사람들을 기분 좋게 합니다~ 오늘도 많이 웃어요 ^^",
        "음악을 들으면 기분이 좋아져요~ 기분 좋은 음악 감상",
        "당신이 좋아할 만한 노래를 준비했습니다.",
        "최신 인기음악이 오늘도 새롭게 추가되었어요",
        "새로 업데이트 된 오늘의 음악을 들어보세요",
        "당신의 오늘을 응원합니다!",
        "들을 때 마다 기분이 좋아지는 오늘의 노래는?",
        "가장 달콤한 트로트 노래는 가장 슬픈 생각을 담은 트로트 노래라고 생각 해요^^ 노래 한 곡 들어보세요~",
        "가장 달콤한 트로트 노래는 가장 슬픈 생각을 담은 트로트 노래죠~ 애잔한 노래 한곡 어때요?^^",
        "갈대의 나부낌에도 트로트 노래가 있다. 시냇물의 흐름에도 트로트 노래가 있다^^",
        "그거 아세요? 사랑의 표현을 미루면 할 시간이 점점 없어진대요. 지금 당신의 사랑하는 사람과 추억을 함께 추억의 음악을 들어보세요!",
        "마음이 깨끗한 자만이 맛있는 음식을 요리할수 있다. 영혼이 깨끗한 자만이 트로트 노래를 창조할 수 있다.",
        "마음이 깨끗한 자만이 맛있는 트로트 노래를 요리할수 있지요~ ^^",
        "말이 통하지 아니하는 곳에서 통하는 것은 트로트 노래라고 생각 합니다~",
        "모든 예술 중에서 트로트 노래만이 순수히 종교적일 수 있다? 너무 무리인가요?^^",
        "모든 예술은 트로트 노래를 지향한다 - 트로트 광팬",
        "사람들이 귀를 가지고 있다면 모든 사물에서 트로트 노래을 들을 수 있죠~ - 트로트지기",
        "사랑하기 좋은 날 노래 한곡 어떠세요? 항상 당신을 응원할께요 ^^",
        "시를 읽음 으로써 바른 마음이 일어나고 예의를 지킴으로써 몸을 세우며 트로트 노래을 들음으로써 인격을 완성하게 됩니다~ 행복한 노래 한 곡 들어보시겠어요?^^",
        "신나는 트로트 노래듣고 행복하세요 ^^",
        "아름다움은 신의 미소, 트로트 노래는 신의 목소리라네~ 행복한 트로트 한 곡 들어보세요~",
        "애절하고 애~잔한 트로트 들어보실래요?",
        "언어가 끝나는 곳에서 트로트 노래는 시작 됩니다 ^^",
        "영혼이 깨끗한 사람이 트로트 노래을 좋아하고 즐겨듣는거 같아요^^ 한 곡 들어보시지요~",
        "영혼이 깨끗한 자만이 트로트 노래을 창조할 수 있습니당~",
        "오늘 할 수 있는 일이 있다면 최선을 다해서 해보세요! 내일은 또 새로운 내일의 시간이 있을테니까요.",
        "이 노래 모르는 사람은 없을걸요? 트로트 인기곡 메들리 듣기",
        "좋은 노래는 사람을 건강하게 만든다고 하네요 ~",
        "좋은 일만 가~득하시라고 지금 바로 노래 한곡 추천드려요!",
        "지금 당신을 위한 노래예요 ★추천명곡★ 듣기",
        "트로트 노래 있는 곳에 악이 있을 수 없다 ^^ 트로트 한 번 들어보세요~",
        "트로트 노래(音樂)과 리듬은 영혼(靈魂)의 비밀 장소로 파고든다. 행복한 노래 한 곡 들어보시겠어요?^^",
        "트로트 노래, 인간이 알고있는 최고의 것, 그리고 천국이죠 행복하고 즐거운 노래 한 곡 들어보세요~",
        "트로트 노래, 인간이 알고있는 최고의 것, 그리고 천국이죠~ 노래 한곡 들어보시면 기분도 더 좋아지실거예요^^",
        "트로트 노래가 없는 삶은 잘못된 삶이며, 피곤한 삶이며, 유배당한 삶이기도 하다...",
        "트로트 노래가 있는 곳에 악이 있을 수 없다. 노래 한곡 어떠세요?^^",
        "트로트 노래가 천사의 언어라고 표현한 것은 올바른 표현이다~ - 트로트 매니아",
        "트로트 노래가 천사의 언어라고 한 것은 올바른 표현이다. 노래 한곡 어떠세요?^^",
        "트로트 노래감상에는 두뇌는 필요 없어요 그저 분위기에 몸을 맞기면 됩니다 한곡 감상하실까요? ~",
        "트로트 노래과 리듬은 영혼의 비밀 장소로 파고들어 가슴을 울리죠.. 간만에 한 곡 들어보세요~",
        "트로트 노래는 국민이 만든다. 작곡가와 가수는 그것을 배열할 뿐이죠. 애절한 노래 한 곡 어떠세요?",
        "트로트 노래는 마음의 느낌을 직접적으로 표현해서 더욱 간절합니다^^  노래 한 곡 들어보세요~",
        "트로트 노래는 상처난 마음에 대한 약이라고 생각해요~ 지금 한 곡 들어보실까요? ^^",
        "트로트 노래만이 세계어에서 번역할 필요가 없어요 흥은 흥으로 통하지용~",
        "트로트 노래은 각박한 세상을 어루만져 주는 희한한 힘이 있어요 노래 한곡 들어보실까요?",
        "트로트 노래은 나의 생명이며, 나는 연주하기 위해서 살고 있어요~ - 트로트 매니아",
        "트로트 노래은 남자의 가슴으로 부터 나와 여자의 눈물을 자나내게 만들어요. 애절한 트로트 한곡 들어보세요~",
        "트로트 노래은 남자의 가슴으로 부터 나와 여자의 눈물을 자아냅니다 가슴 절절한 노래 한 곡 들어보세요~",
        "트로트 노래은 상처난 마음에 대한 약이고 치료제예요~ 기운나는 노래 한 곡 들어보세요~",
        "트로트 노래은 세계 공용어다. - 트로트 좋아하는 사람",
        "트로트 노래은 어떤 지혜나 철학보다도 더 높은 계시를 주죠. 행복한 노래 한 곡 들어보시겠어요?^^",
        "트로트 노래은 이따금 영혼의 활동을 자극하므로 계몽적이지 않나요? ^^",
        "트로트 노래은 인간의 마음속에 존재하는 위대한 가능성을 인간에게 보이는 것이라고 생각해요 ~",
        "트로트 노래은 일상의 먼지를 영혼으로부터 씻어냅니다. 행복한 노래 한 곡 들어보시겠어요?^^",
        "트로트 노래을 들으면서 죽게 해준다면, 더 이상의 기쁨이 없으리라 - 트로트 지기",
        "트로트 노래을 사랑하지 않는 사람이 거의 없어요 즐거운 노래 한 곡 들어보시겠어요?^^",
        "트로트 노래을 이해하는 사람은 세상의 모든 이치를 이해하는 사람!^^",
        "트로트 노래을 한번 듣는 것이 책을 열번 읽는 것 보다 더 감동을 받을 수도 있어요. 노래 한 곡 들어보세요~",
        "트로트 노래의 목적은 마음의 수양을 통해 더 높은 인격을 완성하는데 있다?^^ - 트로트 매니아",
        "트로트 노래의 비밀은 트로트 노래하는 사람의 목소리가 지닌 진동과 듣는 사람의 마음의 떨림 사이에서 발견된다 합니다 ^^ ",
        "트로트 노래의 비밀은 트로트 노래하는 사람의 목소리가 지닌 진동과 듣는 사람의 마음의 떨림 사이에서 발견됩니다~",
        "트로트 노래의 언어는 무한합니다. 여기에는 모든 것이 들어 있고 모든 것을 설명할 수 있죠^^",
        "트로트 노래이란 말로는 표현할 수 없는, 그렇다고 침묵할 수 없는 것을 표현하는 것이죠^^ 트로트 한곡 들어보시면 어떨까요~"
    )
}

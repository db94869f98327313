/*
 * Parses the JSON returned by LoadLib.wdc1 into GoodWordsModel items, shuffles them, and emits the
 * list once to an RxJava emitter before completing. An instance keeps an observable list that
 * addWords appends to.
 */
package app.main.control

import androidx.databinding.ObservableArrayList
import app.model.GoodWordsModel
import com.evbetec.gpie.ob.LoadLib
import com.grack.nanojson.JsonArray
import com.grack.nanojson.JsonObject
import com.grack.nanojson.JsonParser
import io.reactivex.ObservableEmitter

class GoodWordsLoader {
    /**
     * Being an ObservableArrayList, it notifies listeners on each change, and addWords appends a
     * whole batch in one addAll.
     */
    var words = ObservableArrayList<GoodWordsModel>()

    fun addWords(words: ArrayList<GoodWordsModel>) {
        this.words.addAll(words)
    }

    companion object {
        @JvmStatic
        fun loadWords(emitter: ObservableEmitter<ArrayList<GoodWordsModel>>) {
            val json = LoadLib.wdc1()
            // The root must be a JSON object with a "good_words" array; any other shape fails one
            // of these casts with ClassCastException.
            val root = JsonParser.any().from(json) as JsonObject
            val wordsArray = root["good_words"] as JsonArray

            val wordList = ArrayList<GoodWordsModel>().apply {
                for (el in wordsArray) {
                    val wordObject = el as JsonObject
                    // index is stored as a JSON string and converted with toInt, so a non-numeric
                    // value throws NumberFormatException.
                    val index = wordObject["index"] as String
                    val title = wordObject["title"] as String
                    val contents = wordObject["contents"] as String
                    add(GoodWordsModel().apply {
                        this.id = index.toInt()
                        this.title = title
                        this.contents = contents
                    })
                }
            }
            // The order is random on every call, so items do not keep their file order.
            wordList.shuffle()

            // Exactly one onNext carrying the full list is sent, followed by onComplete.
            emitter.onNext(wordList)
            emitter.onComplete()
        }
    }
}

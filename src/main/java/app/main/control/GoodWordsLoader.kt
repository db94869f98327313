package app.main.control

import app.databinding.model.WordItem
import b.l.j_2
import com.evbetec.gpie.ob.LoadLib
import com.evbetec.gpie.parser.JsonArray
import com.evbetec.gpie.parser.JsonObject
import com.evbetec.gpie.parser.JsonParser
import f.a.f_2

class GoodWordsLoader {
    var words = j_2<WordItem>()

    fun addWords(words: ArrayList<WordItem>) {
        this.words.addAll(words)
    }

    companion object {
        /**
         * Each good_words entry must be an object with string index, title and contents, and index
         * must parse as an Int; otherwise a cast or NumberFormatException aborts the whole load.
         */
        fun loadWords(emitter: f_2<ArrayList<WordItem>>) {
            val json = LoadLib.wdc1()
            val root = JsonParser.getInstance().parse(json) as JsonObject
            val wordsArray = root["good_words"] as JsonArray

            val wordList = ArrayList<WordItem>().apply {
                for (el in wordsArray) {
                    val wordObject = el as JsonObject
                    val index = wordObject["index"] as String
                    val title = wordObject["title"] as String
                    val contents = wordObject["contents"] as String
                    add(WordItem().apply {
                        this.index = index.toInt()
                        this.title = title
                        this.contents = contents
                    })
                }
            }
            // Shuffled so each load yields a different order.
            wordList.shuffle()

            emitter.c(wordList)
            emitter.a()
        }
    }
}

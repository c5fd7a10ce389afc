/*
 * Pairs a locale code with a display name. createMuiltiLanguage returns a fixed two-entry list,
 * English first and then Vietnamese, with names read from the given context's string resources.
 */
package com.ralvirio.dto

import android.content.Context
import com.ralvirio.R
import com.ralvirio.TopQuizConstant

class Language {
    var name: String? = null
    var local: String? = null

    /**
     * The no-argument constructor leaves both fields null.
     */
    constructor()

    constructor(local: String, name: String) {
        this.local = local
        this.name = name
    }

    companion object {
        fun createMuiltiLanguage(context: Context): ArrayList<Language> {
            val languages = ArrayList<Language>()
            languages.add(Language(TopQuizConstant.Language.ENGLISH, context.getString(R.string.english)))
            languages.add(Language(TopQuizConstant.Language.VIETNAM, context.getString(R.string.vietnam)))
            return languages
        }
    }
}

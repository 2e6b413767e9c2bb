package com.quavatix.usagemonitorlib.android.ui.main

import java.util.Locale

/** One display language the study lets the user choose, given by its language tag (e.g. "fr"). */
class LanguageOption(val locale: Locale) {
    /** The language's name in that language, e.g. "français". */
    val displayName: String
        get() = locale.getDisplayName(locale)

    companion object {
        /** The options of the comma-separated userSelectableLanguages setting; none for null or blank. */
        fun parseList(languages: String?): List<LanguageOption> {
            // Example: " fr, de,," gives fr and de. Spaces are trimmed and empty entries dropped,
            // so stray commas are harmless.
            return languages.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
                .map { LanguageOption(Locale.forLanguageTag(it)) }
        }
    }
}

package common.core.android.app.ui.util

import com.quavatix.usagemonitor.android.init.ContextProvider

/** Reads the app's strings from its resources, in the current locale. */
object ResourceStrings {
    operator fun get(id: Int): String {
        // Read on every call, so after a locale switch the next call returns the new language.
        return ContextProvider.applicationContext.resources.getString(id)
    }

    fun getString(id: Int): String {
        return get(id)
    }

    fun format(id: Int, vararg args: Any?): String {
        return ContextProvider.applicationContext.resources.getString(id, *args)
    }

    fun getFormattedString(id: Int, vararg args: Any?): String {
        return format(id, *args)
    }

    /** The singular form for exactly one, the plural form otherwise, each formatted with the count. */
    fun getPluralString(count: Int, singularId: Int, pluralId: Int): String {
        // Example: count 0 uses the plural form, giving something like "0 items".
        return format(if (count == 1) singularId else pluralId, count)
    }
}

/**
 * Top-level shortcuts for ResourceStrings.
 */
fun text(id: Int): String {
    return ResourceStrings[id]
}

fun format(id: Int, vararg args: Any?): String {
    return ResourceStrings.format(id, *args)
}

package com.quavatix.usagemonitorlib.android.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

val app: Application get() = RuntimeEnvironment.getApplication()

/** SDK settings, written the way the SDK's server sync stores them. */
fun settings(name: String): SharedPreferences.Editor = app.getSharedPreferences(name, Context.MODE_PRIVATE).edit()

/** A file the SDK leaves in the app's files folder (study assets, inbox.json, ca.crt). */
fun writeFile(name: String, text: String): File = File(app.filesDir, name).apply { writeText(text) }

/**
 * Runs the tasks posted to the main looper, which tests otherwise leave pending.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts the activity as its caller would, with the given extras, through onResume. */
inline fun <reified T : Activity> launch(vararg extras: Pair<String, Any>): ActivityController<T> {
    val intent = Intent(app, T::class.java)
    for ((key, value) in extras) {
        // Values of any other type are dropped without an error.
        when (value) {
            is String -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
        }
    }
    // setup drives create, start, resume and visible. idle then runs what those steps posted.
    return Robolectric.buildActivity(T::class.java, intent).setup().also { idle() }
}

/**
 * Throws if the id isn't a TextView in the current layout.
 */
fun Activity.textOf(id: Int): String = findViewById<TextView>(id).text.toString()

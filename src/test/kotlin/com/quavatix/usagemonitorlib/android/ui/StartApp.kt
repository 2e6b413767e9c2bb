package com.quavatix.usagemonitorlib.android.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.quavatix.usagemonitor.androidui.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.os.Looper

/**
 * The README's start command: runs the app in Robolectric as its host would, starting MainActivity
 * or the activity named by -Dactivity (with -Dextras=key=value,...), prints what the screen shows
 * and writes it to target/screen.png. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val name = System.getProperty("activity") ?: "com.quavatix.usagemonitorlib.android.ui.main.MainActivity"
        // The cast is unchecked. A class that isn't an Activity fails only when Robolectric builds
        // it.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Activity>
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        // Extras are always strings. Entries without "=" are skipped, and only the first "="
        // splits, so "a=b=c" puts "b=c" under a.
        System.getProperty("extras").orEmpty().split(",").filter { "=" in it }
            .forEach { intent.putExtra(it.substringBefore("="), it.substringAfter("=")) }
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Runs posted work so the printed texts and screenshot show the settled screen.
        shadowOf(Looper.getMainLooper()).idle()

        println("Title: ${activity.title}")
        // Only screens whose layout includes the navigation drawer print a drawer line.
        activity.findViewById<NavigationView>(R.id.navigation_drawer)?.menu?.let { menu ->
            println("Drawer: " + (0 until menu.size()).joinToString(" | ") { menu.getItem(it).title })
        }
        val root = activity.window.decorView
        println("Texts: " + visibleTexts(root).joinToString(" | "))

        // coerceAtLeast(1) avoids createBitmap's exception on a zero width or height before
        // layout.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. The target folder must already exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }

    private fun visibleTexts(view: View): List<String> = when {
        // isShown is false if any ancestor is hidden, so hidden subtrees are skipped whole.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // Texts are collected depth-first, in child order.
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

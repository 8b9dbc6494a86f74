/*
 * Launches the app as a user would and captures the first real screen. The intent MainActivity
 * starts after its splash wait is relaunched as its own activity and left two seconds of
 * wall-clock time. The result is then drawn into a bitmap.
 */
package com.zenritro.digitalsolutions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, not a test (its name matches no test pattern): `mvn test -Dtest=Start` runs the app
 * in Robolectric with the backend replacement, launches MainActivity, lets its splash pass, follows
 * the screen it starts, prints that screen's class and writes its screenshot to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTest() {

    @Test
    fun start() {
        val main = launch(MainActivity::class.java)
        idleFor(1500)
        val next = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = launch(Class.forName(next.component!!.className) as Class<Activity>, next)
        val end = System.currentTimeMillis() + 2000
        // The wait is on wall-clock time, not on any view state.
        waitUntil { System.currentTimeMillis() > end }
        println("Screen: ${screen.javaClass.name}")
        val view = screen.window.decorView
        // The decor view must already be laid out, since createBitmap throws on a width or height
        // of zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

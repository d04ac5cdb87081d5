package com.lorveren.elitemaids

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the app from its launcher under Robolectric, against the
 * backend stand-in, and leaves a picture of the screen it reached in target/home.png (on a phone
 * tall enough to show every service card).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class StartApp : AppTest() {

    @Test
    fun start() {
        val home = startApp()
        // Glide loads the pictures in the background: give it three seconds.
        val end = System.currentTimeMillis() + 3000
        waitUntil("the pictures") { System.currentTimeMillis() > end }
        val screen = home.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        val file = File("target/home.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The app reached ${home.javaClass.simpleName}; its screen: ${file.absolutePath}")
    }
}

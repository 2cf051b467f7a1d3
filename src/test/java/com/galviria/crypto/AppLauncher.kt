/*
 * Launches the coin list activity under Robolectric with native graphics on a fixed phone screen.
 * It waits until the list has loaded and every visible row has text and an icon. It then prints
 * the toolbar title and each row's texts and saves the whole window as a PNG.
 */
package com.galviria.crypto

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galviria.crypto.ui.coinlist.CoinListActivity
import com.galviria.crypto.ui.coinlist.CoinListFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android does, against the stand-in market server, prints what the list screen shows and
 * writes a screenshot. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class AppLauncher {

    @Test
    fun start() {
        println("Market server: " + server.baseUrl)
        val activity = Robolectric.buildActivity(CoinListActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments[0] as CoinListFragment
        val recycler = fragment.binding.coinListRecycler
        // 1 is the number StatefulLayout uses for progress; rows must exist before the second wait
        // checks them.
        waitUntil { fragment.viewModel.state.get() != 1 && recycler.childCount > 0 }
        waitUntil { (0 until recycler.childCount).all { texts(recycler.getChildAt(it)).isNotEmpty() && icon(recycler.getChildAt(it)) } }

        println("Toolbar: " + activity.supportActionBar?.title)
        for (i in 0 until recycler.childCount) {
            println("Row ${i + 1}: " + texts(recycler.getChildAt(i)).joinToString(" | "))
        }

        val root = activity.window.decorView
        // The qualifier's 411×731 dp at xhdpi's density of 2 gives an 822×1462 pixel screen.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The screenshot system property sets the path; by default the file goes under target in
        // the working directory.
        val file = File(System.getProperty("screenshot", "target/screenshot.png")).absoluteFile
        // PNG is lossless, so the quality of 100 is ignored; use closes the stream.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    private fun icon(view: View): Boolean {
        return (view as ViewGroup).getChildAt(0).let { it is ImageView && it.drawable != null }
    }
}

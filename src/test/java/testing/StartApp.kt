package testing

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on its host, Robolectric (not one of the tests: surefire runs *Test classes only).
 * Starts the stub server, then App and MainActivity as Android would, and shows the first screen: prints its
 * visible texts and writes its screenshot to target/start.png.
 *
 *     mvn -B -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = AppDriver.start()
        println("stub server: ${app.server.baseUrl}")
        app.settle(2_000)
        println("first screen: ${app.activity.javaClass.simpleName}")
        app.visibleTexts().forEach { println("  $it") }
        val png = File("target/start.png")
        app.screenshot(png)
        println("screenshot: ${png.absolutePath}")
        app.stop()
    }
}

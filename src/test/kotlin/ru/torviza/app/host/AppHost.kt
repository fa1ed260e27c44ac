package ru.torviza.app.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.torviza.app.AppDriver
import java.io.File

/**
 * Not a test: the app's start. Robolectric is the host (App and MainActivity created as the OS does),
 * the stub server runs in-process, and steps come from the file -Dsteps=FILE or, without it, standard input.
 * After each step the screen is printed (and drawn to -Dshots=DIR as step-N.png where Robolectric can render).
 * Started by scripts/start.sh; `mvn test` does not run it (its name is no test's).
 *
 * Steps, one a line (# starts a comment):
 *   tap ID | tap "Text"       tap a view by id name or by its text
 *   type ID text…             type into a field
 *   drawer ID                 open a drawer item (nav_…)
 *   menu ID                   choose a toolbar action (action_…)
 *   row LIST N [ID]           tap row N of a list (or the view ID inside it)
 *   button Label              tap a dialog's button
 *   redirect URL              the open page follows a link to URL
 *   swipe ID                  swipe the slider (pager) ID on to its next slide
 *   back | wait | screen
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru-w360dp-h640dp-xhdpi")
class AppHost {
    @Test
    fun run() {
        val shots = System.getProperty("shots")?.let { File(it).apply { mkdirs() } }
        val app = AppDriver().start()
        var n = 0
        fun show(step: String) {
            println("\n### ${n}: $step\n" + app.screen())
            if (shots != null) runCatching { app.png(File(shots, "step-$n.png")) }
            n++
        }
        show("start")
        val lines = System.getProperty("steps")?.let { File(it).readLines().asSequence() } ?: generateSequence(::readLine)
        for (raw in lines) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            val (cmd, rest) = (line.split(Regex("\\s+"), 2) + "").let { it[0] to it[1] }
            val args = rest.split(Regex("\\s+"))
            try {
                when (cmd) {
                    "tap" -> app.tap(rest)
                    "type" -> app.type(args[0], rest.substringAfter(args[0]).trim())
                    "drawer" -> app.drawer(rest)
                    "menu" -> app.menu(rest)
                    "row" -> app.row(args[0], args[1].toInt(), args.getOrNull(2))
                    "button" -> app.button(rest)
                    "redirect" -> app.redirect(rest)
                    "back" -> app.back()
                    "swipe" -> app.swipe(rest)
                    "wait" -> app.settle()
                    "screen" -> {}
                    else -> println("unknown step: $line")
                }
            } catch (e: Exception) {
                println("!! $line: $e")
            }
            show(line)
        }
    }
}

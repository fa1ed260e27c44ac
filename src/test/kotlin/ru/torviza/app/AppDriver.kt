package ru.torviza.app

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.net.InetSocketAddress
import java.time.Duration

/**
 * Drives the app inside Robolectric the way a person uses it: the host (AppHost) and the tests share it.
 * Activities are created as the OS does (App, then MainActivity); an activity started for a result runs
 * on top and hands its result back when it finishes; a restart of MainActivity replaces the old one.
 */
class AppDriver(private val out: (String) -> Unit = ::println) {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val forResult = HashMap<Activity, Intent>()
    private var toasts = 0
    private var settling = true
    private var crash: Throwable? = null
    val started = ArrayList<Intent>()

    val top: Activity get() = stack.last().get()
    val main: MainActivity get() = stack.first { it.get() is MainActivity }.get() as MainActivity

    fun start(): AppDriver {
        failing?.stop(0); failing = null
        // an exception nothing catches ends the app, as on a device
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        StubServer.start()
        StubServer.reset()
        stack += Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        return this
    }

    /**
     * From now on the club's server is down (no status), or answers every request with this status and an
     * HTML page, as a proxy in front of it does; the next start() brings the stub server back.
     */
    fun serverFails(status: Int? = null) {
        StubServer.stop(); failing?.stop(0)
        if (status != null) failing = HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0).apply {
            createContext("/") { ex ->
                val page = "<html><body><h1>$status</h1></body></html>".toByteArray()
                ex.responseHeaders.add("Content-Type", "text/html")
                ex.sendResponseHeaders(status, page.size.toLong())
                ex.responseBody.use { it.write(page) }
            }
            start()
        }
    }

    /** Runs these steps one after another with no wait between them, e.g. leaving a screen before its answers come. */
    fun atOnce(steps: () -> Unit) {
        settling = false
        try { steps() } finally { settling = true }
        settle()
    }

    /** Runs the main looper until the network is quiet and nothing is left to do. */
    fun settle(maxMs: Long = 10_000) {
        val end = System.currentTimeMillis() + maxMs
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            val looper = shadowOf(Looper.getMainLooper())
            val busy = !looper.isIdle || StubServer.inFlight() > 0
            looper.idleFor(Duration.ofMillis(20))
            crash?.let { crash = null; throw it }
            followIntents()
            if (busy) quietSince = System.currentTimeMillis()
            else if (System.currentTimeMillis() - quietSince > 300) break
            Thread.sleep(15)
        }
        layout()
    }

    private fun followIntents() {
        val act = top
        val sa = shadowOf(act)
        while (true) {
            // Robolectric logs every start in both lists; a plain startActivity has no request code.
            val r = sa.nextStartedActivityForResult ?: break
            val plain = sa.nextStartedActivity
            if (r.requestCode < 0) { started(plain); continue }
            out("» started for a result: ${describe(r.intent)}")
            val cls = Class.forName(r.intent.component!!.className).asSubclass(Activity::class.java)
            val child = Robolectric.buildActivity(cls, r.intent).setup()
            forResult[child.get()] = r.intent
            stack += child
        }
        if (stack.size > 1 && top.isFinishing) {
            val child = stack.removeAt(stack.size - 1)
            val sc = shadowOf(child.get())
            out("» result ${sc.resultCode} handed back from ${child.get().javaClass.simpleName}")
            shadowOf(top).receiveResult(forResult.remove(child.get())!!, sc.resultCode, sc.resultIntent)
            child.pause().stop().destroy()
        }
    }

    private fun started(i: Intent) {
        started += i
        if (i.component?.className == MainActivity::class.java.name) {
            out("» app restarted")
            val old = stack.removeAt(0)
            stack.add(0, Robolectric.buildActivity(MainActivity::class.java, i).setup())
            old.pause().stop().destroy()
        } else out("» intent: ${describe(i)}")
    }

    private fun describe(i: Intent): String {
        val inner = i.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        val extras = (inner ?: i).extras?.let { b -> b.keySet().joinToString { "$it=${b.get(it)}" } } ?: ""
        return listOfNotNull(i.action, i.component?.shortClassName, i.dataString, inner?.let { "[${describe(it)}]" }, extras.ifEmpty { null })
            .joinToString(" ")
    }

    private fun layout() {
        for (root in roots()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 1280)
        }
    }

    fun dialog(): Dialog? = shownDialogs().lastOrNull()

    private fun roots(): List<View> = listOf(top.window.decorView) + shownDialogs().map { it.window!!.decorView }

    /** Open dialogs; those of a destroyed activity went with its window, as on a device. */
    private fun shownDialogs() = ShadowDialog.getShownDialogs().filter { d ->
        var c = d.context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        d.isShowing && (c as? Activity)?.isDestroyed != true
    }

    private fun name(v: View) = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    private fun views(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        // a fragment added over another covers it: only the top one is seen and touched
        if (root is ViewGroup) for (i in (if (root.id == R.id.fragment_container) maxOf(root.childCount - 1, 0) else 0) until root.childCount)
            yieldAll(views(root.getChildAt(i)))
    }

    /** The view with this id name (or, in quotes, this text), searched in the open dialog first. */
    fun find(target: String): View {
        val text = target.removeSurrounding("\"").takeIf { target.startsWith("\"") }
        for (root in roots().reversed()) {
            views(root).firstOrNull { v -> if (text != null) v is TextView && v.text.toString() == text else name(v) == target }?.let { return it }
        }
        error("no view '$target' on the screen")
    }

    fun tap(target: String) = step {
        var v = find(target) // a touch on a view that takes no clicks goes to the clickable view around it
        while (!v.isClickable && v.parent is View) v = v.parent as View
        check(v.performClick()) { "'$target' takes no tap" }
    }

    fun type(target: String, text: String) = step { (find(target) as EditText).setText(text) }

    fun drawer(item: String) = step {
        val nav = top.findViewById<NavigationView>(R.id.nav_view)
        nav.menu.performIdentifierAction(id(item), 0)
    }

    fun menu(item: String) = step {
        val toolbar = views(top.window.decorView).filterIsInstance<Toolbar>().first()
        val mi = toolbar.menu.findItem(id(item)) ?: error("no action $item")
        check(mi.isVisible) { "action $item is hidden" }
        top.onOptionsItemSelected(mi)
    }

    fun row(list: String, position: Int, child: String? = null) = step {
        val rv = find(list) as RecyclerView
        if (rv.findViewHolderForAdapterPosition(position) == null) { rv.scrollToPosition(position); layout() }
        val vh = rv.findViewHolderForAdapterPosition(position) ?: error("no row $position in $list")
        val v = if (child == null) vh.itemView else vh.itemView.findViewById(id(child))
        check(v.performClick()) { "row $position takes no tap" }
    }

    fun back() = step { dialog()?.onBackPressed() ?: top.onBackPressed() }

    /** Swipes the pager in this view on to the next page. */
    fun swipe(target: String) = step {
        val pager = views(find(target)).filterIsInstance<androidx.viewpager2.widget.ViewPager2>().first()
        pager.setCurrentItem(pager.currentItem + 1, false)
    }

    fun button(label: String) = step {
        val d = dialog() ?: error("no dialog open")
        val b = if (d is AlertDialog) listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)
            .map { d.getButton(it) }.firstOrNull { it != null && it.isShown && it.text.toString().equals(label, true) } else null
        (b ?: views(d.window!!.decorView).first { it is TextView && it.text.toString() == label }).performClick()
    }

    /** The open WebView's client is asked to load this address, as a tap on a link in the page does. */
    fun redirect(url: String) = step {
        val web = roots().reversed().flatMap { views(it).toList() }.filterIsInstance<WebView>().first()
        val request = object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)) web.loadUrl(url)
    }

    fun id(name: String) = top.resources.getIdentifier(name, "id", top.packageName).also { require(it != 0) { "no id $name" } }

    private fun step(action: () -> Unit) {
        action()
        if (settling) settle()
    }

    fun text(target: String) = (find(target) as TextView).text.toString()

    /** Whether the screen shows its spinner. */
    fun spinning() = runCatching { find("progress") }.isSuccess

    /** The open dialog's message. */
    fun message() = dialog()!!.findViewById<TextView>(android.R.id.message).text.toString()

    /** [count] dialogs are open, each telling this error; Ok closes each, and no dialog or spinner is left. */
    fun errors(error: String, count: Int = 1) {
        check(shownDialogs().size == count) { "${shownDialogs().size} dialogs open, not $count" }
        repeat(count) { check(message().contains(error)) { message() }; button("Ok") }
        check(dialog() == null && !spinning()) { "a dialog or the spinner is left" }
    }

    /** What the screen shows: title, visible views with ids and texts, dialogs, toasts. */
    fun screen(): String {
        val sb = StringBuilder()
        // on home the slider covers the toolbar
        if (top.findViewById<View>(R.id.frame_slider)?.isShown != true)
            (top as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.title?.let { sb.append("== ").append(it).append(" ==\n") }
        for (root in roots()) {
            if (root != top.window.decorView) sb.append("-- dialog --\n")
            for (v in views(root)) {
                val n = name(v)
                val t = when (v) {
                    is EditText -> "[${v.text}]" + (if (v.inputType and EditorInfo.TYPE_TEXT_VARIATION_PASSWORD == 0) ""
                        else if (v.transformationMethod is PasswordTransformationMethod) " (password)" else " (password shown)") +
                        (v.error?.let { " error: $it" } ?: "")
                    is TextView -> v.text.toString().takeIf { it.isNotBlank() }?.let { "\"$it\"" }
                    is WebView -> shadowOf(v).lastLoadedUrl?.let { "<$it>" }
                    is cn.jzvd.Jzvd -> v.jzDataSource?.currentUrl?.let { "<$it>" }
                    else -> null
                }
                val checked = (v as? Checkable)?.let { if (it.isChecked) " [x]" else " [ ]" } ?: ""
                if (n.isNotEmpty() || t != null) sb.append("  ").append(v.javaClass.simpleName).append(if (n.isEmpty()) "" else " #$n")
                    .append(if (t == null) "" else " $t").append(checked).append('\n')
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n')
        }
        return sb.toString()
    }

    /** A PNG of the screen, where Robolectric draws for real (native graphics). */
    fun png(file: File) {
        val root = top.window.decorView
        val bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        var failing: HttpServer? = null
    }
}

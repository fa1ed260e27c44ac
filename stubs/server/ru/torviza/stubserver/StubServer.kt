// Stand-in for the three HTTP services the app talks to, on one small local server (127.0.0.1:8089):
// the club's backend behind ApiService (/api/), the club's schedule service behind MobifitnessInterface
// (/mobifitness/) and the video host behind VimeoInterface (/vimeo/). It does the work itself on the data
// file stubs/server/data.json (accounts, tokens, reset codes, catalogue, carts, coupons, orders, events,
// weekly schedule templates, videos); changes live in memory until reset(). The payment provider is not
// rebuilt: orders stay unpaid unless test code calls markPaid. Run it: mvn -B -q test-compile exec:java@stub-server
package ru.torviza.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.UUID
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.roundToInt

class HttpError(val code: Int, message: String) : Exception(message)

class Html(val text: String)

object StubServer {
    private const val STOP_KEY = "ru.torviza.stubserver.stop"
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val dateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val weekFields = WeekFields.of(DayOfWeek.MONDAY, 4) // the week numbering the app sends
    private var server: HttpServer? = null
    private lateinit var data: JsonObject
    private val tokens = HashMap<String, JsonObject>()    // api token -> user
    private val fitTokens = HashSet<String>()             // schedule service tokens
    private val resetCodes = HashMap<String, String>()    // e-mail -> code
    private val orders = LinkedHashMap<String, JsonObject>()
    private val inFlight = java.util.concurrent.atomic.AtomicInteger()

    /** Requests being answered now (the app host waits for 0). */
    fun inFlight(): Int = inFlight.get()

    /** Starts once per JVM (a copy started from another class loader is stopped first) on 127.0.0.1. */
    @Synchronized
    fun start(port: Int = 8089) {
        if (server != null) return
        (System.getProperties()[STOP_KEY] as? Runnable)?.run()
        reset()
        server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        } catch (e: java.net.BindException) {
            return println("[stub-server] port $port is taken: using the server that listens there")
        }.apply {
            createContext("/") { inFlight.incrementAndGet(); try { handle(it) } finally { inFlight.decrementAndGet() } }
            executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
            start()
        }
        System.getProperties()[STOP_KEY] = Runnable { stop() }
        println("[stub-server] listening on http://127.0.0.1:$port (/api/, /mobifitness/, /vimeo/)")
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Reloads the data file (-Dstubserver.data=path, else stubs/server/data.json) and forgets all state. */
    @Synchronized
    fun reset() {
        data = JsonParser.parseString(File(System.getProperty("stubserver.data") ?: "stubs/server/data.json")
            .readText()).asJsonObject
        tokens.clear(); fitTokens.clear(); resetCodes.clear(); orders.clear()
    }

    /** Test code only: the payment provider reports this order paid; its items become the buyer's. */
    @Synchronized
    fun markPaid(orderId: String) {
        val order = orders[orderId] ?: throw IllegalArgumentException("no order $orderId")
        if (order.b("paid")) return
        order.addProperty("paid", true)
        val user = users().first { it.s("id") == order.s("userId") }
        val bought = order.arr("items").map { it.asInt }
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        bought.forEach { user.arr("purchases").add(json("productId" to it, "orderDate" to today)) }
        user.arr("cart").removeAll { it.asJsonObject.i("productId") in bought }
        user.arr("promocodes").removeAll { true }
    }

    /** Test code only: the last password-reset code made for this e-mail (also printed to the log). */
    @Synchronized
    fun resetCode(email: String): String? = resetCodes[email.lowercase()]

    private fun handle(ex: HttpExchange) {
        var code = 200
        val reply: Any = try {
            synchronized(this) { route(ex, String(ex.requestBody.readBytes())) }
        } catch (e: HttpError) {
            code = e.code
            json("message" to e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            code = if (e is IllegalStateException || e is NumberFormatException) 400 else 500
            json("message" to e.toString())
        }
        val base = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:8089")
        val (type, bytes) = when (reply) {
            is ByteArray -> "image/png" to reply
            is Html -> "text/html; charset=utf-8" to reply.text.toByteArray()
            // stored paths of this server's own pages and files become full addresses
            else -> "application/json; charset=utf-8" to gson.toJson(reply as JsonElement)
                .replace(Regex("\"/(img|media|api)/"), "\"$base/$1/").toByteArray()
        }
        println("[stub-server] ${ex.requestMethod} ${ex.requestURI} -> $code")
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(ex: HttpExchange, raw: String): Any {
        val call = "${ex.requestMethod} ${ex.requestURI.path}"
        val p = params(ex, raw)
        var g = listOf<String>()
        fun on(pattern: String) = Regex(pattern).matchEntire(call)?.also { g = it.groupValues } != null
        val auth = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user by lazy { tokens[auth] ?: throw HttpError(403, "Forbidden") }
        val viewer by lazy { if (auth == null) null else user }
        return when {
            // accounts
            on("POST /api/login") -> {
                val u = findUser(p["email"]) ?: throw HttpError(400, "Неверный e-mail или пароль")
                if (u.s("password") != p["password"]) throw HttpError(400, "Неверный e-mail или пароль")
                json("user_email" to u.s("email"), "token" to newToken(u))
            }
            on("POST /api/register") -> register(p)
            on("POST /api/password/reset") -> {
                val u = findUser(p["email"]) ?: throw HttpError(400, "Пользователь с таким e-mail не найден")
                val code = (100000..999999).random().toString()
                resetCodes[u.s("email")!!.lowercase()] = code
                println("[stub-server] password reset code for ${u.s("email")}: $code")
                json("success" to true, "message" to "Код отправлен на ${u.s("email")}")
            }
            on("POST /api/password/check-code") -> { checkCode(p); json("success" to true) }
            on("POST /api/password/new") -> {
                val u = checkCode(p)
                checkPassword(p["password"] ?: "", null)
                u.addProperty("password", p["password"])
                resetCodes.remove(u.s("email")!!.lowercase())
                json("success" to true, "message" to "Пароль изменён")
            }
            on("GET /api/profile") -> json("id" to user.s("id"), "email" to user.s("email"),
                "firstName" to user.s("firstName"), "lastName" to user.s("lastName"), "phone" to user.s("phone"))
            on("POST /api/profile") -> {
                val email = p["email"] ?: ""
                if (email.isEmpty()) throw HttpError(400, "Укажите e-mail")
                if (findUser(email).let { it != null && it !== user }) throw HttpError(400, "Этот e-mail уже занят")
                user.addProperty("email", email)
                user.addProperty("firstName", p["first_name"] ?: "")
                user.addProperty("lastName", p["last_name"] ?: "")
                user.addProperty("phone", p["phone"] ?: "")
                json("success" to true)
            }
            on("POST /api/profile/password") -> {
                if (user.s("password") != p["current_password"]) throw HttpError(400, "Текущий пароль указан неверно")
                checkPassword(p["password"] ?: "", p["password_confirmation"])
                user.addProperty("password", p["password"])
                json("success" to true)
            }
            // catalogue
            on("GET /api/categories") -> data.arr("categories")
            on("GET /api/categories/(\\d+)/courses") ->
                JsonArray().also { a -> courses().filter { it.i("categoryId") == g[1].toInt() }.forEach { a.add(card(it, viewer)) } }
            on("GET /api/courses/(\\d+)") -> card(product(g[1].toInt(), "courses"), viewer)
            on("GET /api/classes") -> JsonArray().also { a -> classes().forEach { a.add(card(it, viewer)) } }
            on("GET /api/classes/(\\d+)") -> card(product(g[1].toInt(), "classes"), viewer).apply {
                add("courses", JsonArray().also { a ->
                    getAsJsonArray("courses").forEach { a.add(json("id" to it.asInt, "title" to product(it.asInt).s("title"))) }
                })
            }
            // cart and orders
            on("GET /api/cart") -> cart(user)
            on("POST /api/cart/add") -> {
                val id = product(p["product_id"]!!.toInt()).i("id")
                if (user.arr("cart").none { it.asJsonObject.i("productId") == id })
                    user.arr("cart").add(json("key" to UUID.randomUUID().toString().replace("-", ""), "productId" to id))
                cart(user)
            }
            on("POST /api/cart/remove") -> {
                if (!user.arr("cart").removeAll { it.asJsonObject.s("key") == p["cart_id"] })
                    throw HttpError(400, "Такого товара нет в корзине")
                cart(user)
            }
            on("POST /api/cart/coupon") -> {
                val coupon = data.arr("coupons").map { it.asJsonObject }.find { it.s("code").equals(raw.trim(), true) }
                if (coupon != null) user.add("promocodes", JsonArray().apply { add(coupon.s("code")) })
                JsonPrimitive(coupon != null)
            }
            on("DELETE /api/cart/coupon") -> { user.arr("promocodes").removeAll { true }; json("success" to true) }
            on("POST /api/checkout") -> {
                val cart = cart(user)
                if (cart.arr("items").size() == 0) throw HttpError(400, "Корзина пуста")
                val id = (orders.size + 1).toString()
                orders[id] = json("id" to id, "userId" to user.s("id"), "total" to cart.get("total"),
                    "paymentToken" to p["payment_token"], "paid" to false,
                    "items" to cart.arr("items").map { it.asJsonObject.i("productId") })
                json("payment" to payment(orders[id]!!))
            }
            on("POST /api/checkout/check") -> {
                val order = orders[p["payment_id"]]?.takeIf { it.s("userId") == user.s("id") }
                    ?: throw HttpError(400, "Платёж не найден")
                payment(order).apply { add("confirmation", null) }
            }
            on("GET /api/pay/(\\w+)") -> {
                val order = orders[g[1]] ?: throw HttpError(404, "Заказ не найден")
                Html("<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>" +
                    "<h3>Заказ №${order.s("id")}</h3><p>К оплате: ${order.s("total")} ₽</p>" +
                    "<p>Учебная страница подтверждения: деньги здесь не списываются.</p>" +
                    "<p><a href=\"checkoutsdk://success\">Подтвердить оплату</a></p></body></html>")
            }
            // purchases
            on("GET /api/my/classes") -> myItems(user, "classes")
            on("GET /api/my/courses") -> myItems(user, "courses")
            on("GET /api/my/courses/(\\d+)/lessons") ->
                JsonArray().also { a -> sections(myCourse(user, g[1].toInt())).forEach { s -> s.arr("lessons").forEach { a.add(it) } } }
            on("GET /api/my/courses/(\\d+)/sections") ->
                JsonArray().also { a -> sections(myCourse(user, g[1].toInt())).forEach { a.add(it) } }
            on("POST /api/my/courses/(\\d+)/open") -> {
                val course = myCourse(user, g[1].toInt())
                if (user.arr("opened").none { it.asInt == course.i("id") }) {
                    user.arr("opened").add(course.i("id"))
                    course.addProperty("startedUsers", course.i("startedUsers") + 1)
                }
                json("success" to true)
            }
            // events
            on("GET /api/events") -> JsonArray().also { a ->
                data.arr("events").map { it.asJsonObject }.forEach { e ->
                    a.add(json("id" to e.i("id"), "title" to e.s("title"), "banner" to e.s("banner"), "image" to e.s("image"),
                        "date" to json("startDate" to e.s("start"), "endDate" to e.s("end"),
                            "startTime" to e.s("start")!!.substring(11, 16), "endTime" to e.s("end")!!.substring(11, 16)),
                        "geo" to json("city" to e.s("city"), "formattedAddress" to e.s("address")), "price" to e.s("price")))
                }
            }
            on("GET /api/events/(\\d+)") -> event(g[1].toInt()).let { e ->
                json("title" to e.s("title"), "image" to e.s("image"),
                    "date" to json("start_date" to e.s("start"), "end_date" to e.s("end"),
                        "start_time" to e.s("start")!!.substring(11, 16), "end_time" to e.s("end")!!.substring(11, 16)),
                    "location" to e.s("location"), "geo" to json("geo_lat" to e.get("lat"), "geo_long" to e.get("long")),
                    "organizers" to e.arr("organizers"), "content" to e.s("content"), "price" to e.s("price"),
                    "hide_registrations_button" to e.b("hideRegistration"))
            }
            on("GET /api/events/(\\d+)/form") -> event(g[1].toInt()).let { e ->
                val form = e.get("form")?.takeIf { it.isJsonObject }?.asJsonObject ?: throw HttpError(404, "Регистрация закрыта")
                json("title" to form.s("title"), "fields" to listOf(json("formId" to form.s("formId"), "choices" to JsonArray())))
            }
            on("POST /api/events/(\\d+)/register") -> event(g[1].toInt()).let { e ->
                if (e.b("hideRegistration")) throw HttpError(400, "Регистрация закрыта")
                e.arr("registrations").add(gson.toJsonTree(p))
                json("success" to true)
            }
            // schedule service
            on("POST /mobifitness/oauth/token") -> {
                if (p["grant_type"] != "token" || fit().arr("clubs").none { it.asString == p["club_id"] })
                    throw HttpError(400, "invalid_grant")
                json("access_token" to UUID.randomUUID().toString().also { fitTokens += it }, "token_type" to "bearer")
            }
            on("GET /mobifitness/.*") && auth !in fitTokens -> throw HttpError(403, "Forbidden")
            on("GET /mobifitness/schedule") -> {
                val year = p["year"]!!.toInt()
                val week = p["week"]!!.toInt()
                // the whole Monday-to-Sunday week holding that week's days, also where it crosses New Year (weeks 0 and 53)
                val monday = generateSequence(LocalDate.of(year, 1, 1)) { it.plusDays(1) }.takeWhile { it.year == year }
                    .firstOrNull { it.get(weekFields.weekOfYear()) == week }?.with(DayOfWeek.MONDAY)
                val days = (0L..6L).mapNotNull { monday?.plusDays(it) }.asSequence()
                json("schedule" to days.flatMap { d -> templates().indices.mapNotNull { session(d, it) } }.toList())
            }
            on("GET /mobifitness/schedule/(\\d+)") -> {
                val id = g[1].toLong()
                session(LocalDate.parse((id / 100).toString(), DateTimeFormatter.BASIC_ISO_DATE), (id % 100).toInt())
                    ?: throw HttpError(404, "Занятие не найдено")
            }
            on("GET /mobifitness/activity-groups") -> json("groups" to fit().arr("groups"))
            // video host
            on("GET /vimeo/videos/(\\w+)") ->
                json("files" to (data.getAsJsonObject("videos").getAsJsonArray(g[1]) ?: throw HttpError(404, "Video not found")))
            // placeholder art: one solid colour per picture name
            on("GET /img/([\\w-]+)\\.png") -> {
                val img = BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB)
                img.createGraphics().apply { color = Color.getHSBColor((g[1].hashCode() and 0xff) / 255f, 0.45f, 0.8f); fillRect(0, 0, 480, 270) }
                ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
            }
            else -> throw HttpError(404, "Not found: $call")
        }
    }

    private fun register(p: Map<String, String>): JsonObject {
        val email = p["email"] ?: ""
        if (email.isEmpty()) throw HttpError(400, "Укажите e-mail")
        if (findUser(email) != null) throw HttpError(400, "Пользователь с таким e-mail уже зарегистрирован")
        checkPassword(p["password"] ?: "", p["password_confirmation"] ?: "")
        val id = ((users().maxOfOrNull { it.s("id")!!.toInt() } ?: 0) + 1).toString()
        val u = json("id" to id, "email" to email, "password" to p["password"], "firstName" to "", "lastName" to "", "phone" to "")
        data.arr("users").add(u)
        return json("id" to id, "email" to email, "jwt" to json("token" to newToken(u)))
    }

    /** The app's own rules (RegFragment.checkString): 8+ characters with a digit, an upper- and a lower-case letter. */
    private fun checkPassword(password: String, confirmation: String?) {
        if (password.length < 8) throw HttpError(400, "Пароль должен быть минимум 8 символов")
        if (!(password.any { it.isDigit() } && password.any { it.isUpperCase() } && password.any { it.isLowerCase() }))
            throw HttpError(400, "В пароле используйте большие и маленькие буквы, добавьте цифры")
        if (confirmation != null && confirmation != password) throw HttpError(400, "Пароли должны совпадать")
    }

    private fun checkCode(p: Map<String, String>): JsonObject {
        val u = findUser(p["email"]) ?: throw HttpError(400, "Пользователь с таким e-mail не найден")
        if (p["code"].isNullOrEmpty() || resetCodes[u.s("email")!!.lowercase()] != p["code"]) throw HttpError(400, "Неверный код")
        return u
    }

    private fun newToken(u: JsonObject) = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = u }

    private fun users() = data.arr("users").map { it.asJsonObject }
    private fun courses() = data.arr("courses").map { it.asJsonObject }
    private fun classes() = data.arr("classes").map { it.asJsonObject }
    private fun findUser(email: String?) = users().find { it.s("email").equals(email, true) && !email.isNullOrEmpty() }

    private fun product(id: Int, kind: String? = null) =
        (if (kind == null) courses() + classes() else data.arr(kind).map { it.asJsonObject }).find { it.i("id") == id }
            ?: throw HttpError(404, "Товар не найден")

    /** Bought directly, or a course of a bought class. */
    private fun owns(user: JsonObject?, id: Int): Boolean {
        val bought = user?.arr("purchases")?.map { it.asJsonObject.i("productId") } ?: return false
        return id in bought || classes().any { c -> c.i("id") in bought && c.arr("courses").any { it.asInt == id } }
    }

    /** Lessons grouped by section; a course without sections is one section with no name. */
    private fun sections(course: JsonObject): List<JsonObject> {
        val raw = course.getAsJsonArray("sections")?.map { it.asJsonObject }
            ?: listOf(json("sectionName" to null, "lessons" to course.arr("lessons")))
        return raw.map { s ->
            json("sectionName" to s.s("sectionName"), "lessons" to s.arr("lessons").map { it.asJsonObject }.map { l ->
                json("title" to l.s("title"), "content" to json("rendered" to l.s("content")), "duration" to l.s("duration"),
                    "dateOpen" to l.s("dateOpen"), "video" to l.s("video"),
                    "isOpened" to !LocalDateTime.now().isBefore(LocalDateTime.parse(l.s("dateOpen"), dateTime)))
            })
        }
    }

    /** A catalogue entry with the counts and the signed-in user's purchase flag. */
    private fun card(item: JsonObject, user: JsonObject?) = item.deepCopy().apply {
        remove("lessons"); remove("sections")
        val isClass = item.has("courses")
        addProperty("type", if (isClass) "class" else "course")
        addProperty("countObjects", if (isClass) item.arr("courses").size() else sections(item).sumOf { it.arr("lessons").size() })
        addProperty("hasPurchased", owns(user, item.i("id")))
    }

    private fun cart(user: JsonObject): JsonObject {
        val items = user.arr("cart").map { it.asJsonObject }.map { c ->
            json("key" to c.s("key"), "productId" to c.i("productId"), "product" to card(product(c.i("productId")), user))
        }
        val sum = items.sumOf { it.getAsJsonObject("product").get("price").asDouble }
        val coupon = user.arr("promocodes").firstOrNull()?.let { c -> data.arr("coupons").map { it.asJsonObject }.find { it.s("code") == c.asString } }
        val discount = when {
            coupon == null -> 0
            coupon.has("percent") -> (sum * coupon.i("percent") / 100).roundToInt()
            else -> minOf(coupon.i("amount").toDouble(), sum).roundToInt()
        }
        return json("items" to items, "total" to sum - discount, "discount" to discount,
            "totalWithoutDiscount" to sum, "promocodes" to user.arr("promocodes"))
    }

    private fun payment(order: JsonObject) = json("id" to order.s("id"), "paid" to order.b("paid"),
        "confirmation" to json("confirmationUrl" to "/api/pay/${order.s("id")}"))

    private fun myItems(user: JsonObject, kind: String) = JsonArray().also { a ->
        user.arr("purchases").map { it.asJsonObject }.forEach { buy ->
            val item = data.arr(kind).map { it.asJsonObject }.find { it.i("id") == buy.i("productId") } ?: return@forEach
            a.add(json("realProductId" to item.s("id"), "name" to item.s("title"), "orderDate" to buy.s("orderDate"),
                "dripFeed" to item.b("dripFeed"), "sectionwise" to item.has("sections")))
        }
    }

    private fun myCourse(user: JsonObject, id: Int): JsonObject {
        val course = product(id, "courses")
        if (!owns(user, id)) throw HttpError(400, "Курс не приобретён")
        return course
    }

    private fun event(id: Int) = data.arr("events").map { it.asJsonObject }.find { it.i("id") == id }
        ?: throw HttpError(404, "Мероприятие не найдено")

    private fun fit() = data.getAsJsonObject("mobifitness")
    private fun templates() = fit().arr("templates").map { it.asJsonObject }

    /** Template number [index] held on [day]: its id is yyyyMMdd * 100 + index. */
    private fun session(day: LocalDate, index: Int): JsonObject? {
        val t = templates().getOrNull(index)?.takeIf { it.i("day") == day.dayOfWeek.value } ?: return null
        val activity = fit().arr("groups").flatMap { g -> g.asJsonObject.arr("activityTypes").flatMap { it.asJsonObject.arr("activities") } }
            .map { it.asJsonObject }.first { it.i("id") == t.i("activity") }
        val every = t.get("cancelEvery")?.asInt ?: 0
        return json("id" to day.format(DateTimeFormatter.BASIC_ISO_DATE).toLong() * 100 + index,
            "datetime" to "${day}T${t.s("time")}:00${fit().s("offset")}", "length" to t.i("length"),
            "activity" to activity, "room" to json("title" to t.s("room")),
            "trainers" to fit().arr("trainers").filter { tr -> t.arr("trainers").any { it.asInt == tr.asJsonObject.i("id") } },
            "change" to if (every > 0 && day.get(weekFields.weekOfYear()) % every == 0) json("type" to "canceled") else null)
    }

    /** Fields of a JSON, form, multipart or plain-text body (the last under ""), plus the query string. */
    private fun params(ex: HttpExchange, raw: String): Map<String, String> {
        fun form(s: String?) = s.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        return form(ex.requestURI.rawQuery) + when {
            type.startsWith("application/json") ->
                JsonParser.parseString(raw).asJsonObject.entrySet().associate { it.key to it.value.asString }
            type.startsWith("application/x-www-form-urlencoded") -> form(raw)
            type.startsWith("multipart/") -> raw.split("--" + type.substringAfter("boundary=")).mapNotNull { part ->
                val name = Regex("name=\"([^\"]*)\"").find(part.substringBefore("\r\n\r\n"))?.groupValues?.get(1)
                name?.let { it to part.substringAfter("\r\n\r\n").removeSuffix("\r\n") }
            }.toMap()
            else -> mapOf("" to raw)
        }
    }

    private fun json(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, gson.toJsonTree(v)) } }
    private fun JsonObject.s(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.i(key: String): Int = get(key).asInt
    private fun JsonObject.b(key: String): Boolean = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
    private fun JsonObject.arr(key: String): JsonArray =
        get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(key, it) }
}

fun main() {
    StubServer.start(System.getProperty("stubserver.port")?.toInt() ?: 8089)
    Thread.currentThread().join()
}

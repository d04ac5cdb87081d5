// Stand-in for the booking backend the app calls through com.dorverel.network.ApiInterface
// (https://booking.service.example:3443/api/client/public/api/), which cannot be had here. An HTTP
// server on a localhost port answers the calls the app's jobs make, from users, verification codes
// and addresses it keeps in memory and from a small data file (data.json). Codes are "sent" as an
// SMS gateway would: written to the log and kept in the outbox `sms`.
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Random
import java.util.UUID
import javax.imageio.ImageIO

class BackendStandIn(dataFile: File) {

    private class User(val id: Int, var name: String, var email: String, var phone: String, var password: String) {
        var verified = false
        var token: String? = null
        var code: String? = null
        var codeChecked = false
        var resetToken: String? = null
    }

    class Address(
        val id: Int,
        val customerId: Int,
        var areaId: Int,
        var address: String?,
        var addressType: String?,
        var latitude: String?,
        var longitude: String?,
        var building: String?
    )

    private val gson = Gson()
    private val data: JsonObject = dataFile.reader().use { gson.fromJson(it, JsonObject::class.java) }
    private val random = Random()
    private val userList = mutableListOf<User>()
    private val addressList = mutableListOf<Address>()
    private val outbox = mutableListOf<String>()
    private var lastUserId = 0
    private var server: HttpServer? = null

    /** The SMS sent so far, oldest first. */
    val sms: List<String>
        get() = synchronized(this) { outbox.toList() }

    /** The addresses saved so far. */
    val addresses: List<Address>
        get() = synchronized(this) { addressList.toList() }

    val port: Int
        get() = server!!.address.port

    val baseUrl: String
        get() = "http://127.0.0.1:$port$API"

    fun start(port: Int = 0) {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { handle(it) }
        server.start()
        this.server = server
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            val host = exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
            if (exchange.requestMethod == "GET" && path.startsWith("/images/")) {
                val png = synchronized(this) { image(path.removePrefix("/images/")) }
                if (png == null) send(exchange, 404, "text/plain", "Not found") else send(exchange, 200, "image/png", png)
            } else if (exchange.requestMethod == "POST" && path.startsWith(API)) {
                val endpoint = path.removePrefix(API)
                val body = exchange.requestBody.reader().readText()
                val request = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
                val reply = synchronized(this) { reply(endpoint, request, "http://$host/") }
                println("Backend stand-in: POST $endpoint -> ${reply?.get("status") ?: 404}")
                if (reply == null) send(exchange, 404, "text/plain", "Not found")
                else send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply))
            } else {
                send(exchange, 404, "text/plain", "Not found")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, "text/plain", e.toString())
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, body: Any) {
        val bytes = if (body is ByteArray) body else body.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun reply(endpoint: String, request: JsonObject, appUrl: String): JsonObject? = when (endpoint) {
        "sign-up" -> signUp(request)
        "sign-in" -> signIn(request)
        "resend-otp" -> resendOtp(request)
        "check-otp" -> checkOtp(request)
        "forgot-password-mobile" -> forgotPassword(request)
        "reset-password" -> resetPassword(request)
        "get-userdetails" -> userDetails(request)
        "notifications" -> notifications(request)
        "save-address-data" -> saveAddress(request)
        "offer-banners" -> obj("status" to "success", "appUrl" to appUrl, "data" to obj("offers" to data["offers"]))
        "get-cleaning-services" -> obj("status" to "success", "appUrl" to appUrl, "data" to data["cleaning_services"])
        "faq" -> obj("status" to "success", "data" to data["faq"])
        "get-services" -> obj(
            "status" to "success", "appUrl" to appUrl,
            "data" to obj("area" to areas().map { obj("area_name" to it.str("area_name"), "area_id" to it.int("area_id")) })
        )
        "areas" -> obj("status" to "success", "data" to areas().map {
            obj(
                "area_name" to it.str("area_name"), "area_id" to it.str("area_id"),
                "a_latitude" to it.str("latitude"), "a_longitude" to it.str("longitude")
            )
        })
        else -> null
    }

    private fun signUp(request: JsonObject): JsonObject {
        val name = request.str("fullName")?.trim()
        val email = request.str("email")?.trim()
        val phone = request.str("phoneNumber")?.trim()
        val password = request.str("password")
        if (name.isNullOrEmpty() || email.isNullOrEmpty() || phone.isNullOrEmpty() || password.isNullOrEmpty()) {
            return obj("status" to "failed", "messages" to "Name, email, phone number and password are required")
        }
        val existing = userList.filter { it.email.equals(email, true) || it.phone == phone }
        if (existing.any { it.verified }) {
            return obj(
                "status" to "failed", "mobile_status" to "1",
                "messages" to "An account with this email or phone number already exists, please sign in"
            )
        }
        // An account never verified is taken over by the new sign-up.
        val user = existing.firstOrNull() ?: User(++lastUserId, name, email, phone, password).also { userList += it }
        userList.removeAll { it in existing && it !== user }
        user.name = name
        user.email = email
        user.phone = phone
        user.password = password
        sendCode(user)
        return obj("status" to "success", "mobile_status" to "0", "messages" to "Verification code sent to $phone", "data" to userData(user))
    }

    private fun signIn(request: JsonObject): JsonObject {
        val email = request.str("emailId")?.trim()
        val user = userList.find { it.email.equals(email, true) }
        if (user == null || user.password != request.str("password")) {
            return obj("status" to "failed", "messages" to "Invalid email or password")
        }
        if (!user.verified) {
            sendCode(user)
            return obj("status" to "failed", "mobile_status" to "0", "messages" to "Verify Your mobile..", "data" to userData(user))
        }
        if (user.token == null) user.token = newToken()
        return obj("status" to "success", "mobile_status" to "1", "messages" to "Signed in", "data" to userData(user))
    }

    private fun resendOtp(request: JsonObject): JsonObject {
        val user = userList.find { it.id == request.int("customerId") }
            ?: return obj("status" to "failed", "messages" to "Unknown customer")
        sendCode(user)
        return obj("status" to "success", "messages" to "Verification code sent to ${user.phone}")
    }

    private fun checkOtp(request: JsonObject): JsonObject {
        val user = userList.find { it.id == request.int("customerId") }
            ?: return obj("status" to "failed", "messages" to "Unknown customer")
        val code = (1..4).joinToString("") { request.str("otp$it") ?: "" }
        if (user.code == null || code != user.code) {
            return obj("status" to "failed", "messages" to "Invalid verification code")
        }
        user.code = null
        user.codeChecked = true
        user.verified = true
        if (user.token == null) user.token = newToken()
        return obj("status" to "success", "messages" to "Mobile number verified", "data" to userData(user))
    }

    /** Sends a code for the account found by email or phone; its reply carries a one-time reset token. */
    private fun forgotPassword(request: JsonObject): JsonObject {
        val key = request.str("emilorphone")?.trim()
        val user = userList.find { it.email.equals(key, true) || it.phone == key }
            ?: return obj("status" to "failed", "message" to "No account with this email or phone number")
        user.resetToken = newToken()
        sendCode(user)
        return obj(
            "status" to "success", "message" to "Verification code sent to ${user.phone}",
            "data" to obj("id" to user.id, "name" to user.name, "phone" to user.phone, "token" to user.resetToken)
        )
    }

    /** Needs the reset token of the last forgot-password request and the code sent with it checked. */
    private fun resetPassword(request: JsonObject): JsonObject {
        val user = userList.find { it.id == request.int("user_id") }
        val password = request.str("password")
        if (user?.resetToken == null || user.resetToken != request.str("token") || !user.codeChecked) {
            return obj("status" to "failed", "message" to "Invalid or expired reset request")
        }
        if (password.isNullOrEmpty()) return obj("status" to "failed", "message" to "Enter a password")
        user.password = password
        user.resetToken = null
        return obj("status" to "success", "message" to "Password changed, please sign in")
    }

    private fun userDetails(request: JsonObject): JsonObject {
        val user = signedIn(request) ?: return obj("status" to "failed", "messages" to "Invalid user or token")
        return obj("status" to "success", "mobile_status" to "1", "data" to userData(user))
    }

    /** A guest (empty id) gets the general notifications; a user needs a valid token. */
    private fun notifications(request: JsonObject): JsonObject {
        if (!request.str("id").isNullOrEmpty() && signedIn(request) == null) {
            return obj("status" to "failed", "messages" to "Invalid user or token")
        }
        return obj("status" to "success", "data" to data["notifications"])
    }

    /** Adds an address, or edits the customer's address when address_id is sent. */
    private fun saveAddress(request: JsonObject): JsonObject {
        val user = userList.find { it.id == request.int("customerId") }
            ?: return obj("status" to "failed", "messages" to "Unknown customer")
        val area = areas().find { it.int("area_id") == request.int("area") }
            ?: return obj("status" to "failed", "messages" to "Select a service area")
        val addressId = request.int("address_id")
        val address = if (addressId == null) {
            Address(addressList.size + 1, user.id, 0, null, null, null, null, null).also { addressList += it }
        } else {
            addressList.find { it.id == addressId && it.customerId == user.id }
                ?: return obj("status" to "failed", "messages" to "Address not found")
        }
        address.areaId = area.int("area_id")!!
        address.address = request.str("address")
        address.addressType = request.str("address_type")
        address.latitude = request.str("latitude")
        address.longitude = request.str("longitude")
        address.building = request.str("building")
        if (addressId != null) return obj("status" to "success", "messages" to "Address updated")
        return obj(
            "status" to "success", "messages" to "Address added",
            "data" to obj(
                "id" to address.id,
                "address" to obj("Area" to area.str("area_name"), "addressName" to address.address, "addressId" to address.id)
            )
        )
    }

    private fun signedIn(request: JsonObject): User? {
        val token = request.str("token")
        return userList.find { it.id == request.int("id") && it.token != null && it.token == token }
    }

    private fun sendCode(user: User) {
        user.code = "%04d".format(random.nextInt(10000))
        user.codeChecked = false
        val line = "SMS to ${user.phone}: your verification code is ${user.code}"
        println(line)
        outbox += line
    }

    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    private fun userData(user: User) =
        obj("id" to user.id, "name" to user.name, "phone" to user.phone, "token" to user.token)

    private fun areas(): List<JsonObject> = (data["areas"] as? JsonArray)?.map { it.asJsonObject } ?: emptyList()

    /** Draws the picture named in data.json's "images" as a plain PNG in its colour. */
    private fun image(name: String): ByteArray? {
        val colour = Integer.decode((data["images"] as? JsonObject)?.str(name) ?: return null)
        val picture = BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB)
        picture.setRGB(0, 0, 120, 60, IntArray(120 * 60) { colour }, 0, 120)
        val out = ByteArrayOutputStream()
        ImageIO.write(picture, "png", out)
        return out.toByteArray()
    }

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
        val json = JsonObject()
        for ((key, value) in pairs) {
            if (value != null) json.add(key, value as? JsonElement ?: gson.toJsonTree(value))
        }
        return json
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.int(key: String): Int? = str(key)?.trim()?.toIntOrNull()

    companion object {
        const val API = "/api/client/public/api/"
    }
}

/** Starts the stand-in: args are the port (0 or none for a free one) and the data file. */
fun main(args: Array<String>) {
    val backend = BackendStandIn(File(args.getOrNull(1) ?: "stubs/backend/data.json"))
    backend.start(args.getOrNull(0)?.toInt() ?: 0)
    println(backend.baseUrl)
}

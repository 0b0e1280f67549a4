// The AI gateway's HMAC-SHA256 signing key, which the signing interceptors read. The code hides the
// real key (not decoded here); this answers a placeholder of the same kind as the "<APP_ID>" they send.
@file:JvmName("GatewayKeys")

package crypto

fun encryptHmacSHA(): ByteArray = "<APP_SECRET>".toByteArray(Charsets.UTF_8)

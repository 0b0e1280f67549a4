package app.meizu

/**
 * The last OAID read from Meizu's OpenID provider, kept until expiryTime (epoch milliseconds).
 * queryArg is the identifier asked for.
 */
class OpenIdCache(@JvmField val queryArg: String) {
    @JvmField
    var value: String? = null

    @JvmField
    var expiryTime: Long = 0L
}

package app.topic

/**
 * Posted on the event bus when a painting's share dialog opens (`imageUrl` of the shared picture,
 * `show` true) and when it closes (null, false).
 */
class PaintImageEvent(@JvmField val imageUrl: String?, @JvmField val show: Boolean)

/*
 * Combines two values of any type into a Pair, first then second.
 */
package kotlinx.coroutines.channels

object `ChannelsKt__Channels_commonKt$zip$1` : (Any?, Any?) -> Pair<Any?, Any?> {
    override fun invoke(t1: Any?, t2: Any?) = t1 to t2
}

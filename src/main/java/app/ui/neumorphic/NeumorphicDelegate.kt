/*
 * Backs a property of a NeumorphicCardView with a stored value. Each assignment replaces the value
 * and can ask the card to redraw.
 */
package app.ui.neumorphic

import com.thelumiereguy.neumorphicview.views.NeumorphicCardView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class NeumorphicDelegate<T> constructor(private var value: T) : ReadWriteProperty<NeumorphicCardView, T> {
    override fun getValue(thisRef: NeumorphicCardView, property: KProperty<*>): T = value

    override fun setValue(
            thisRef: NeumorphicCardView,
            property: KProperty<*>,
            value: T
    ) {
        this.value = value
        // The value is stored either way, but invalidation happens only when w holds.
        if (thisRef.w) thisRef.invalidate()
    }
}

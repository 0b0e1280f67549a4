/*
 * Abstract type whose subclasses each return a RenderingHintValue from getKeyType.
 */
package app.awt;

import app.graphics.RenderingHintValue;

public abstract class RenderingKey {
    public abstract RenderingHintValue getKeyType();
}

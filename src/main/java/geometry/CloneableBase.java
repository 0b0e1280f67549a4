/*
 * Empty abstract base that marks subclasses as Cloneable.
 */
package geometry;

public abstract class CloneableBase implements Cloneable {
}

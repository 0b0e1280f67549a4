/*
 * Abstract base for logic classes, adding only the Releasable contract.
 */
package app.base;

import h.s.a.a.m1.net.callback.Releasable;

public abstract class AbstractLogic implements Releasable {
}

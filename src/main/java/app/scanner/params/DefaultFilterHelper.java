/*
 * An MvpModel with no members of its own, adding no behavior.
 */
package app.scanner.params;

import mvp.model.MvpModel;

public class DefaultFilterHelper implements MvpModel {
}

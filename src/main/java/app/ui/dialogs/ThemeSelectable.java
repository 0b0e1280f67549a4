/*
 * An interface that adds no members to LoadingView.
 */
package app.ui.dialogs;

import mvp.view.LoadingView;

public interface ThemeSelectable extends LoadingView {
}

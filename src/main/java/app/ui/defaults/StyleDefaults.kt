/*
 * Declares an empty internal object with no members or behavior.
 */
package app.ui.defaults

internal object StyleDefaults

/*
 * Declares an abstract PluginInterceptor subclass that adds no members of its own.
 */
package app.vcode

import app.callbacks.lifecycle.PluginInterceptor

abstract class BaseVCodeHandler : PluginInterceptor()

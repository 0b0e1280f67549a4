package com.vivo.v5.webkit;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IConsoleMessage;

import app.webview.adapter.WebViewBridge;

/**
 * Wraps an IConsoleMessage. Every getter falls back to a default ("", 0 or TIP) when no wrapped
 * object exists.
 */
@Keep
public class ConsoleMessage {
    private IConsoleMessage mVivoConsoleMessage = null;

    @Keep
    public enum MessageLevel {
        TIP,
        LOG,
        WARNING,
        ERROR,
        DEBUG,
    };

    /**
     * Stores the argument as is; a null argument leaves every getter on its default.
     */
    public ConsoleMessage(IConsoleMessage vivoConsoleMessage) {
        mVivoConsoleMessage = vivoConsoleMessage;
    }

    /**
     * Maps the level name for name to IConsoleMessage.MessageLevel, then builds the wrapped object
     * through the factory with the arguments in this order.
     */
    public ConsoleMessage(String message, String sourceId, int lineNumber,
            MessageLevel messageLevel) {
        IConsoleMessage.MessageLevel vivoMessageLevel = IConsoleMessage.MessageLevel.TIP;
        // A null messageLevel throws NullPointerException here, because a switch on an enum
        // dereferences it.
        switch (messageLevel) {
            case TIP: {
                vivoMessageLevel = IConsoleMessage.MessageLevel.TIP;
                break;
            }
            case LOG: {
                vivoMessageLevel = IConsoleMessage.MessageLevel.LOG;
                break;
            }
            case WARNING: {
                vivoMessageLevel = IConsoleMessage.MessageLevel.WARNING;
                break;
            }
            case ERROR: {
                vivoMessageLevel = IConsoleMessage.MessageLevel.ERROR;
                break;
            }
            case DEBUG: {
                vivoMessageLevel = IConsoleMessage.MessageLevel.DEBUG;
                break;
            }
            // Not reached by the current constants; any added constant without a case maps to TIP.
            default: {
                vivoMessageLevel = IConsoleMessage.MessageLevel.TIP;
                break;
            }
        }
        // A null factory result leaves the getters on their defaults.
        mVivoConsoleMessage = (IConsoleMessage) WebViewBridge.invokeByCode(10001, message, sourceId, lineNumber, vivoMessageLevel);
    }

    /**
     * Returns the message text.
     *
     * @return The value of the message text
     */
    public String message() {
        if (null != mVivoConsoleMessage) {
            return mVivoConsoleMessage.message();
        } else {
            return "";
        }
    }

    /**
     * Returns the message level.
     *
     * @return The value of the message level
     */
    public MessageLevel messageLevel() {
        MessageLevel messageLevel = MessageLevel.TIP;
        if (null != mVivoConsoleMessage) {
            IConsoleMessage.MessageLevel vivoMessageLevel = mVivoConsoleMessage.messageLevel();
            // A null level from the wrapped object throws NullPointerException here.
            switch (vivoMessageLevel) {
                case TIP: {
                    messageLevel = MessageLevel.TIP;
                    break;
                }
                case LOG: {
                    messageLevel = MessageLevel.LOG;
                    break;
                }
                case WARNING: {
                    messageLevel = MessageLevel.WARNING;
                    break;
                }
                case ERROR: {
                    messageLevel = MessageLevel.ERROR;
                    break;
                }
                case DEBUG: {
                    messageLevel = MessageLevel.DEBUG;
                    break;
                }
                // A level with no counterpart here is reported as TIP.
                default: {
                    break;
                }
            }
        }
        return messageLevel;
    }

    /**
     * Returns the name of the source file that generated the log message.
     *
     * @return The name of the source file that generated the log message
     */
    public String sourceId() {
        if (null != mVivoConsoleMessage) {
            return mVivoConsoleMessage.sourceId();
        } else {
            return "";
        }
    }

    /**
     * Returns the line number in the source file that generated the log message.
     *
     * @return The line number in the source file that generated the log message
     */
    public int lineNumber() {
        if (null != mVivoConsoleMessage) {
            return mVivoConsoleMessage.lineNumber();
        } else {
            return 0;
        }
    }
}

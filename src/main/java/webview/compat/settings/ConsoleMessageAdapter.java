package webview.compat.settings;

import android.webkit.ConsoleMessage;

import com.vivo.v5.interfaces.IConsoleMessage;

/**
 * A console message for the system web view: built from its parts, or from the platform's message.
 */
public final class ConsoleMessageAdapter implements IConsoleMessage {
    private final String message;
    private final String sourceId;
    private final int lineNumber;
    private final MessageLevel level;

    public ConsoleMessageAdapter(String message, String sourceId, int lineNumber, MessageLevel level) {
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
        this.level = level;
    }

    public ConsoleMessageAdapter(ConsoleMessage consoleMessage) {
        this(consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber(),
                MessageLevel.valueOf(consoleMessage.messageLevel().name()));
    }

    @Override
    public int lineNumber() {
        return lineNumber;
    }

    @Override
    public String message() {
        return message;
    }

    @Override
    public MessageLevel messageLevel() {
        return level;
    }

    @Override
    public String sourceId() {
        return sourceId;
    }
}

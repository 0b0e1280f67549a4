package printerset;

import app.log3.LogPrinter;

/**
 * Hands each printed line to every printer of the set, in order.
 */
public final class PrinterSet implements LogPrinter {
    public LogPrinter[] printers;

    @Override
    public void print(String content) {
        if (printers == null) {
            return;
        }
        for (LogPrinter printer : printers) {
            printer.print(content);
        }
    }
}

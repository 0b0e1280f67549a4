/*
 * Each frame gives its caller's frame and its own stack trace element.
 */
package app.billing;

public interface StackFrame {
    StackFrame getCallerFrame();

    StackTraceElement getStackTraceElement();
}

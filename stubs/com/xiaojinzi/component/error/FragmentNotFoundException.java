// Stand-in for the xiaojinzi Component router library (component-impl, not served here): an error the router reports.
package com.xiaojinzi.component.error;

public class FragmentNotFoundException extends RuntimeException {
    public FragmentNotFoundException(String message) {
        super(message);
    }
}

// Stand-in for the xiaojinzi Component router library (component-impl, not served here): an error the router reports.
package com.xiaojinzi.component.error;

public class ServiceNotFoundException extends RuntimeException {
    public ServiceNotFoundException(String message) {
        super(message);
    }
}

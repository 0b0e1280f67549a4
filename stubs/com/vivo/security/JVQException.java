// Stand-in for vivo's security SDK (com.vivo.security.JVQException): a failed encode or decode.
package com.vivo.security;

public class JVQException extends Exception {
    public JVQException(String message) {
        super(message);
    }
}

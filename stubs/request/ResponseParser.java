// Stand-in for vivo's VCode tracking SDK (obfuscated package "request"): reads a request's response.
package request;

public interface ResponseParser {
    int parse(byte[] response);
}

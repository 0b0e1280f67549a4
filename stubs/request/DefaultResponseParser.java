// Stand-in for vivo's VCode tracking SDK (obfuscated package "request"): the default response reader.
// No server answers here, so there is never a response to read; 0 stands for none.
package request;

public class DefaultResponseParser implements ResponseParser {
    @Override
    public int parse(byte[] response) {
        return 0;
    }
}

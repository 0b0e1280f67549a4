// Stand-in for vivo's VCode tracking SDK (obfuscated package "request"): a request's content type,
// url and body handling, filled in by each request.
package request;

public class RequestInfo {
    public String contentType;
    public String url;
    public boolean compress;
    public boolean encrypt;

    public RequestInfo build() {
        return this;
    }
}

// Stand-in for vivo's VCode tracking SDK (its request callback, obfuscated package "callbacks"):
// the result code of one upload request.
package callbacks;

public interface RequestCallback {
    void onResult(int code);
}

// Stand-in for a library's asynchronous result callback (internal): told how a background job ended.
package async;

public interface ResultCallback {
    void onResult(Boolean result);
}

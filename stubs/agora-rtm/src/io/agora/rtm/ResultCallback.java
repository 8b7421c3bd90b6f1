// Stand-in for the Agora RTM SDK (native code; vendor server): result of an asynchronous call.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}

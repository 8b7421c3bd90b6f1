// Stand-in for the JPush SDK (not served; native code): a custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
    public String appId;
    public String title;
    public String contentType;
}

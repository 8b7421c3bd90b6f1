// Stand-in for the JPush SDK (not served; native code): the result of a tag/alias operation.
package cn.jpush.android.api;

public class JPushMessage {
}

// Stand-in for the JPush SDK (not served; native code): the result of an SDK command.
package cn.jpush.android.api;

public class CmdMessage {
}

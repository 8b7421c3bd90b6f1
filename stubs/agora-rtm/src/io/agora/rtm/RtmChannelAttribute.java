// Stand-in for the Agora RTM SDK (native code; vendor server): a channel attribute (never produced here).
package io.agora.rtm;

public class RtmChannelAttribute {
}

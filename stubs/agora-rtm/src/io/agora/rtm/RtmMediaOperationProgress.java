// Stand-in for the Agora RTM SDK (native code; vendor server): upload/download progress (never produced here).
package io.agora.rtm;

public class RtmMediaOperationProgress {
}

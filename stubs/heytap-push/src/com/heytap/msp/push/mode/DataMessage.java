// Stand-in for the OPPO/HeyTap push SDK (not served; needs an OPPO device): only passed between push callbacks.
package com.heytap.msp.push.mode;

public class DataMessage {
}

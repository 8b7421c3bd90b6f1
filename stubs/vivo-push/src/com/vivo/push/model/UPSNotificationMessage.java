// Stand-in for the vivo push SDK (not served; needs a vivo device): only passed between push callbacks.
package com.vivo.push.model;

public class UPSNotificationMessage {
}

// Stand-in for the Meizu push SDK (not served; needs a Meizu device): only passed between push callbacks.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}

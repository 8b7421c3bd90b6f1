// Stand-in for the eID link document-reading SDK (not served; native code and NFC hardware): the app only holds a reference.
package com.eidlink.idocr.sdk;

public class EidLinkSE {
}

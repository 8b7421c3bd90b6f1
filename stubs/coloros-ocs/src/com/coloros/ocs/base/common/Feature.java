// Stand-in for the ColorOS OCS base SDK (not served; needs an OPPO device): only held in lists by the app.
package com.coloros.ocs.base.common;

public class Feature {
}

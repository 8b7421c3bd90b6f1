/*
 * Single-method callback delivering a ConfigItem, set through ChatModule.setConfigCallback.
 */
package app.chat3;

import chat.ConfigItem;

public interface ConfigCallback {
    void onConfig(ConfigItem configItem);
}

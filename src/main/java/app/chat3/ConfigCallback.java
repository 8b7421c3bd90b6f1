package app.chat3;

import app.chatmodel.ConfigItem;

public interface ConfigCallback {
    void onConfig(ConfigItem configItem);
}

/*
 * Process-wide holder of one UserModel. The eager instance's synchronized getter and setter swap
 * the whole model reference, which starts as an empty UserModel, not null.
 */
package com.tencent.cloud.tuikit.roomkit.common.utils;

/** Holds the UserModel the room and call screens use. */
public class UserModelManager {
    private static final UserModelManager instance = new UserModelManager();
    private UserModel userModel = new UserModel();

    public static UserModelManager getInstance() {
        return instance;
    }

    public synchronized UserModel getUserModel() {
        return userModel;
    }

    public synchronized void setUserModel(UserModel model) {
        userModel = model;
    }
}

package app.chat3;

import app.chatmodel.ProfileInfo;

public interface ProfileCallback {
    void onSuccess(ProfileInfo sessionItem);
}

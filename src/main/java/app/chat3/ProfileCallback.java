/*
 * Success-only callback delivering a ProfileInfo; ChatModule.queryProfile takes one.
 */
package app.chat3;

import chat.ProfileInfo;

public interface ProfileCallback {
    void onSuccess(ProfileInfo sessionItem);
}

package user;

import java.util.List;

/** Told when the profiles (name, avatar) of these accounts changed. */
public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}

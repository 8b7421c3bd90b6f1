package kit;

import com.welreno.nimbase.api.model.main.OnlineStateObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import friend.FriendDataChangedObserver;
import user.UserInfoObserver;

/**
 * The chat kit's observers of profile and friend changes. Online state of peers is not kept
 * (the IM client publishes none), so it is reported as off.
 */
public class KitProviders {
    /** Profile changes. */
    public static class UserInfoProvider {
        private final List<UserInfoObserver> observers = new CopyOnWriteArrayList<>();

        public void registerObserver(UserInfoObserver observer, boolean register) {
            if (register) observers.add(observer);
            else observers.remove(observer);
        }

        public void notifyChanged(List<String> accounts) {
            for (UserInfoObserver o : observers) o.onUserInfoChanged(accounts);
        }
    }

    /** Friend and black-list changes. */
    public static class FriendProvider {
        private final List<FriendDataChangedObserver> observers = new CopyOnWriteArrayList<>();

        public void registerObserver(FriendDataChangedObserver observer, boolean register) {
            if (register) observers.add(observer);
            else observers.remove(observer);
        }
    }

    public interface OnlineStateContentProvider {
        String getDetailDisplay(String account);

        void registerOnlineStateChangeListeners(OnlineStateObserver observer, boolean register);
    }

    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();
    private static final FriendProvider friendProvider = new FriendProvider();

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static FriendProvider getFriendProvider() {
        return friendProvider;
    }

    public static boolean isOnlineStateEnabled() {
        return false;
    }

    /** Only asked for when online state is enabled. */
    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return null;
    }
}

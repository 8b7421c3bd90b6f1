/*
 * Supplies the messaging SDK's notification layer with user info, sender names and session
 * avatars. Each lookup is delegated to the providers and the image loader obtained from
 * ChatManager. Name and avatar lookups branch on the session type: group sessions use team data,
 * and one-to-one sessions use contact and user data. Empty names become null, and the avatar falls
 * back to a bundled drawable.
 */
package app.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welreno.uikit.R;

import team.TeamNameUtils;
import chat.ChatManager;

public class NotifierInfoProvider implements UserInfoProvider {
   private Context context;

   public NotifierInfoProvider(Context context) {
      this.context = context;
   }

   @Override
   public UserInfo getUserInfo(String account) {
      return ChatManager.getUserInfoProvider().getUserInfo(account);
   }

   @Override
   public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
      // The contact alias comes first for both session types. Group sessions fall back to the
      // team's notifier name, and any other session type leaves nick null.
      String nick = null;
      if (sessionType == SessionTypeEnum.P2P) {
         nick = ChatManager.getContactProvider().getAlias(account);
      } else if (sessionType == SessionTypeEnum.Team) {
         nick = ChatManager.getContactProvider().getAlias(account);
         if (TextUtils.isEmpty(nick)) {
            nick = TeamNameUtils.getMemberNotifierName(sessionId, account);
         }
      }

      // Empty strings are turned into null, so callers see a single "no name" value.
      if (TextUtils.isEmpty(nick)) {
         return null;
      } else {
         return nick;
      }
   }

   @Override
   public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
      Bitmap bitmap = null;
      int defaultResId;
      if (SessionTypeEnum.P2P == sessionType) {
         defaultResId = R.drawable.shape_round_white;
         UserInfo userInfo = this.getUserInfo(sessionId);
         if (userInfo != null) {
            bitmap = ChatManager.getImageLoader().getCachedBitmap(userInfo.getAvatar());
         }
      } else if (SessionTypeEnum.Team == sessionType) {
         defaultResId = R.drawable.nim_avatar_group;
         Team team = ChatManager.getTeamProvider().getTeamById(sessionId);
         if (team != null) {
            bitmap = ChatManager.getImageLoader().getCachedBitmap(team.getIcon());
         }
      } else {
         defaultResId = R.drawable.shape_round_white;
      }

      // If the image loader gave no bitmap, the default drawable for the session type is loaded.
      // It yields a bitmap only when it is a BitmapDrawable; otherwise null is returned.
      if (bitmap == null) {
         Drawable drawable = this.context.getResources().getDrawable(defaultResId);
         if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
         }
      }

      return bitmap;
   }

   @Override
   public String getDisplayTitleForMessageNotifier(IMMessage message) {
      return null;
   }
}

/*
 * Builds the text shown when a message is recalled. getRecallNotice first works out the effective
 * sender: a robot message sent by the robot counts as coming from the robot account. It then
 * compares that sender with msgId. A non-empty msgId that differs from the sender gives the
 * group-style notice from getTeamRecallNotice; otherwise a self-recall line is built from the
 * session type.
 */
package app.message;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

import team.TeamNameUtils;
import chat.ChatManager;

public class RecallMessageText {
   public static String getRecallNotice(IMMessage msg, String msgId) {
      String account = msg.getFromAccount();
      if (msg.getMsgType() == MsgTypeEnum.robot) {
         RobotAttachment robotAttachment = (RobotAttachment) msg.getAttachment();
         if (robotAttachment.isRobotSend()) {
            account = robotAttachment.getFromRobotAccount();
         }
      }

      if (!TextUtils.isEmpty(msgId) && !msgId.equals(account)) {
         return getTeamRecallNotice(msg.getSessionId(), msg.getSessionType(), msgId);
      } else {
         // Self-recall text: a group uses the member's display name or "you". A one-to-one chat
         // gives "you" (你) for the own account and "the other party" (对方) otherwise. Other session
         // types get only the suffix. The name lookup uses getFromAccount, not the robot account.
         String text = "";
         if (msg.getSessionType() == SessionTypeEnum.Team) {
            text = TeamNameUtils.getMemberDisplayNameOrYou(msg.getSessionId(), msg.getFromAccount());
         } else if (msg.getSessionType() == SessionTypeEnum.P2P) {
            text = msg.getFromAccount().equals(ChatManager.getAccount()) ? "你" : "对方";
         }

         text = text + "撤回了一条消息";
         return text;
      }
   }

   public static String getTeamRecallNotice(String tid, SessionTypeEnum sessionType, String msgId) {
      String result = "";
      if (sessionType == SessionTypeEnum.Team) {
         if (ChatManager.getAccount().equals(msgId)) {
            result = "你";
         } else {
            TeamMember tm = ChatManager.getTeamProvider().getTeamMember(tid, msgId);
            String showName = TeamNameUtils.getMemberShowName(tid, msgId);
            // A member that cannot be found is labelled as an admin, and an owner as the group
            // owner. A plain member gets no prefix. For example, an owner shown as A gives "群主 A
            // 撤回了一条成员消息".
            if (tm == null || tm.getType() == TeamMemberType.Manager) {
               result = result + "管理员 " + showName + " ";
            } else if (tm.getType() == TeamMemberType.Owner) {
               result = result + "群主 " + showName + " ";
            }
         }

         result = result + "撤回了一条成员消息";
      } else {
         result = result + "撤回了一条消息";
      }

      return result;
   }
}

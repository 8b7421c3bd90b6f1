/*
 * Persists protocol packets that could not be sent into a local table and replays them later over
 * a live socket. save stores a packet's bytes with the current time; resendRescued reads rows
 * stamped since local midnight, writes each in turn, and deletes a row only when its write
 * callback reports success. The static rescueSuspended flag is shared with PushConnection, which
 * clears it after a reconnect and sets it on failure.
 */
package app.push;

import com.obtenia.pushserver.pushagent.network.PackageBase;
import com.obtenia.pushserver.pushagent.network.dbbean.RescuePackageBaseDao;

import java.net.Socket;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import pushclient.PushClient;
import pushclient.PushLog;

import pushdb.RescuePackage;

import pushnet.SocketIO;

public class PackageRescue {
    /**
     * 是否暂停重发数据
     */
    public static boolean rescueSuspended;

    /**
     * Does nothing when no DAO session exists, so a packet passed in then is not stored.
     */
    public static void save(PackageBase pack) {
        if (PushClient.getDaoSession() == null) return;
        PushLog.logBytes("", pack.packToByte());
        AbstractDao abstractDao = PushClient.getDaoSession().getRescuePackageBaseDao();
        RescuePackage rescuePackage = new RescuePackage();
        rescuePackage.setByteContent(pack.packToByte());
        rescuePackage.setTimeStamp(System.currentTimeMillis());
        abstractDao.insert(rescuePackage);
    }

    /**
     * @return 获取当天0时0分0秒的毫秒数
     */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 删除已发送的滞留包
     *
     * @param success 是否发送成功
     */
    public static void deleteIfSent(RescuePackageBaseDao rescuePackageBaseDao, RescuePackage rescuePackage, boolean success) {
        if (success) {
            if (PushClient.getListener() != null) {
                PushClient.getListener().onRescueSent();
            }
            rescuePackageBaseDao.delete(rescuePackage);
        }
    }

    /**
     * 重发滞留的协议包
     *
     * @param socket 发送所用的连接
     */
    public static void resendRescued(Socket socket) {
        if (!rescueSuspended && PushClient.getListener() != null) {
            PushClient.getListener().onResendStart();
        }
        if (PushClient.getDaoSession() == null) {
            return;
        }
        RescuePackageBaseDao rescuePackageBaseDao = PushClient.getDaoSession().getRescuePackageBaseDao();
        // Only packets saved on or after today's midnight are replayed; older rows are removed
        // once the last packet is reached.
        List<RescuePackage> rescuePackages = rescuePackageBaseDao.queryBuilder().where(RescuePackageBaseDao.Properties.TimeStamp.ge(getTodayStartMillis())).list();
        if (rescuePackages.size() == 0) return;
        for (int i = 0; i < rescuePackages.size(); i++) {
            if (rescueSuspended) return;
            RescuePackage rescuePackage = rescuePackages.get(i);
            PushLog.logBytes("", rescuePackage.getByteContent());
            try {
                // Deletion happens inside the write callback, so a row stays stored until that
                // write reports success.
                SocketIO.writeBytes(socket, rescuePackage.getByteContent(), isok -> {
                    deleteIfSent(rescuePackageBaseDao, rescuePackage, isok);
                });
            } catch (SocketException e) {
                PushLog.log("" + e.getMessage());
                // A socket error suspends further replay and leaves the remaining rows stored for
                // the next reconnect.
                rescueSuspended = true;
                return;
            }
            // Cleanup of rows from before midnight runs only when the final index is reached, so
            // an early return or an empty list skips it.
            if (rescuePackages.size() - 1 == i) {
                rescuePackageBaseDao.queryBuilder()
                        .where(RescuePackageBaseDao.Properties.TimeStamp.lt(getTodayStartMillis()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }
}

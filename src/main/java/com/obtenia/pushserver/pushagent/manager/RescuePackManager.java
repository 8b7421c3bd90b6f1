/*
 * Keeps outgoing packets in a local greenDAO table while the socket is down and replays them after
 * reconnection. checkRescuePack serializes a package and inserts it with the current time.
 * restorePack notifies the push listener, loads rows stamped since getTodayTime, and sends each
 * over the socket. A row is deleted only when its send callback reports success. The static
 * isDisConnected flag is shared between calls: it stops replay part-way and is set when a send
 * throws SocketException.
 */
package com.obtenia.pushserver.pushagent.manager;

import com.obtenia.pushserver.pushagent.LogUtil;
import com.obtenia.pushserver.pushagent.YdlPushAgent;
import com.obtenia.pushserver.pushagent.network.NetInterface;
import com.obtenia.pushserver.pushagent.network.PackageBase;
import com.obtenia.pushserver.pushagent.network.dbbean.RescuePackageBase;
import com.obtenia.pushserver.pushagent.network.dbbean.RescuePackageBaseDao;

import java.net.Socket;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class RescuePackManager {

    /**
     * When true, restorePack skips the reconnect notification and stops replaying; restorePack
     * sets it when sending throws SocketException.
     */
    public static boolean isDisConnected = false;

    /**
     * 检查是否要保存补偿包
     */
    public static void checkRescuePack(PackageBase packageBase){
        // With no database session the packet is not stored and is simply dropped.
        if (YdlPushAgent.getDaoSession() == null){
            return;
        }
        LogUtil.logStrAndByte("[Socket 丢失，存入数据库] ", packageBase.packToByte());
        RescuePackageBaseDao rescuePackageBaseDao = YdlPushAgent.getDaoSession().getRescuePackageBaseDao();
        RescuePackageBase rescuePackageBase = new RescuePackageBase();
        rescuePackageBase.setByteContent(packageBase.packToByte());
        rescuePackageBase.setTimeStamp(System.currentTimeMillis());
        rescuePackageBaseDao.insert(rescuePackageBase);
    }

    /**
     * 检查是否恢复补偿包
     */
    public static void restorePack(Socket socket){
        // The listener is notified before the session check, so it fires even when nothing can be
        // replayed.
        if (!isDisConnected && YdlPushAgent.getPushListener()!= null){
            YdlPushAgent.getPushListener().onSocketReconnect();
        }
        if (YdlPushAgent.getDaoSession() == null){
            return;
        }
        RescuePackageBaseDao rescuePackageBaseDao = YdlPushAgent.getDaoSession().getRescuePackageBaseDao();
        QueryBuilder<RescuePackageBase> queryBuilder = rescuePackageBaseDao.queryBuilder();
        // Only rows stamped at or after today's start are replayed; a row saved yesterday at 23:59
        // is skipped here and removed after the last send is queued.
        WhereCondition condition = RescuePackageBaseDao.Properties.TimeStamp.ge(getTodayTime());
        List<RescuePackageBase> rescuePackageBases = queryBuilder.where(condition).list();
        if (rescuePackageBases.size() == 0){
            return;
        }
        for (int i=0; i<rescuePackageBases.size(); i++) {
            // The flag is rechecked on every pass, so a disconnect seen mid-loop stops the
            // remaining sends.
            if (isDisConnected){
                return;
            }
            RescuePackageBase rescuePackageBase = rescuePackageBases.get(i);
            LogUtil.logStrAndByte("[Socket 恢复，补偿数据] ", rescuePackageBase.getByteContent());
            try {
                // The send runs on the executor, so this callback may run after the loop has
                // ended. Rows whose send fails are kept for a later restore.
                NetInterface.sendObject(socket, rescuePackageBase.getByteContent(), isSuccess -> {
                    if (isSuccess){
                        if (YdlPushAgent.getPushListener() != null){
                            YdlPushAgent.getPushListener().onPushRescueEvent();
                        }
                        rescuePackageBaseDao.delete(rescuePackageBase);
                    }
                });
            } catch (SocketException e) {
                LogUtil.log("Socket 连接异常，停止恢复数据:"+ e.getMessage());
                // Setting the flag also stops later calls from firing onSocketReconnect until
                // something clears it.
                isDisConnected = true;
                return;
            }
            // Once the last packet is queued, rows older than today, which are never replayed, are
            // removed. Queued rows are left to the send callback.
            if ((rescuePackageBases.size() - 1) == i){
                rescuePackageBaseDao.queryBuilder()
                        .where(RescuePackageBaseDao.Properties.TimeStamp.lt(getTodayTime()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * Hour, minute and second are zeroed but milliseconds are not, so at 14:30:12.345 this returns
     * 00:00:00.345 of the same local day.
     */
    public static long getTodayTime(){
        Calendar calendar = java.util.Calendar.getInstance();//获取当前日期
        Date mDate = new Date();
        calendar.setTime(mDate);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        return calendar.getTimeInMillis();
    }
}

/*
 * Keeps a TCP connection to a push server alive and sends protocol packets over it. connect starts
 * a pool task that opens the socket, registers, and then reads packets in a loop. run, when
 * executed on its own thread, ticks every heartbeatInterval: it lowers heartbeatRemaining, marks
 * the connection down once that is negative, reconnects and re-registers if down, then sends a
 * heartbeat. Heartbeat acks read by the loop refill the countdown, and packets sent while down are
 * stored through PackageRescue for replay after reconnectAndRegister.
 */
package app.push;

import com.obtenia.pushserver.pushagent.common.enums.EnumCategory;
import com.obtenia.pushserver.pushagent.common.enums.EnumProtocol;
import com.obtenia.pushserver.pushagent.common.result.BasicResult;
import com.obtenia.pushserver.pushagent.network.PackageBase;
import com.obtenia.pushserver.pushagent.network.pack.RecordRegister;
import com.obtenia.pushserver.pushagent.network.pack.RegisterEventBean;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pushclient.PushClient;
import pushclient.PushLog;

import pushnet.SocketIO;

public class PushConnection implements Runnable {

    /**
     * Starts at the timeout value; with 5000 ms ticks, two ticks without an ack bring it to 0 and
     * a third to -5000, which checkHeartbeatTimeout treats as lost.
     */
    public long heartbeatRemaining = 10000L; // 心跳剩余时间，小于0视为超时
    public final long heartbeatTimeout = 1000 * 10, heartbeatInterval = 1000 * 5; // 心跳超时,心跳间隔(毫秒)

    /**
     * 是否已连接
     */
    public boolean connected;
    public Socket socket;
    public int port;
    public String host;
    /**
     * Static cached pool shared by all instances; it runs the read loop and the registration after
     * a connect.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 连接到服务器
     *
     * @param host 推送服务器域名
     * @param port 推送服务器端口
     */
    public void connect(String host, int port) {
        this.host = host == null ? "" : host;
        this.port = port;
        // Returns at once; the socket is opened on the pool thread, so socket may still be null
        // right after this call.
        executor.execute(this::readLoop);
    }

    /**
     * 监听推送服务器数据发送
     */
    private void readLoop() {
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
            reconnect();
            //noinspection InfiniteLoopStatement
            while (true) {
                try {
                    // Read errors are only logged and the loop goes on; the 100 ms pause keeps a
                    // failing read from spinning.
                    Thread.sleep(100);
                    PackageBase pbase = SocketIO.readPackage(this.socket);
                    onPacketReceived(pbase);
                } catch (Exception e) {
                    PushLog.log("" + e.getMessage());
                }
            }
        } catch (Exception e) {
            PushLog.log("" + e);
        }
    }

    /**
     * 重新连接服务器
     */
    public final void reconnect() {
        try {
            if (socket != null) {
                try {
                    socket.shutdownInput();
                    socket.shutdownOutput();
                    socket.close();
                    socket = null;
                } catch (Exception e) {
                    PushLog.log("" + e.getMessage());
                }
            }
            PushLog.log("");
            // If opening fails, connected is left unchanged and replay is suspended; the heartbeat
            // loop's ensureConnected retries later.
            socket = new Socket(host, port);
            connected = true;
            // Registration runs on the pool here, whereas reconnectAndRegister registers inline
            // and then replays stored packets.
            executor.execute(this::registerOnConnect); // 自动注册
        } catch (Exception e) {
            PackageRescue.rescueSuspended = true;
            PushLog.log("" + e.toString());
        }
    }


    private void registerOnConnect() {
        sendRegister(PushClient.getRegisterEventBean());
    }

    /**
     * 重连并注册
     */
    public final void reconnectAndRegister() {
        try {
            if (socket != null) {
                try {
                    socket.shutdownInput();
                    socket.shutdownOutput();
                    socket.close();
                    socket = null;
                } catch (Exception e) {
                    PushLog.log("" + e.getMessage());
                }
            }
            socket = new Socket(host, port);
            connected = true;
            // Registration goes through sendPackage, which writes directly because connected was
            // just set.
            sendRegister(PushClient.getRegisterEventBean());
            PushLog.log("");
            PackageRescue.rescueSuspended = false; // 恢复消息重发
            PackageRescue.resendRescued(socket); // 重发待发送的包
        } catch (Exception e) {
            PackageRescue.rescueSuspended = true;
            PushLog.log("" + e.toString());
        }
    }

    /**
     * 判断与推送服务器的连接是否已断开
     *
     * @return 已断开返回true，否则返回false
     */
    public Boolean probeConnection() {
        // Returns true, meaning disconnected, for a missing or closed socket or when sending the
        // urgent byte throws.
        try {
            // 由于tcp链路的断开有延迟，所以通过发送TCP紧急数据包来检测客户端是否连接
            if (socket == null || socket.isClosed()) {
                return true;
            }
            socket.sendUrgentData(0xFF);
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * 消息接收
     *
     * @param pbase 接收的数据包
     */
    public void onPacketReceived(PackageBase pbase) throws SocketException {
        if (pbase != null) {
            EnumCategory.emc_CS_CATEGORY.getIndex();
            pbase.getByCategory();

            // 收到心跳应答，重置心跳剩余时间
            if (EnumProtocol.S2C_HEARTBEAT_ACK.getIndex() == pbase.getByProtocol()) {
                this.heartbeatRemaining = this.heartbeatTimeout;
            }
        }
    }

    /**
     * 检查心跳是否超时
     */
    public final void checkHeartbeatTimeout() {
        // Only flips connected and leaves the socket open; ensureConnected sees the flag on the
        // same tick in run.
        if (heartbeatRemaining < 0) {
            connected = false;
        }
    }

    /**
     * 发送心跳，保持连接
     */
    public final void sendHeartbeat() throws SocketException {
        // Heartbeats are not stored for replay while down, unlike packets sent through
        // sendPackage.
        if (isDisconnected()) {
            return;
        }
        //定时给推送服务器发送心跳
        PackageBase pbase = new PackageBase();
        pbase.setByCategory(EnumCategory.emc_CS_CATEGORY.getIndex());
        pbase.setByProtocol(EnumProtocol.C2S_HEARTBEAT_SYN.getIndex());
        SocketIO.writePackage(socket, pbase);
    }

    public BasicResult sendRegister(RegisterEventBean registerEventBean) {
        // Success means the packet was written or stored for replay, since sendPackage caches
        // while down; only a SocketException from the write yields failure.
        BasicResult result = new BasicResult();
        try {
            PackageBase pbase = null;
            pbase = new RecordRegister();
            ((RecordRegister) pbase).setRegisterEventBean(registerEventBean);
            sendPackage(pbase);
            result.setSuccess(true);
        } catch (SocketException e) {
            result.setSuccess(false);
            result.setMessage(e.getMessage());
            PushLog.log("" + e.getMessage());
            return result;
        }
        return result;
    }

    /**
     * 发送网络数据包
     *
     * @param pbase 数据包
     */
    public void sendPackage(PackageBase pbase) throws SocketException {
        if (cacheIfDisconnected(pbase)) return;
        SocketIO.writePackage(socket, pbase); // 发送正常数据
    }

    /**
     * 不是所有的消息发出都能成功的，对于没发出成功的消息，我们把它缓存在本地，在条件达成(通道畅通)后重发
     *
     * @param pbase 数据
     * @return 断线时保存返回true，否则false
     */
    public final boolean cacheIfDisconnected(PackageBase pbase) {
        if (isDisconnected()) {
            PackageRescue.save(pbase); // 保存在数据在本地数据库
            return true;
        }
        if (PushClient.getListener() != null) {
            PushClient.getListener().onPackageSaved();
        }
        return false;
    }

    public final boolean isDisconnected() {
        // Down when there is no socket, it is closed, or connected is false, its initial value and
        // what a heartbeat timeout sets.
        return socket == null || socket.isClosed() || !connected;
    }

    /**
     * 确保与服务器正常连接
     */
    public void ensureConnected() {
        if (socket == null || socket.isClosed() || !connected) {
            // 重连期间暂停重发滞留包
            if (!PackageRescue.rescueSuspended) {
                if (PushClient.getListener() != null) {
                    PushClient.getListener().onReconnect();
                }
                PackageRescue.rescueSuspended = true;
            }
            reconnectAndRegister();
        }
    }

    public Socket getSocket() {
        try {
            if (socket == null) {
                socket = new Socket(host, port);
            }
            return socket;
        } catch (IOException e) {

        }
        return socket;
    }

    // 发送消息
    public void sendMessage(String msg) throws SocketException {
        SocketIO.writeString(socket, msg);
    }

    @Override
    public void run() {
        while (true) {
            try {
                // The countdown is lowered and checked before ensureConnected so a timeout
                // reconnects on the same tick; an exception in any step is printed and ticking
                // continues.
                Thread.sleep(heartbeatInterval);
                heartbeatRemaining -= heartbeatInterval;
                checkHeartbeatTimeout();
                ensureConnected();
                sendHeartbeat();
            } catch (Exception e) {e.printStackTrace();}
        }
    }


}

/*
 * Writes packets to a socket and reads them back. Writes run on ConnectionMgr.executorService, so
 * the send methods return before any bytes go out. Their boolean only says that the arguments were
 * non-null and the task was queued. sendObject appends the "$_#" delimiter and reports the write
 * outcome through PushListener, while sendString prefixes a length. recvObject reads a length
 * header, the category and protocol bytes and the body, but it returns only category and protocol.
 */
package com.obtenia.pushserver.pushagent.network;

import com.obtenia.pushserver.pushagent.LogUtil;
import com.obtenia.pushserver.pushagent.common.utils.ByteTransUtil;
import com.obtenia.pushserver.pushagent.manager.ConnectionMgr;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

public class NetInterface {
    /**
     * The header is the byte count from intToBytes, not the character count; str.getBytes() uses
     * the platform default charset.
     */
    public static boolean sendString(final Socket socket, final String str) {
        if (socket != null && str != null) {
            ConnectionMgr.executorService.execute(new Runnable() {
                public void run() {
                    try {
                        DataOutputStream stream = new DataOutputStream(socket.getOutputStream());
                        byte[] b = ByteTransUtil.unitByteArray(ByteTransUtil.intToBytes(str.getBytes().length), str.getBytes());
                        stream.write(b);
                        stream.flush();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
            // Write failures are only printed on the executor thread and never reach the caller.
            return true;
        } else {
            return false;
        }
    }

    /**
     * readUTF expects a two-byte length followed by modified UTF-8, as written by
     * DataOutputStream.writeUTF.
     */
    public static String recvString(Socket socket) {
        try {
            DataInputStream stream = new DataInputStream(socket.getInputStream());
            return stream.readUTF();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static PackageBase recvObject(Socket socket) {
        try {
            if (socket == null || socket.isClosed()) {
                return null;
            }

            DataInputStream stream = new DataInputStream(socket.getInputStream());
            PackageBase packageBase = new PackageBase();
            int packageSize = stream.readInt();
            // readInt reads the header big-endian; the converted value counts the two
            // category/protocol bytes plus the body, so conventSize 5 means 3 body bytes.
            int conventSize = ByteTransUtil.swapIntToLittleEndian(packageSize);
            // The body is read in full below, waiting for it if it has not arrived yet.

            byte[] categoryProto = new byte[2];
            stream.readFully(categoryProto);
            packageBase.setByCategory(categoryProto[0]);
            packageBase.setByProtocol(categoryProto[1]);
            // A size of 2 or less means there is no body to read.
            if (conventSize - categoryProto.length > 0) {
                // The body is read and logged only; it is not stored in packageBase.
                readContent(stream, conventSize - categoryProto.length);
            }
            LogUtil.logByte(packageBase.packToByte());

            return packageBase;
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Reads only what available() reports right now, in chunks of up to 1024 bytes, and stops when
     * none is buffered without waiting for more.
     */
    public static void readContent(DataInputStream stream) {
        try {
            byte[] bs = null;
            if (stream != null && stream.available() > 0) {
                bs = new byte[1024];
                StringBuffer buffer = new StringBuffer();
                while (stream.available() > 0) {
                    int n = stream.read(bs);
                    buffer.append(new String(bs, 0, n));
                }
                LogUtil.log("Socket Response:"+ buffer.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Blocks until exactly length bytes arrive; an early end of stream throws EOFException.
     */
    private static void readContent(DataInputStream stream, int length) throws IOException {
        byte[] bs = new byte[length];
        stream.readFully(bs);
        LogUtil.log("Socket Response:" + new String(bs));
    }

    /**
     * If either argument is null it returns false and queues nothing.
     */
    public static boolean sendObject(final Socket socket, PackageBase packageBase) throws SocketException {
        if (socket != null && packageBase != null) {
            return sendObject(socket, packageBase.packToByte());
        }
        return false;
    }

    public static boolean sendObject(final Socket socket, final byte[] packageBytes) throws SocketException {
        return sendObject(socket, packageBytes, null);
    }
        public static boolean sendObject(final Socket socket, final byte[] packageBytes, final PushListener pushListener) throws SocketException {
        if (socket != null && packageBytes != null) {
            // Each frame is the package bytes followed by the three delimiter bytes.
            final byte[] bytes = ByteTransUtil.unitByteArray(packageBytes, "$_#".getBytes());
            ConnectionMgr.executorService.execute(() -> {
                if (bytes == null) {
                    return;
                }
                try {
                    LogUtil.logByte(bytes);
                    DataOutputStream stream = new DataOutputStream(socket.getOutputStream());
                    stream.write(bytes);
                    stream.flush();
                    // Success means write and flush returned, not that the peer received the
                    // bytes.
                    if (pushListener != null){
                        pushListener.onPushComplete(true);
                    }
                } catch (Exception ex) {
                    if (pushListener != null){
                        pushListener.onPushComplete(false);
                    }
                    ex.printStackTrace();
                }
            });
            return true;
        }
        // For null arguments the listener is called on the caller's thread, before this method
        // returns.
        if (pushListener != null){
            pushListener.onPushComplete(false);
        }
        return false;
    }

    public interface PushListener{
        void onPushComplete(boolean isSuccess);
    }

}

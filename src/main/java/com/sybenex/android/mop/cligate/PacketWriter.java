/*
 * Sends signaling packets to the server from a dedicated daemon writer thread fed by a bounded,
 * fair queue. Callers enqueue through sendPacket, which registers IQ packets as pending before
 * queuing. The writer thread blocks in nextPacket until a packet arrives or shutdown begins, then
 * serializes the packet, encrypts it when the connection is secure, and writes it to the
 * connection's stream under a lock on that stream. An optional keep-alive thread shares the same
 * stream lock and the volatile mDone flag, and either thread reports a failure once through the
 * connection's packet reader. The constructor prepares the writer thread, but startup must be
 * called to run it.
 */
package com.sybenex.android.mop.cligate;

import com.sybenex.android.mop.CliGateApiManager;
import com.sybenex.android.mop.NcCallback;
import com.sybenex.android.mop.NcResult;
import com.sybenex.android.mop.cligate.packet.IQ;
import com.sybenex.android.mop.cligate.packet.IQManager;
import com.sybenex.android.mop.cligate.packet.Packet;
import com.sybenex.android.mop.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Class to write signaling packets to the server.
 */
class PacketWriter {
    private static String TAG = PacketWriter.class.getSimpleName();

    private long mLastActive = System.currentTimeMillis();

    private CliGateConnection mConnection;

    private Thread mWriterThread;
    /**
     * packet가 전달될 queue 공간.
     */
    private final BlockingQueue<Packet> mQueue =
            new ArrayBlockingQueue<Packet>(500, true);
    /**
     * packet을 전송하기 위한 stream.
     */
    private OutputStream mWriter;
    /**
     * thread running 여부.
     */
    private volatile boolean mDone;
    /**
     * keep alive packet을 위한 thread.
     */
    private Thread mKeepAliveThread;

    /**
     * Creates a new packet writer with the specified connection.
     *
     * @param connection the connection
     */
    protected PacketWriter(CliGateConnection connection) {
        this.mConnection = connection;
        init();
    }

    /**
     * Initializes the writer in order to be used.
     */
    protected void init() {
        // Takes the connection's current stream, so the writer must be built after the connection
        // has opened it.
        mWriter = mConnection.mWriter;
        mDone = false;

        // The thread passes itself to writePackets, which keeps looping only while that thread is
        // still mWriterThread; a later init replaces the field and makes any older writer loop
        // end.
        mWriterThread = new Thread() {
            public void run() {
                writePackets(this);
            }
        };
        mWriterThread.setName("Channel Packet Writer (" + mConnection.mConnectionCounterValue + ")");
        mWriterThread.setDaemon(true);
    }

    /**
     * sends the specified packet to the server.
     *
     * @param packet the packet to send.
     */
    public void sendPacket(Packet packet) {
        // Packets offered after shutdown are dropped silently.
        if (mDone) { return; }
        try {
            // The IQ is recorded under its transaction id before it is queued, so it is already
            // pending by the time the writer thread can send it.
            if (packet instanceof IQ) {
                IQ iq = (IQ) packet;
                IQManager.getInstance().addPendingIQ(iq.getTransactionId(), iq);
            }
            mQueue.put(packet);
        } catch (InterruptedException ie) {
            LogUtils.e(TAG, "InterruptedException", ie);
            return;
        }
        // Wakes nextPacket if it is waiting on the queue monitor. The writer rechecks the queue
        // under this same monitor before it waits, so this notify cannot be missed.
        synchronized (mQueue) {
            mQueue.notifyAll();
        }
    }

    /**
     * Must follow construction, because init only creates the thread.
     */
    public void startup() {
        mWriterThread.start();
    }

    /**
     * keep alive를 위한 process를 실행.
     */
    void startKeepAliveProcess() {
        int keepAliveInterval = mConnection.getConfiguration().getKeepAliveInterval();
        // A zero or negative interval turns keep-alive off.
        if (keepAliveInterval <= 0) {
            return;
        }

        LogUtils.d(TAG, "startKeepAliveProcess call. keepAliveInterval : %d", keepAliveInterval);

        KeepAliveTask task = new KeepAliveTask(keepAliveInterval);
        // The task is given its own thread so that its loop can end once mKeepAliveThread points
        // to a newer thread.
        mKeepAliveThread = new Thread(task);
        task.setThread(mKeepAliveThread);
        mKeepAliveThread.setDaemon(true);
        mKeepAliveThread.setName("Channel Keep Alive (" + mConnection.mConnectionCounterValue + ")");
        mKeepAliveThread.start();
    }

    /**
     * keep alive packet 전송을 위한 Runnable.
     */
    private class KeepAliveTask implements Runnable {

        private int mDelay;
        private Thread mThread;

        KeepAliveTask(int delay) {
            this.mDelay = delay;
        }

        protected void setThread(Thread thread) {
            this.mThread = thread;
        }

        public void run() {
            LogUtils.d(TAG, "KeepAliveTask thread run start call.");
            // Runs until shutdown, or until another startKeepAliveProcess call replaces
            // mKeepAliveThread; a replaced task ends after its current sleep.
            while (!mDone && mKeepAliveThread == mThread) {
                // Locking the stream keeps the keep-alive request from being issued while the
                // writer thread is in the middle of a write.
                synchronized (mWriter) {
                    LogUtils.d(TAG, "KeepAliveTask step 1");

                    try {
                        // Keep-alive is requested only over a secure connection that has writer
                        // security set; otherwise the loop just sleeps.
                        if (mConnection.isSecureConnection() && mConnection.getWriterSecurity() != null) {
                            CliGateApiManager.get().signalingKeepAliveIQ(0, new NcCallback() {
                                @Override
                                public void onCompleted(NcResult result) {
                                    if (result.hasError()) {
                                        LogUtils.e(TAG, "signalingKeepAlive Fail : %s", result.getError().toString());
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "Exception", e);
                    }

                }

                try {
                    LogUtils.d(TAG, "Thread.sleep mDelay %d", mDelay);

                    // The interval goes to Thread.sleep, so it is taken as milliseconds.
                    Thread.sleep(mDelay);
                } catch (InterruptedException ie) {
                    LogUtils.e(TAG, "InterruptedException", ie);
                    // An interrupt stops both loops and, unless shutdown has already happened, is
                    // reported as a connection error.
                    if (!mDone) {
                        mDone = true;
                        mConnection.mPacketReader.notifyConnectionError(ie);
                    }
                }
            }
        }
    }

    /**
     * Shuts the packet writer down.
     */
    public void shutdown() {
        // The writer thread sees mDone, leaves its main loop and drains whatever is still queued
        // before it exits.
        mDone = true;
        synchronized (mQueue) {
            mQueue.notifyAll();
        }
    }

    void cleanup() {
        mConnection.mInterceptors.clear();
        mConnection.mSendListeners.clear();
    }

    /**
     * queue를 통해 넘어온 packet을 전송하는 thread.
     */
    private void writePackets(Thread thisThread) {
        String packetString;
        try {
            // Each pass takes one packet; nextPacket returns null only once mDone is set, which
            // then ends the loop.
            while (!mDone && (mWriterThread == thisThread)) {
                Packet packet = nextPacket();
                if (packet != null) {
                    packetString = packet.toPacket();
                    LogUtils.d(TAG, ">>> " + packetString);
                    // The bytes are encrypted only when the connection is secure and has writer
                    // security; otherwise the plain packet bytes are written.
                    byte[] data = (mConnection.isSecureConnection()
                            && mConnection.getWriterSecurity() != null) ?
                            mConnection.getWriterSecurity().encrypt(packetString.getBytes()) :
                            packetString.getBytes();

                    // Write and flush happen under the stream lock that is shared with the
                    // keep-alive task.
                    synchronized (mWriter) {
                        mWriter.write(data);
                        mWriter.flush();
                    }
                }
            }
            // After shutdown, the remaining packets are written under one lock and flushed once.
            // Any failure here is only logged, and the queue is cleared either way.
            try {
                synchronized (mWriter) {
                    while (!mQueue.isEmpty()) {
                        Packet packet = mQueue.remove();
                        packetString = packet.toPacket();
                        byte[] data = (mConnection.isSecureConnection()
                                && mConnection.getWriterSecurity() != null) ?
                                mConnection.getWriterSecurity().encrypt(packetString.getBytes()) :
                                packetString.getBytes();
                        mWriter.write(data);
                    }
                    mWriter.flush();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "Exception", e);
            }
            mQueue.clear();
        } catch (IOException ioe) {
            LogUtils.e(TAG, "IOException", ioe);
            // Keeps an error caused by shutdown itself from being reported, and keeps the same
            // error from being reported twice.
            if (!mDone) {
                mDone = true;
                mConnection.mPacketReader.notifyConnectionError(ioe);
            }
        }
    }

    /**
     * mQueue가 empty일 경우 notify를 기다리는 method.
     *
     * @return queue에 들어온 packet.
     */
    private Packet nextPacket() {
        Packet packet = null;
        // Wait until we have a packet to send.
        while (!mDone) {
            packet = mQueue.poll();
            if (packet != null) {
                break;
            } else {
                try {
                    synchronized (mQueue) {
                        // Rechecks under the monitor so that a packet or a shutdown arriving after
                        // poll does not leave the thread waiting.
                        if (!mDone && mQueue.isEmpty()) {
                            mQueue.wait();
                        }
                    }
                } catch (InterruptedException ie) {
                    // An interrupt is logged, and the loop polls again while not done.
                    LogUtils.e(TAG, "InterruptedException", ie);
                }
            }
        }
        return packet;
    }
}

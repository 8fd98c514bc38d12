/*
 * Runs a daemon thread that reads chunks from the connection's input stream, decrypts them when
 * the connection is secure, and splits the resulting bytes into packets. Each packet is a header
 * ending in CRLF CRLF, followed by a body whose byte length comes from that header. Each packet is
 * parsed as an IQ or a notification and handed synchronously to every collector on the reader
 * thread. It is then queued on a single-thread executor that notifies the receive listeners in
 * arrival order. mDone stops the loop; init builds a new thread and executor so the reader can be
 * started again after a shutdown.
 */
package com.sybenex.android.mop.cligate;

import com.sybenex.android.mop.cligate.packet.IQ;
import com.sybenex.android.mop.cligate.packet.Packet;
import com.sybenex.android.mop.cligate.util.ByteArrBuf;
import com.sybenex.android.mop.cligate.util.KPM;
import com.sybenex.android.mop.cligate.util.PacketParserUtils;
import com.sybenex.android.mop.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class PacketReader {
    /**
     * Size of each read and the starting capacity of the buffer that accumulates undecoded bytes.
     */
    private static final int BUFFER_SIZE = 4096;
    static private String TAG = "Packet";
    private Thread mReaderThread;
    private ExecutorService mListenerExecutor;
    private XmlPullParser mParser;


    private InputStream mReader;
    private CliGateConnection mConnection;
    /**
     * Volatile because shutdown and notifyConnectionError set it from other threads while the
     * reader loop polls it.
     */
    private volatile boolean mDone;


    protected PacketReader(CliGateConnection connection) {
        this.mConnection = connection;
        this.init();
    }


    /**
     * Copies the connection's current mReader, so the connection must have created its streams
     * first. A new Thread is built each time because a finished thread cannot be started again.
     */
    protected void init() {
        this.mDone = false;

        this.mReader = mConnection.mReader;

        this.mReaderThread = new Thread() {
            @Override
            public void run() {
                parsePackets(this);
            }
        };
        this.mReaderThread.setName("Channel Packet Reader (" + mConnection.mConnectionCounterValue + ")");
        this.mReaderThread.setDaemon(true);

        // A single thread keeps listener notifications in the same order the packets were parsed.
        mListenerExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "Channel Listener Processor (" + mConnection.mConnectionCounterValue + ")");
                thread.setDaemon(true);
                return thread;
            }
        });

        resetParser();
    }

    public void startup() throws CliGateException {
        mReaderThread.start();
    }


    /**
     * connectionClosed is reported only on the first shutdown. The executor gets one second to
     * drain queued notifications before they are interrupted. The reader thread itself is not
     * interrupted; it leaves its loop on mDone or when a read ends or fails.
     */
    public void shutdown() {
        if (this.mDone == false) {
            try {
                if (mConnection != null) {
                    mConnection.getConnectionListener().connectionClosed();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "shutdown Exception", e);
            }
        }

        mDone = true;

        mListenerExecutor.shutdown();
        try {
            if (!mListenerExecutor.awaitTermination(1, TimeUnit.SECONDS)) {
                mListenerExecutor.shutdownNow();
            }
        } catch (InterruptedException e) {
            LogUtils.e(TAG, "InterruptedException", e);

            if (!mListenerExecutor.isTerminated()) {
                mListenerExecutor.shutdownNow();
            }
        }
    }

    void cleanup() {
        mConnection.mRecvListeners.clear();
        mConnection.mCollectors.clear();
    }

    /**
     * mDone is set before the connection is shut down, so the nested call to this reader's
     * shutdown skips connectionClosed. The listener then hears connectionClosedOnError instead.
     */
    void notifyConnectionError(final Exception e) {

        mDone = true;
        mConnection.shutdown();
        LogUtils.e(TAG, "Exception: ", e);


        try {
            mConnection.getConnectionListener().connectionClosedOnError(e);
        } catch (Exception ex) {
            LogUtils.e(TAG, "Exception: ", ex);
        }
    }

    /**
     * Namespace processing is switched on. If the factory fails, the error is only logged and
     * mParser keeps its previous value.
     */
    private void resetParser() {
        try {
            mParser = XmlPullParserFactory.newInstance().newPullParser();
            mParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);

        } catch (XmlPullParserException e) {
            LogUtils.e(TAG, "XmlPullParserException", e);
            e.printStackTrace();

        }
    }

    /**
     * The thread check makes an older reader thread exit once init has replaced mReaderThread. A
     * header parsed from one chunk is kept across reads until its whole body has arrived.
     */
    private void parsePackets(Thread thread) {
        LogUtils.d(TAG, "parsePackets call");
        byte[] endHeader = "\r\n\r\n".getBytes();
        int endHeaderLen = endHeader.length;
        Packet.Header header = null;
        byte[] b = new byte[BUFFER_SIZE];
        ByteArrBuf vectorArrBuf = new ByteArrBuf(BUFFER_SIZE);

        try {
            while (!mDone && thread == mReaderThread) {
                // A read timeout surfaces as SocketTimeoutException, which is an IOException, so
                // it ends the loop and is reported as a connection error unless shutdown already
                // ran.
                int buflen = mReader.read(b);
                // End of stream leaves the loop quietly, without calling notifyConnectionError.
                if (buflen < 0) {
                    break;
                }
                // b is reused by the next read, so each chunk is copied before it is decrypted and
                // buffered.
                byte[] data = copy(b, 0, buflen);


                if (mConnection.isSecureConnection() && mConnection.getReaderSecurity() != null) {
                    try {
                        data = mConnection.getReaderSecurity().decrypt(data);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "Exception", e);
                        if (!mDone) {
                            notifyConnectionError(e);
                        }
                        break;
                    }
                }

                vectorArrBuf.write(data, 0, data.length);
                String pContent;

                // Extracts as many complete packets as the buffer holds, and breaks when it needs
                // more bytes for either a header or a body.
                while (true) {
                    if (header == null) {

                        // A negative index means the full delimiter has not arrived yet, so the
                        // loop waits for the next read.
                        int index = KPM.indexOf(vectorArrBuf.getRawData(), endHeader);
                        if (index < 0) {

                            break;
                        }

                        String h = new String(vectorArrBuf.getRawData(0, index));
                        LogUtils.d(TAG, "<<< Header:" + h);

                        header = PacketParserUtils.parseHeader(h);


                        // For example, with 10 header bytes, the 4 delimiter bytes and 5 body
                        // bytes buffered, index is 10 and the 5 bytes from offset 14 are kept as
                        // the start of the body.
                        byte[] right = vectorArrBuf.getRawData(index + endHeaderLen, vectorArrBuf.size() - (index + endHeaderLen));
                        vectorArrBuf.reset();
                        vectorArrBuf.write(right, 0, right.length);

                    }

                    if (header != null) {
                        int contentLength = header.getContentLength();
                        pContent = null;
                        // A zero length completes the packet at once with an empty body and
                        // consumes no bytes.
                        if (contentLength == 0) {
                            pContent = "";
                        } else {
                            // The length counts bytes, not characters. With contentLength 5 and 8
                            // bytes buffered, bytes 0 to 4 form the body and the remaining 3 stay
                            // as the start of the next header; with only 4 bytes buffered,
                            // pContent stays null and the loop waits.
                            if (vectorArrBuf.size() >= contentLength) {

                                pContent = new String(vectorArrBuf.getRawData(0, contentLength));
                                byte[] right = vectorArrBuf.getRawData(contentLength, vectorArrBuf.size() - contentLength);
                                vectorArrBuf.reset();
                                vectorArrBuf.write(right, 0, right.length);
                            }
                        }
                    } else {

                        break;
                    }

                    if (pContent != null) {
                        LogUtils.d(TAG, "<<< Content:" + pContent);
                        Packet packet = null;

                        if (IQ.isIQ(header)) {
                            packet = PacketParserUtils.parseIQ(header, mParser, pContent);
                            processPacket(packet);
                        } else {
                            LogUtils.d(TAG, "Notification header : %s content : %s", header.toString(), pContent);
                            packet = PacketParserUtils.parseNotification(header, mParser, pContent);
                            processPacket(packet);
                        }

                        // Clearing the header makes the next iteration search for the next
                        // packet's delimiter.
                        header = null;



                    } else {
                        break;
                    }
                }


            }
        } catch (IOException e) {
            LogUtils.e(TAG, "mDone : %b, IOException %s", mDone, e.toString());
            if (!mDone) {
                notifyConnectionError(e);
            }
        }
    }

    private byte[] copy(byte[] source, int offset, int length) {
        byte[] buff = new byte[length];
        System.arraycopy(source, offset, buff, 0, length);
        return buff;
    }

    /**
     * Null results from the parser are dropped. Collectors run on the reader thread before
     * listener notification is queued, and listeners are skipped once the executor has been shut
     * down.
     */
    private void processPacket(Packet packet) {
        if (packet == null) {
            return;
        }

        for (PacketCollector collector : mConnection.getPacketCollectors()) {
            collector.processPacket(packet);
        }

        if(mListenerExecutor.isShutdown() || mListenerExecutor.isTerminated()){
            return;
        }
        mListenerExecutor.submit(new ListenerNotification(packet));
    }

    /**
     * Reads the receive listeners when it runs on the executor thread, so a listener added after
     * the packet was queued can still receive it.
     */
    private class ListenerNotification implements Runnable {
        private Packet mPacket;

        public ListenerNotification(Packet packet) {
            this.mPacket = packet;
        }

        public void run() {
            for (Connection.ListenerWrapper wrapper : mConnection.mRecvListeners.values()) {
                wrapper.notifyListener(mPacket);
            }
        }
    }
}

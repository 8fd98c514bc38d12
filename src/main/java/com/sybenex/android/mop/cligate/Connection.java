/*
 * Abstract base that holds the state a connection shares with its reader and writer. This state is
 * the configuration, the raw streams, the registries of collectors, receive listeners, sending
 * listeners and interceptors, the writer and reader Security objects with the secure flag, and the
 * two listener references. Package-private fields are read directly by PacketReader, which
 * iterates the collectors and receive listeners on its own threads while callers add and remove
 * entries; the concurrent collections are what allow this. Each instance takes a number from a
 * static counter, which appears in the reader's thread names.
 */
package com.sybenex.android.mop.cligate;

import com.sybenex.android.mop.cligate.filter.PacketFilter;
import com.sybenex.android.mop.cligate.packet.Packet;
import com.sybenex.android.mop.cligate.secure.Security;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

abstract public class Connection {

    /**
     * Shared by every instance; the first connection created gets 0 and each later one the next
     * value.
     */
    private static final AtomicInteger mConnectionCounter = new AtomicInteger(0);

    final CliGateConfiguration mConfig;
    final int mConnectionCounterValue = mConnectionCounter.getAndIncrement();
    InputStream mReader;
    OutputStream mWriter;
    /**
     * The reader thread iterates this queue for every incoming packet while login adds and removes
     * collectors on the caller's thread.
     */
    final Collection<PacketCollector> mCollectors = new ConcurrentLinkedQueue<PacketCollector>();
    /**
     * Keyed by listener, so adding the same listener again replaces its filter instead of
     * registering it twice.
     */
    final Map<PacketListener, ListenerWrapper> mRecvListeners = new ConcurrentHashMap<PacketListener, ListenerWrapper>();
    final Map<PacketListener, ListenerWrapper> mSendListeners = new ConcurrentHashMap<PacketListener, ListenerWrapper>();
    final Map<PacketInterceptor, InterceptorWrapper> mInterceptors = new ConcurrentHashMap<PacketInterceptor, InterceptorWrapper>();

    private ConnectionCreationListener mConnectionCreationListener;
    private ConnectionListener mConnectionListener;
    private Security mWriterSecurity;
    private Security mReaderSecurity;
    /**
     * Read by the reader thread before it decrypts each chunk.
     */
    private boolean mUsingSecureConnection;


    Connection(CliGateConfiguration configuration) {
        this.mConfig = configuration;
    }


    protected CliGateConfiguration getConfiguration() {
        return mConfig;
    }


    public void setWriterSecurity(Security writerSecurity) {

        mWriterSecurity = writerSecurity;
    }

    public Security getWriterSecurity() {
        return mWriterSecurity;
    }

    public void setReaderSecurity(Security readerSecurity) {

        mReaderSecurity = readerSecurity;
    }

    public Security getReaderSecurity() {
        return mReaderSecurity;
    }

    public boolean isSecureConnection() {
        return mUsingSecureConnection;
    }

    public void setSecureConnection(boolean useConnection) {

        mUsingSecureConnection = useConnection;
    }

    public abstract boolean isConnected();

    public abstract boolean isAuthenticated();

    public abstract void connect() throws CliGateException;

    public abstract void login(String password) throws CliGateException;

    public abstract void disconnect() throws CliGateException;


    public abstract void sendPacket(Packet packet) throws CliGateException;


    public void setConnectionCreationListener(ConnectionCreationListener connectionCreationListener) {
        mConnectionCreationListener = connectionCreationListener;
    }

    public ConnectionCreationListener getConnectionCreationListener() {
        return mConnectionCreationListener;
    }

    /**
     * Only accepted while connected. PacketReader calls this listener on shutdown and on error
     * inside try blocks, so an unset listener there is only logged.
     */
    public void setConnectionListener(ConnectionListener connectionListener) {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected to server.");
        }

        mConnectionListener = connectionListener;
    }

    protected ConnectionListener getConnectionListener() {
        return mConnectionListener;
    }


    /**
     * Register the collector before sending the request whose reply it should catch; the caller
     * removes it with removePacketCollector once the reply is in.
     */
    public PacketCollector createPacketCollector(PacketFilter packetFilter) {
        PacketCollector packetCollector = new PacketCollector(this, packetFilter);
        mCollectors.add(packetCollector);
        return packetCollector;
    }

    protected void removePacketCollector(PacketCollector packetCollector) {
        mCollectors.remove(packetCollector);
    }

    protected Collection<PacketCollector> getPacketCollectors() {
        return mCollectors;
    }

    /**
     * A null filter lets every packet reach the listener, as ListenerWrapper.notifyListener shows.
     */
    public void addPacketListener(PacketListener packetListener, PacketFilter packetFilter) {
        Objects.requireNonNull(packetListener, "Packet listener is null.");
        ListenerWrapper wrapper = new ListenerWrapper(packetListener, packetFilter);
        mRecvListeners.put(packetListener, wrapper);
    }

    public void removePacketListener(PacketListener packetListener) {
        mRecvListeners.remove(packetListener);
    }

    protected Map<PacketListener, ListenerWrapper> getPacketListeners() {
        return mRecvListeners;
    }

    public void addPacketSendingListener(PacketListener packetListener, PacketFilter packetFilter) {
        Objects.requireNonNull(packetListener, "Packet listener is null.");
        ListenerWrapper wrapper = new ListenerWrapper(packetListener, packetFilter);
        mSendListeners.put(packetListener, wrapper);
    }


    /**
     * Pairs an interceptor with an optional filter; with a null filter every packet is passed to
     * interceptPacket.
     */
    protected static class InterceptorWrapper {
        private PacketFilter mPacketFilter;
        private PacketInterceptor mPacketInterceptor;

        public InterceptorWrapper(PacketInterceptor packetInterceptor, PacketFilter packetFilter) {
            this.mPacketInterceptor = packetInterceptor;
            this.mPacketFilter = packetFilter;
        }

        public void notifyListener(Packet packet) {
            if (mPacketFilter == null || mPacketFilter.accept(packet)) {
                mPacketInterceptor.interceptPacket(packet);
            }
        }
    }

    /**
     * Pairs a listener with an optional filter. For receive listeners, PacketReader calls
     * notifyListener on its single listener thread.
     */
    protected static class ListenerWrapper {
        private PacketFilter mPacketFilter;
        private PacketListener mPacketListener;

        public ListenerWrapper(PacketListener packetListener, PacketFilter packetFilter) {
            this.mPacketListener = packetListener;
            this.mPacketFilter = packetFilter;
        }

        public void notifyListener(Packet packet) {
            if (mPacketFilter == null || mPacketFilter.accept(packet)) {
                mPacketListener.processPacket(packet);
            }
        }
    }

}

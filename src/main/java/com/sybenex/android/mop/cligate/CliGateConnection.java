/*
 * Opens a TCP socket to the configured host and port, wraps its streams, starts a PacketWriter and
 * PacketReader bound to this connection, and then announces the client with a connection packet.
 * login runs a three-step request and reply exchange (token start, key data, finish), matching
 * each reply to its request through a PacketCollector filtered on the request's transaction id.
 * After the second reply it installs the two derived RC4 objects as writer and reader security and
 * sets the secure flag, all before the finish packet is sent. mConnected and mAuthenticated gate
 * sendPacket and login. disconnect shuts the socket and streams down and then drops the reader and
 * writer, so the next connect builds new ones.
 */
package com.sybenex.android.mop.cligate;

import android.util.Base64;

import com.sybenex.android.mop.cligate.filter.IQTransactionIdFilter;
import com.sybenex.android.mop.cligate.filter.PacketFilter;
import com.sybenex.android.mop.cligate.packet.LoginFinishIQ;
import com.sybenex.android.mop.cligate.packet.LoginTokenStartIQ;
import com.sybenex.android.mop.cligate.packet.Packet;
import com.sybenex.android.mop.cligate.packet.TokenKeyDataIQ;
import com.sybenex.android.mop.cligate.provider.ProviderManager;
import com.sybenex.android.mop.cligate.secure.RC4;
import com.sybenex.android.mop.cligate.util.SecurityUtils;
import com.sybenex.android.mop.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class CliGateConnection extends Connection {
    private static final String TAG = "CliGateConnection";

    /**
     * Created on the first initConnection and reused on later ones; releaseResource sets both to
     * null, so null here means a fresh reader and writer will be built.
     */
    PacketReader mPacketReader;
    PacketWriter mPacketWriter;


    private Socket mSocket;
    /**
     * Becomes true only after the writer and reader threads have started, and sendPacket rejects
     * every packet while it is false.
     */
    private boolean mConnected = false;
    private boolean mAuthenticated = false;

    public CliGateConnection(CliGateConfiguration config) {
        super(config);
    }


    @Override
    public void connect() throws CliGateException {

        String host = getConfiguration().getHost();
        int port = getConfiguration().getPort();

        try {
            InetSocketAddress socketAddress = new InetSocketAddress(host, port);
            mSocket = new Socket();
            // The read timeout is set before connecting so it applies to every later read by the
            // reader thread; the connection timeout bounds only the TCP connect itself.
            mSocket.setSoTimeout(getConfiguration().getReadTimeout());
            mSocket.connect(socketAddress, getConfiguration().getConnectionTimeout());
        } catch (UnknownHostException e) {
            String errorMessage = "Failed to connect to " + host + ":" + port + ".";
            throw new CliGateException(errorMessage, e);
        } catch (IOException e) {
            try {
                mSocket.close();
            } catch (Exception ignore) {
            }
            String errorMessage = "Failed to connect to " + host + ":" + port + ".";
            throw new CliGateException(errorMessage, e);
        }

        // Must run before the connection packet is sent, because sendPacket throws until
        // initConnection has set mConnected.
        initConnection();

        // Written with its full name because the abstract base class in this package is also
        // called Connection.
        com.sybenex.android.mop.cligate.packet.Connection clientConnection = new com.sybenex.android.mop.cligate.packet.Connection();
        clientConnection.setParams(
                getConfiguration().getLocalIp(),
                getConfiguration().getPId(),
                getConfiguration().getConnType(),
                getConfiguration().getBuildId(),
                getConfiguration().getProgramId(),
                getConfiguration().getProductType(),
                getConfiguration().getAppIndex(),
                System.currentTimeMillis());

        sendPacket(clientConnection);
    }

    /**
     * Throws if the connection is not up or login has already succeeded; a
     * ConnectionCreationListener must be set beforehand, otherwise the call fails with a null
     * dereference that the outer catch wraps as a failed authentication.
     */
    @Override
    public void login(String password) throws CliGateException {
        try {
            if (!isConnected()) {
                throw new CliGateException("Not connected to server.");
            }
            if (mAuthenticated) {
                throw new CliGateException("Already logged in to server.");
            }

            ProviderManager providerManager = ProviderManager.getInstance();
            // These three paths are registered with the shared ProviderManager only for the
            // duration of the handshake and are removed again on both the success and the
            // finish-error paths.
            providerManager.addIQProvider("/Auth/LoginTokenStart", new LoginTokenStartIQ.Provider());
            providerManager.addIQProvider("/Auth/TokenKeyData", new TokenKeyDataIQ.Provider());
            providerManager.addIQProvider("/Auth/LoginFinish", new LoginFinishIQ.Provider());

            String appId = getConfiguration().getAppId();
            String serverRand;
            String serverPublicKey;
            TokenKeyDataIQ tokenKeyDataIQ;
            LoginTokenStartIQ loginTokenStartIQ;

            // The 32 random bytes go to the server now and are reused, Base64-encoded, when the
            // RC4 keys are derived.
            byte[] clientRand = new byte[32];
            new SecureRandom().nextBytes(clientRand);
            loginTokenStartIQ = new LoginTokenStartIQ();
            loginTokenStartIQ.setParams(clientRand);

            PacketFilter loginTokenStartFilter = new IQTransactionIdFilter(loginTokenStartIQ.getTransactionId());
            // The collector is registered before the packet is sent, because the reader thread
            // offers each packet only to collectors that are registered when that packet arrives.
            PacketCollector loginTokenStartCollector = createPacketCollector(loginTokenStartFilter);

            sendPacket(loginTokenStartIQ);

            // A reply of another packet type fails the cast; the resulting exception is wrapped by
            // the outer catch as a failed authentication.
            loginTokenStartIQ = (LoginTokenStartIQ) loginTokenStartCollector.nextResult(CliGateConfiguration.getPacketReplyTimeout());
            removePacketCollector(loginTokenStartCollector);

            if (loginTokenStartIQ.hasError()) {
                throw new CliGateException("Failed to authenticate.", loginTokenStartIQ.getError());
            }

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(loginTokenStartIQ.getResponseData());
            } catch (JSONException e) {
                throw new CliGateException("Failed to authenticate.", loginTokenStartIQ.getError());
            }

            // optString returns an empty string when a key is absent, so a missing field passes
            // into the key data packet and the key derivation as "".
            serverRand = jsonObject.optString("ServerRand");
            serverPublicKey = jsonObject.optString("ServerPublicKey");

            // The 48 random bytes get their first two bytes fixed to 0x03. The same array is sent
            // in TokenKeyDataIQ together with the password and the server public key, and is later
            // passed to createRc4EncryptKey.
            byte[] pmk = new byte[48];
            new SecureRandom().nextBytes(pmk);

            pmk[0] = (byte) 0x03;
            pmk[1] = (byte) 0x03;

            tokenKeyDataIQ = new TokenKeyDataIQ();
            tokenKeyDataIQ.setParams(appId, serverPublicKey, password, pmk);

            PacketFilter tokenKeyPacketFilter = new IQTransactionIdFilter(tokenKeyDataIQ.getTransactionId());
            PacketCollector tokenKeyCollector = createPacketCollector(tokenKeyPacketFilter);

            sendPacket(tokenKeyDataIQ);

            TokenKeyDataIQ resultTokenKeyDataIQ = (TokenKeyDataIQ) tokenKeyCollector.nextResult(CliGateConfiguration.getPacketReplyTimeout());
            removePacketCollector(tokenKeyCollector);

            if (resultTokenKeyDataIQ.hasError()) {
                throw new CliGateException("Failed to authenticate.", resultTokenKeyDataIQ.getError());
            }

            // Index 0 of the result becomes the writer cipher and index 1 the reader cipher. The
            // reader starts decrypting incoming chunks once isSecureConnection is true and a
            // reader security is set.
            RC4[] rc4s = SecurityUtils.createRc4EncryptKey(Base64.encodeToString(clientRand, Base64.NO_WRAP), serverRand, pmk);
            setWriterSecurity(rc4s[0]);
            setReaderSecurity(rc4s[1]);
            setSecureConnection(true);

            LoginFinishIQ loginFinishIQ = new LoginFinishIQ();

            PacketFilter loginFinishPacketFilter = new IQTransactionIdFilter(loginFinishIQ.getTransactionId());
            PacketCollector loginFinishCollector = createPacketCollector(loginFinishPacketFilter);

            sendPacket(loginFinishIQ);
            loginFinishIQ = (LoginFinishIQ) loginFinishCollector.nextResult(CliGateConfiguration.getPacketReplyTimeout());
            removePacketCollector(loginFinishCollector);

            // A failed finish step does not throw. The listener is told through connectionFailed,
            // mAuthenticated stays false and the socket stays open.
            if (loginFinishIQ.hasError()) {
                LogUtils.e("CliGateConnection", "LoginFinishIQ Error : %s", loginFinishIQ.getError().toString());

                getConnectionCreationListener().connectionFailed(loginFinishIQ.getError());
                providerManager.removeIQProvider("/Auth/LoginTokenStart");
                providerManager.removeIQProvider("/Auth/TokenKeyData");
                providerManager.removeIQProvider("/Auth/LoginFinish");
                return;
            }

            // Keep-alive starts only after the finish step succeeds.
            mPacketWriter.startKeepAliveProcess();

            mAuthenticated = true;

            getConnectionCreationListener().connectionCreated(loginFinishIQ.getResponseData());

            providerManager.removeIQProvider("/Auth/LoginTokenStart");
            providerManager.removeIQProvider("/Auth/TokenKeyData");
            providerManager.removeIQProvider("/Auth/LoginFinish");
        } catch (Exception e) {
            LogUtils.e("CliGateConnection", "login Exception e : %s", e.toString());
            if (e instanceof CliGateException) {
                throw (CliGateException) e;
            }
            throw new CliGateException("Failed to authenticate.", e);
        }
    }

    /**
     * isFirstInitialization is computed before the streams are rebuilt. On reuse,
     * PacketReader.init copies the connection's new mReader, so initReaderAndWriter has to run
     * first. The writer is started before the reader. If either start fails, the socket, both
     * threads and both streams are torn down, both flags are cleared, and the original exception
     * is rethrown.
     */
    private void initConnection() throws CliGateException {
        boolean isFirstInitialization = mPacketReader == null || mPacketWriter == null;
        initReaderAndWriter();
        try {
            if (isFirstInitialization) {
                this.mPacketWriter = new PacketWriter(this);
                this.mPacketReader = new PacketReader(this);
            } else {
                this.mPacketReader.init();
                this.mPacketWriter.init();
            }

            mPacketWriter.startup();
            mPacketReader.startup();

        } catch (CliGateException systemException) {
            try {
                mSocket.shutdownInput();
            } catch (Exception ignore) {
            }
            try {
                mSocket.close();
            } catch (Exception ignore) {
            }

            if (mPacketWriter != null) {
                try {
                    mPacketWriter.shutdown();
                } catch (Throwable ignore) { /* ignore */ }
            }
            if (mPacketReader != null) {
                try {
                    mPacketReader.shutdown();
                } catch (Throwable ignore) { /* ignore */ }
            }
            if (mReader != null) {
                try {
                    mReader.close();
                } catch (Throwable ignore) { /* ignore */ }
                mReader = null;
            }
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (Throwable ignore) { /* ignore */ }
                mWriter = null;
            }
            mAuthenticated = false;
            mConnected = false;

            throw systemException;
        }

        mConnected = true;
    }

    /**
     * Wraps the socket streams in buffers; the reader thread and the writer use these fields
     * rather than the socket directly.
     */
    private void initReaderAndWriter() throws CliGateException {
        try {
            mReader = new BufferedInputStream(mSocket.getInputStream());
            mWriter = new BufferedOutputStream(mSocket.getOutputStream());
        } catch (IOException ioe) {
            throw new CliGateException("ChannelError establishing connection with server.", ioe);
        }
    }

    @Override
    public void sendPacket(Packet packet) throws CliGateException {
        if (!isConnected()) {
            throw new CliGateException("Not connected to server.");
        }
        if (packet == null) {
            throw new CliGateException("Packet is null");
        }
        mPacketWriter.sendPacket(packet);
    }

    @Override
    public void disconnect() {
        if (mPacketWriter == null || mPacketReader == null) {
            return;
        }
        shutdown();
        releaseResource();
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public boolean isAuthenticated() {
        return mAuthenticated;
    }

    /**
     * Clears both flags first, then shuts down socket input so reads on the input stream see end
     * of stream. The reader's shutdown reports connectionClosed only if the reader has not already
     * marked itself done. Failures closing the socket or the streams are ignored.
     */
    protected void shutdown() {
        this.mAuthenticated = false;
        this.mConnected = false;

        try {
            mSocket.shutdownInput();
        } catch (Exception ignored) {
        }

        if (this.mPacketReader != null) {
            this.mPacketReader.shutdown();
        }
        if (this.mPacketWriter != null) {
            this.mPacketWriter.shutdown();
        }
        if (mReader != null) {
            try {
                mReader.close();
            } catch (Exception ignored) {
            }
            mReader = null;
        }
        if (mWriter != null) {
            try {
                mWriter.close();
            } catch (Exception ignored) {
            }
            mWriter = null;
        }
        try {
            mSocket.close();
        } catch (Exception e) { /* ignore */ }
    }

    /**
     * The reader's cleanup clears the connection's receive listeners and collectors; afterwards
     * both references become null so the next connect creates new instances.
     */
    private void releaseResource() {
        if (mPacketWriter != null) {
            mPacketWriter.cleanup();
            mPacketWriter = null;
        }
        if (mPacketReader != null) {
            mPacketReader.cleanup();
            mPacketReader = null;
        }
    }


}

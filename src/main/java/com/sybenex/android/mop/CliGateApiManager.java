/*
 * Sends signaling and push requests over the inherited connection `mConnection` and turns each
 * reply into an `NcCallback` result. A single lazily created instance registers, at construction,
 * the `ProviderManager` parsers for request replies and for server-sent notifications. Every
 * request method follows the same order: `checkConnected`, then build the request packet, then add
 * an `IQListener` limited to that packet's transaction id, then set parameters and `sendPacket`.
 * The listener passes either `buildSuccess(iq.getResponseData())` or `buildError(code,
 * iq.getError())` to `processCallback`, with one fixed code per API. A failed connection check
 * instead yields `buildError(code, 3001, "")`.
 */
package com.sybenex.android.mop;

import com.sybenex.android.mop.cligate.api.listener.IQListener;
import com.sybenex.android.mop.cligate.api.packet.Notice;
import com.sybenex.android.mop.cligate.api.packet.UserInfo;
import com.sybenex.android.mop.cligate.api.packet.UserLogout;
import com.sybenex.android.mop.cligate.api.packet.push.GetPushsBadgeCountIQ;
import com.sybenex.android.mop.cligate.api.packet.push.ListPushsIQ;
import com.sybenex.android.mop.cligate.api.packet.push.RemovePushsIQ;
import com.sybenex.android.mop.cligate.api.packet.signaling.CreateRoomIQ;
import com.sybenex.android.mop.cligate.api.packet.signaling.GetAppDataIQ;
import com.sybenex.android.mop.cligate.api.packet.signaling.GetIceServersIQ;
import com.sybenex.android.mop.cligate.api.packet.signaling.JoinIQ;
import com.sybenex.android.mop.cligate.api.packet.signaling.LeaveRoomIQ;
import com.sybenex.android.mop.cligate.api.packet.signaling.ListGamesIQ;
import com.sybenex.android.mop.cligate.api.packet.signaling.NotifySignaling;
import com.sybenex.android.mop.cligate.api.packet.signaling.RegisterUserIQ;
import com.sybenex.android.mop.cligate.api.packet.signaling.SendMessageIQ;
import com.sybenex.android.mop.cligate.api.packet.signaling.SetAppDataIQ;
import com.sybenex.android.mop.cligate.api.packet.signaling.SignalingKeepAliveIQ;
import com.sybenex.android.mop.cligate.api.packet.signaling.UpdateRoomIQ;
import com.sybenex.android.mop.cligate.filter.IQTransactionIdFilter;
import com.sybenex.android.mop.cligate.model.ErrorData;
import com.sybenex.android.mop.cligate.packet.IQ;
import com.sybenex.android.mop.cligate.provider.ProviderManager;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;

import java.util.Map;

public class CliGateApiManager extends BaseCliGateManager {
    private static final String TAG = "CliGateApiManager";
    private static final String API_DELAY_TAG = "API_DELAY";

    /**
     * Volatile so that a thread reading a non-null `mInstance` outside the lock sees a fully
     * constructed object, which double-checked locking needs.
     */
    private static volatile CliGateApiManager mInstance;

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two racing threads from each constructing an instance and registering the
     * providers twice.
     */
    public static CliGateApiManager get() {
        if (mInstance == null) {
            synchronized (CliGateApiManager.class) {
                if (mInstance == null) {
                    mInstance = new CliGateApiManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Private, so `get()` is the only way to create the manager, and provider registration happens
     * once, on the first `get()`.
     */
    private CliGateApiManager() {
        registerProviders();
    }

    /**
     * Pairs each path string with the parser of the packet class it belongs to. IQ providers cover
     * replies to requests sent here; notification providers cover messages the server sends
     * without a request.
     */
    private void registerProviders() {
        ProviderManager providerManager = ProviderManager.getInstance();

        //IQ
        providerManager.addIQProvider("/MplayerSignaling/KeepAlive", new SignalingKeepAliveIQ.Provider());
        providerManager.addIQProvider("/MplayerSignaling/RegisterUser", new RegisterUserIQ.Provider());
        providerManager.addIQProvider("/MplayerSignaling/CreateRoom", new CreateRoomIQ.Provider());
        providerManager.addIQProvider("/MplayerSignaling/Join", new JoinIQ.Provider());
        providerManager.addIQProvider("/MplayerSignaling/LeaveRoom", new LeaveRoomIQ.Provider());
        providerManager.addIQProvider("/MplayerSignaling/SendMessage", new SendMessageIQ.Provider());
        providerManager.addIQProvider("/MplayerSignaling/GetIceServers", new GetIceServersIQ.Provider());
        providerManager.addIQProvider("/MplayerSignaling/ListGames", new ListGamesIQ.Provider());
        providerManager.addIQProvider("/MplayerSignaling/UpdateRoom", new UpdateRoomIQ.Provider());
        providerManager.addIQProvider("/MplayerPush/GetPushsBadgeCount", new GetPushsBadgeCountIQ.Provider());
        providerManager.addIQProvider("/MplayerPush/ListPushs", new ListPushsIQ.Provider());
        providerManager.addIQProvider("/MplayerPush/RemovePushs", new RemovePushsIQ.Provider());
        providerManager.addIQProvider("/MplayerSignaling/SetAppData", new SetAppDataIQ.Provider());
        providerManager.addIQProvider("/MplayerSignaling/GetAppData", new GetAppDataIQ.Provider());

        // Presence notifications are registered through the notification table, not the IQ table.
        providerManager.addNotificationProvider("/Presence/Message", new Notice.Provider());
        providerManager.addNotificationProvider("/Presence/UserInfo", new UserInfo.Provider());
        providerManager.addNotificationProvider("/Presence/UserLogout", new UserLogout.Provider());

        providerManager.addNotificationProvider("/MplayerSignaling/NotifySignaling", new NotifySignaling.Provider());
    }

    /**
     * Package-private, unlike the other request methods. The server error code is 820, and a
     * connection failure reports 801.
     */
    void registerUser(final NcCallback callback) {
        LogUtils.d(TAG, "registerUser call");
        // The start time is taken before `checkConnected`, so the logged delay includes any wait
        // for the connection. `leaveRoom`, `sendMessage`, `getIceServers` and
        // `signalingKeepAliveIQ` take it inside `onSuccess` instead.
        final long apiCallStartedTimeMs = System.currentTimeMillis();

        checkConnected(new CheckCligateConnectCallback() {
            @Override
            public void onSuccess() {
                final RegisterUserIQ registerUserIQ = new RegisterUserIQ();
                // Filtering on this request's transaction id keeps replies to other concurrent
                // requests on the shared connection away from this listener.
                IQTransactionIdFilter registerUserIQTransactionIdFilter = new IQTransactionIdFilter(registerUserIQ.getTransactionId());

                // The listener is added before `sendPacket`, so a reply that comes back quickly
                // still finds a listener waiting for it.
                mConnection.addPacketListener(new IQListener(mConnection) {
                    @Override
                    public void processPacket(IQ iq) {
                        LogUtils.d(API_DELAY_TAG, "registerUser delay=" + (System.currentTimeMillis() - apiCallStartedTimeMs) + "ms");

                        if (iq.hasError()) {
                            processCallback(callback, buildError(820, iq.getError()));
                        } else {
                            processCallback(callback, NcResultBuilder.buildSuccess(iq.getResponseData()));
                        }
                    }
                }, registerUserIQTransactionIdFilter);

                // The request always goes out with the single parameter 0.
                registerUserIQ.setParams(0);
                sendPacket(registerUserIQ);
            }

            @Override
            public void onConnectFail(ErrorData err) {
                // The connection error detail `err` is dropped. Callers get code 801 with 3001 and
                // an empty message, the same pair `join` uses.
                processCallback(callback, NcResultBuilder.buildError(801, 3001, ""));
            }
        });
    }

    /**
     * All seven arguments are forwarded unchanged to `JoinIQ.setParams`. A server error maps to
     * 802, and a connection failure maps to 801.
     */
    public void join(final int userType, final String playAppId, final int vpWidth, final int vpHeight,
                     final int createType, final int errCode, final String errMsg, final NcCallback callback) {
        LogUtils.d(TAG, "join call(for agent)");
        final long apiCallStartedTimeMs = System.currentTimeMillis();

        checkConnected(new CheckCligateConnectCallback() {
            @Override
            public void onSuccess() {
                final JoinIQ joinIQ = new JoinIQ();
                IQTransactionIdFilter joinIQTransactionIdFilter = new IQTransactionIdFilter(joinIQ.getTransactionId());

                mConnection.addPacketListener(new IQListener(mConnection) {
                    @Override
                    public void processPacket(IQ iq) {
                        LogUtils.d(API_DELAY_TAG, "join delay=" + (System.currentTimeMillis() - apiCallStartedTimeMs) + "ms");

                        if (iq.hasError()) {
                            processCallback(callback, buildError(802, iq.getError()));
                        } else {
                            processCallback(callback, NcResultBuilder.buildSuccess(iq.getResponseData()));
                        }
                    }
                }, joinIQTransactionIdFilter);

                joinIQ.setParams(userType, playAppId, vpWidth, vpHeight, createType, errCode, errMsg);
                sendPacket(joinIQ);
            }

            @Override
            public void onConnectFail(ErrorData err) {
                processCallback(callback, NcResultBuilder.buildError(801, 3001, ""));
            }
        });
    }

    public void leaveRoom(final int userType, final String roomId, final NcCallback callback) {
        LogUtils.d(TAG, "leaveRoom call.");

        checkConnected(new CheckCligateConnectCallback() {
            @Override
            public void onSuccess() {
                // Timing starts only after the connection check passes.
                final long apiCallStartedTimeMs = System.currentTimeMillis();
                LogUtils.d(TAG, "leaveRoom call. 1");

                final LeaveRoomIQ leaveRoomIQ = new LeaveRoomIQ();
                IQTransactionIdFilter leaveRoomIQTransactionIdFilter = new IQTransactionIdFilter(leaveRoomIQ.getTransactionId());
                LogUtils.d(TAG, "leaveRoom call. 2");

                mConnection.addPacketListener(new IQListener(mConnection) {
                    @Override
                    public void processPacket(IQ iq) {
                        LogUtils.d(TAG, "leaveRoom call. 3");
                        LogUtils.d(API_DELAY_TAG, "leaveRoom delay=" + (System.currentTimeMillis() - apiCallStartedTimeMs) + "ms");

                        if (iq.hasError()) {
                            LogUtils.d(TAG, "leaveRoom call. 4");

                            // Code 803 is used both for server errors and, below, for connection
                            // failure.
                            processCallback(callback, buildError(803, iq.getError()));
                        } else {
                            processCallback(callback, NcResultBuilder.buildSuccess(iq.getResponseData()));
                        }
                    }
                }, leaveRoomIQTransactionIdFilter);

                leaveRoomIQ.setParams(userType, roomId);
                LogUtils.d(TAG, "leaveRoom call. 5");

                sendPacket(leaveRoomIQ);
            }

            @Override
            public void onConnectFail(ErrorData err) {
                processCallback(callback, NcResultBuilder.buildError(803, 3001, ""));
            }
        });
    }

    /**
     * The `command` string is added to the delay log so that timings of different messages can be
     * told apart. Errors map to 811.
     */
    public void sendMessage(final String command, final String roomId, final int userType,
                            final boolean isTxn, final Map<String, Object> options,
                            final NcCallback callback) {
        checkConnected(new CheckCligateConnectCallback() {
            @Override
            public void onSuccess() {
                final long apiCallStartedTimeMs = System.currentTimeMillis();

                final SendMessageIQ sendMessageIQ = new SendMessageIQ();
                IQTransactionIdFilter sendMessageIQTransactionIdFilter = new IQTransactionIdFilter(sendMessageIQ.getTransactionId());

                mConnection.addPacketListener(new IQListener(mConnection) {
                    @Override
                    public void processPacket(IQ iq) {
                        long apiCallDelay = System.currentTimeMillis() - apiCallStartedTimeMs;
                        // The delay is measured from the moment the packet was built, after the
                        // connection check, until the matching reply arrives.
                        LogUtils.d(API_DELAY_TAG, "sendMessage " + command + " delay=" + apiCallDelay  + "ms");

                        if (iq.hasError()) {
                            processCallback(callback, buildError(811, iq.getError()));
                        } else {
                            processCallback(callback, NcResultBuilder.buildSuccess(iq.getResponseData()));
                        }
                    }
                }, sendMessageIQTransactionIdFilter);

                // Only the option values are logged, not their keys. A null `options` is allowed
                // here and is passed through to `setParams` as is.
                if (options != null) {
                    for (Object val : options.values()) {
                        LogUtils.d(TAG, "options val: " + val);
                    }
                } else {
                    LogUtils.d(TAG, "there is no val");
                }

                sendMessageIQ.setParams(command, roomId, userType, isTxn, options);

                sendPacket(sendMessageIQ);
            }

            @Override
            public void onConnectFail(ErrorData err) {
                processCallback(callback, NcResultBuilder.buildError(811, 3001, ""));
            }
        });
    }

    /**
     * Takes no request arguments. Server errors and connection failures both report 812.
     */
    public void getIceServers(final NcCallback callback) {
        checkConnected(new CheckCligateConnectCallback() {
            @Override
            public void onSuccess() {
                final long apiCallStartedTimeMs = System.currentTimeMillis();

                final GetIceServersIQ getIceServersIQ = new GetIceServersIQ();
                IQTransactionIdFilter iceServersIQTransactionIdFilter = new IQTransactionIdFilter(getIceServersIQ.getTransactionId());

                mConnection.addPacketListener(new IQListener(mConnection) {
                    @Override
                    public void processPacket(IQ iq) {
                        LogUtils.d(API_DELAY_TAG, "getIceServers delay=" + (System.currentTimeMillis() - apiCallStartedTimeMs) + "ms");

                        if (iq.hasError()) {
                            processCallback(callback, buildError(812, iq.getError()));
                        } else {
                            processCallback(callback, NcResultBuilder.buildSuccess(iq.getResponseData()));
                        }
                    }
                }, iceServersIQTransactionIdFilter);

                // No `setParams` call is made; the packet is sent exactly as constructed.
                sendPacket(getIceServersIQ);
            }

            @Override
            public void onConnectFail(ErrorData err) {
                processCallback(callback, NcResultBuilder.buildError(812, 3001, ""));
            }
        });
    }

    /**
     * Mplayer Backend 서비스로 KeepAlive 메세지를 전송
     * @param userType  user type
     * @param callback  callback
     */
    public void signalingKeepAliveIQ(final int userType, final NcCallback callback) {
        LogUtils.d(TAG, "signalingKeepAliveIQ calls");

        checkConnected(new CheckCligateConnectCallback() {
            @Override
            public void onSuccess() {
                final long apiCallStartedTimeMs = System.currentTimeMillis();

                final SignalingKeepAliveIQ signalingKeepAliveIQ = new SignalingKeepAliveIQ();
                IQTransactionIdFilter signalingKeepAliveIQTransactionIdFilter
                        = new IQTransactionIdFilter(signalingKeepAliveIQ.getTransactionId());

                mConnection.addPacketListener(new IQListener(mConnection) {
                    @Override
                    public void processPacket(IQ iq) {
                        // Keep-alive round-trip time, measured from after the connection check.
                        LogUtils.d(API_DELAY_TAG, "signalingKeepAliveIQ delay="
                                + (System.currentTimeMillis() - apiCallStartedTimeMs) + "ms");

                        if (iq.hasError()) {
                            // Code 817 is also used for connection failure below.
                            processCallback(callback, buildError(817,
                                    iq.getError()));
                        } else {
                            processCallback(callback, NcResultBuilder.buildSuccess(iq.getResponseData()));
                        }
                    }
                }, signalingKeepAliveIQTransactionIdFilter);

                // `userType` is the only value carried by the keep-alive.
                signalingKeepAliveIQ.setParams(userType);

                sendPacket(signalingKeepAliveIQ);
            }

            @Override
            public void onConnectFail(ErrorData err) {
                processCallback(callback, NcResultBuilder.buildError(817, 3001, ""));
            }
        });
    }
}

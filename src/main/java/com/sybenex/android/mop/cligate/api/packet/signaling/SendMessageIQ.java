/*
 * Builds the body of a signaling send-message request and turns the server's reply into a JSON
 * string. setParams stores the fields that getContent later writes out as tags, so it must be
 * called before the packet is written; the nested Provider builds a fresh instance from each
 * reply.
 */
package com.sybenex.android.mop.cligate.api.packet.signaling;

import android.text.TextUtils;

import com.sybenex.android.mop.cligate.packet.IQ;
import com.sybenex.android.mop.cligate.parser.XML;
import com.sybenex.android.mop.cligate.provider.IQProvider;
import com.sybenex.android.mop.cligate.util.StringUtils;

import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SendMessageIQ extends IQ {
    public static final String NAME = "/MplayerSignaling/SendMessage";

    private String mCommand;
    private String mRoomId;
    private int mUserType;
    private boolean mIsTxn = false;
    private Map<String, Object> mOptions;

    public SendMessageIQ() {
        super(NAME);
    }

    public void setParams(String command, String roomId, int userType, boolean isTxn, Map<String, Object> options) {
        this.mCommand = command;
        this.mRoomId = roomId;
        this.mUserType = userType;
        this.mIsTxn = isTxn;
        this.mOptions = options;
    }

    protected String getContent() {
        StringBuilder sb = new StringBuilder();

        StringUtils.hugToTag(sb, "Command", mCommand);

        // RoomId is the only field left out when null; Command is written even if it was never
        // set.
        if(mRoomId != null) {
            StringUtils.hugToTag(sb, "RoomId", mRoomId);
        }

        StringUtils.hugToTag(sb, "UserType", mUserType);
        // Sent as the text "true" or "false".
        StringUtils.hugToTag(sb, "IsTxn", String.valueOf(mIsTxn));

        // Only entries whose key is exactly "Value" and whose value is non-null contribute. A
        // String becomes one Value tag, a Map becomes a Value tag holding one tag per non-null
        // entry, and other types are skipped.
        if (mOptions != null) {
            StringBuilder options = null;
            for (String key : mOptions.keySet()) {
                Object options_value = mOptions.get(key) == null ? null : mOptions.get(key);
                if (options_value != null) {
                    // For example, options {"Value": {"Name": "a", "Id": null}, "Other": "x"}
                    // yield one Value holding only Name, and Other is ignored.
                    if (TextUtils.equals(key, "Value")) {
                        if (options == null) {
                            options = new StringBuilder();
                        }

                        if (options_value instanceof String) {
                            StringUtils.hugToTag(options, "Value", options_value.toString());
                        } else if (options_value instanceof Map) {
                            StringBuilder sb2 = new StringBuilder();

                            for (String key2 : ((Map<String, Object>) options_value).keySet()) {
                                Object value2 = ((Map<String, Object>) options_value).get(key2);
                                if (value2 != null) {
                                    StringUtils.hugToTag(sb2, key2, value2.toString());
                                }
                            }

                            StringUtils.hugToTag(options, "Value", sb2.toString());
                        }

                    }
                }
            }

            // Messages is omitted when no Value entry produced output.
            if (options != null) {
                StringUtils.hugToArrayTag(sb, "Messages", options.toString());
            }
        }

        return sb.toString();
    }

    public static class Provider implements IQProvider {

        @Override
        public IQ parseIQ(XmlPullParser parser, String xml) throws Exception {
            SendMessageIQ iq = new SendMessageIQ();
            // Keeps the whole reply, converted from XML to JSON text; the parser argument is not
            // read.
            iq.setResponseData(XML.toJSONObject(xml).toString());

            return iq;
        }
    }
}

/*
 * Turns raw packet text into header objects, IQ replies, notifications and error records, and
 * reshapes parsed JSON. parseHeader reads the text headers first; its transaction ID lets parseIQ
 * take the matching pending request from IQManager, and its URI lets parseNotification choose a
 * registered provider. Both strip one known wrapper element from the body before handing it to the
 * provider, and non-200 replies go through parserError instead.
 */
package com.sybenex.android.mop.cligate.util;

import com.sybenex.android.mop.cligate.packet.CliGateError;
import com.sybenex.android.mop.cligate.packet.IQ;
import com.sybenex.android.mop.cligate.packet.IQManager;
import com.sybenex.android.mop.cligate.packet.Notification;
import com.sybenex.android.mop.cligate.packet.Packet;
import com.sybenex.android.mop.cligate.parser.JSONArray;
import com.sybenex.android.mop.cligate.parser.JSONObject;
import com.sybenex.android.mop.cligate.provider.IQProvider;
import com.sybenex.android.mop.cligate.provider.NotificationProvider;
import com.sybenex.android.mop.cligate.provider.ProviderManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PacketParserUtils {
	/**
	 * Matches lines such as "f: 12$abc-d;alias": group 1 is the numeric user center, group 2 the
	 * user ID, group 3 the optional text after semicolons.
	 */
	private static final Pattern PATTERN_HEADER_F = Pattern.compile("f:\\s*([\\d]+)\\$([\\w\\-]+);*(.+)*");
	
	private static final Pattern PATTERN_REPLY = Pattern.compile("<Reply[.]*>(.*?)<\\/Reply>");
	private static final Pattern PATTERN_MESSAGE = Pattern.compile("<Message[.]*>(.*?)<\\/Message>");

	/**
	 * Parses a packet header.
	 * @param packet raw header text
	 * @return a header class
	 */
	public static Packet.Header parseHeader(String packet) {
		Packet.Header header = new Packet.Header();
		
		// Lines are CRLF-separated; each is classified by its leading characters and unknown lines
		// are ignored.
		String[] packetLines = packet.split("\r\n");
		
		for (String packetLine : packetLines) {
			if (packetLine.startsWith("STS/1.0")) {
				header.setStatus(Integer.parseInt((packetLine.split(" "))[1]));
			} else if (packetLine.startsWith("POST")) {
				header.setUri(packetLine.split(" ")[1].trim());
			} else if (packetLine.startsWith("s")) {
				// For "s: 15R3" the ID text is "15R3" and the transaction ID becomes 15; a value
				// without an R leaves the transaction ID unset.
				String transactionId = packetLine.split(":")[1].trim();
				
				if (transactionId.contains("R")) {
					String[] parts = transactionId.split("R");
					
					header.setTransactionId(Long.parseLong(parts[0]));
				}
			} else if (packetLine.startsWith("f")) {
				Matcher matcher = PATTERN_HEADER_F.matcher(packetLine);
				
				if (matcher.matches()) {
					header.setFromUserCenter(Integer.parseInt(matcher.group(1)));
					
					// groupCount() is the pattern's fixed group count of 3, so both branches
					// always run and group 3 is null when the line has no alias part.
					if (matcher.groupCount() > 1) {
						header.setFromUserId(matcher.group(2));
					}
					
					if (matcher.groupCount() > 2) {
						header.setFromUserAlias(matcher.group(3));
					}
				}
			} else if (packetLine.startsWith("l")) {
				header.setContentLength(Integer.parseInt(packetLine.split(":")[1].trim()));
			}
		}
		
		return header;
	}
	
	public static IQ parseIQ(Packet.Header header, XmlPullParser parser, String packet) {
		IQ iq = null;
		
		// Removing the pending request means a repeated reply with the same transaction ID finds
		// nothing and returns null.
		IQ pendingIQ = IQManager.getInstance().removePendingIQ(header.getTransactionId());
		
		if (pendingIQ != null) {
			IQProvider iqProvider = (IQProvider) ProviderManager.getInstance().getIQProvider(pendingIQ.getName());
			
			try {
				CliGateError error = null;
				
				if (header.getStatus() == 200) {
					String xml = packet.trim();
					
					// Strips one wrapper: "<Reply>" and "<Value>" are 7 characters, their closing
					// tags 8, so "<Reply>x</Reply>" leaves "x"; a self-closing wrapper leaves an
					// empty body.
					if (xml.startsWith("<Reply>") && xml.endsWith("</Reply>")) {
						xml = xml.substring(7, xml.length() - 8);
					} else if (xml.startsWith("<Reply/>")) {
						xml = "";
					} else if (xml.startsWith("<Value>") && xml.endsWith("</Value>")) {
						xml = xml.substring(7, xml.length() - 8);
					} else if (xml.startsWith("<Value/>")) {
						xml = "";
					}

					iq = iqProvider.parseIQ(parser, xml);
				} else {
					// For non-200 status the original request object is returned, carrying the
					// parsed error.
					iq = pendingIQ;
					
					error = parserError(parser, packet);
				}
				
				iq.setTransactionId(pendingIQ.getTransactionId());
				iq.setHeader(header);

				iq.setError(error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return iq;
	}
	
	public static Notification parseNotification(Packet.Header header, XmlPullParser parser, String packet) {
		Notification noti = null;
		
		NotificationProvider notiProvider = (NotificationProvider) ProviderManager.getInstance().getNotificationProvider(header.getUri());
		
		if (notiProvider == null) {
			noti = null;
		} else {
			try {
				String xml = packet.trim();

				// "<Message>" and "<Request>" are 9 characters and their closing tags 10, so one
				// level of wrapping is removed before parsing.
				if (xml.startsWith("<Message>") && xml.endsWith("</Message>")) {
					xml = xml.substring(9, xml.length() - 10);
				} else if (xml.startsWith("<Message/>")) {
					xml = "";
				} else if (xml.startsWith("<Request>") && xml.endsWith("</Request>")) {
					xml = xml.substring(9, xml.length() - 10);
				} else if (xml.startsWith("<Request/>")) {
					xml = "";
				} else if (xml.startsWith("<Value>") && xml.endsWith("</Value>")) {
					xml = xml.substring(7, xml.length() - 8);
				} else if (xml.startsWith("<Value/>")) {
					xml = "";
				}
				
				noti = notiProvider.parseNotification(parser, xml);
				noti.setHeader(header);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return noti;
	}
	
	public static CliGateError parserError(XmlPullParser parser, String body) throws IOException, XmlPullParserException {
		int eventType;
		String name = null;
		CliGateError error = null;
		
		parser.setInput(new StringReader(body));
		
		eventType = parser.getEventType();

		// Walks every event; if several Error elements appear, the last one wins, and null is
		// returned when there are none.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				name = parser.getName();

				if ("Error".equals(name)) {
					// The code attribute is required: a missing or non-numeric value throws
					// NumberFormatException to the caller.
					error = new CliGateError(Integer.parseInt(parser.getAttributeValue("", "code")));

					String server = parser.getAttributeValue("", "server");
					String module = parser.getAttributeValue("", "module");
					String line = parser.getAttributeValue("", "line");
					String text = parser.getAttributeValue("", "text");
					
					if (!StringUtils.isEmpty(server)) { error.setServer(Integer.parseInt(server)); }
					if (!StringUtils.isEmpty(module)) { error.setModule(Integer.parseInt(module)); }
					if (!StringUtils.isEmpty(line)) { error.setLine(Integer.parseInt(line)); }
					if (!StringUtils.isEmpty(text)) { error.setText(text); }
				}
			}
			
			eventType = parser.next();
		}
		
		return error;
	}

	/**
	 * Replaces the "Permissions" object with the array held in its "Permission" entry.
	 * A single string entry is wrapped in an array; any other value becomes an empty array.
	 *
	 * @param json object holding the permissions
	 */
	public static void parsePermissions(JSONObject json) {
		if (json.has("Permissions")) {
			JSONObject permissions = json.optJSONObject("Permissions");
			// Takes the Permission entry when Permissions is an object, or the value itself when
			// it is already an array; {"Permissions":{"Permission":"admin"}} becomes
			// {"Permissions":["admin"]}.
			Object o = permissions != null ? permissions.opt("Permission")
					: (json.opt("Permissions") instanceof JSONArray ? json.opt("Permissions") : null);

			if (o instanceof JSONArray) {
				json.put("Permissions", (JSONArray) o);
			} else if (o instanceof String) {
				JSONArray tmp = new JSONArray();
				tmp.put(o);

				json.put("Permissions", tmp);
			} else {
				json.put("Permissions", new JSONArray());
			}
		}
	}


	/**
	 * Moves the value from TargetUserId to TargetGameAccountId for messages, or from UserId to
	 * GameAccountId otherwise, so the old key no longer appears.
	 */
	public static void userIdToGameAccountId(JSONObject json, boolean isMessage) {
		if (isMessage) {
			json.put("TargetGameAccountId", json.remove("TargetUserId"));
		} else {
			json.put("GameAccountId", json.remove("UserId"));
		}
	}
}

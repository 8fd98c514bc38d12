/*
 * Base for protocol messages: each subclass supplies toPacket to produce its text form, while the
 * base keeps an optional name, a Header and the raw response text. Header carries the URI, status,
 * content length, transaction id and the sender's center, id and alias. Method is a closed set of
 * two request methods, POST and GET.
 */
package com.sybenex.android.mop.cligate.packet;

public abstract class Packet {
    private String mName;
    /**
     * The no-argument constructor leaves the name null; only the String constructor sets it.
     */
    public Packet() {
    }

    public Packet(String name) {
        mName = name;
    }

    private Header mHeader;
    private String mResponseData;

    public Header getHeader() {
        return mHeader;
    }

    public void setHeader(Header header) {
        this.mHeader = header;
    }

    public abstract String toPacket();

    public String getName() {
        return mName;
    }

    public static class Header {
        private String mUri;
        private int mStatus;
        private int mContentLength;
        private long mTransactionId;

        private int mFromUserCenter;
        private String mFromUserId;
        private String mFromUserAlias;

        public int getStatus() {
            return mStatus;
        }

        public void setStatus(int status) {
            mStatus = status;
        }

        public void setTransactionId(long txId) {
            mTransactionId = txId;
        }

        public long getTransactionId() {
            return mTransactionId;
        }

        public void setContentLength(int length) {
            mContentLength = length;
        }

        public int getContentLength() {
            return mContentLength;
        }

        public String getUri() {
            return mUri;
        }

        public void setUri(String uri) {
            mUri = uri;
        }

        public String getFromUserAlias() {
            return mFromUserAlias;
        }

        public void setFromUserAlias(String fromUserAlias) {
            mFromUserAlias = fromUserAlias;
        }

        public String getFromUserId() {
            return mFromUserId;
        }

        public void setFromUserId(String fromUserId) {
            mFromUserId = fromUserId;
        }

        public int getFromUserCenter() {
            return mFromUserCenter;
        }

        public void setFromUserCenter(int fromUserCenter) {
            mFromUserCenter = fromUserCenter;
        }

        @Override
        public String toString() {
            return "Header{" +
                    "mUri='" + mUri + '\'' +
                    ", mStatus=" + mStatus +
                    ", mContentLength=" + mContentLength +
                    ", mTransactionId=" + mTransactionId +
                    ", mFromUserCenter=" + mFromUserCenter +
                    ", mFromUserId='" + mFromUserId + '\'' +
                    ", mFromUserAlias='" + mFromUserAlias + '\'' +
                    '}';
        }
    }

    /**
     * Works like an enum: the constructor is private, so POST and GET are the only instances and
     * can be compared with ==.
     */
    public static class Method {
        private String mValue;

        public static final Method POST = new Method("POST");
        public static final Method GET = new Method("GET");

        private Method(String v) {
            mValue = v;
        }

        /**
         * This is an instance method, so it has to be called on an existing constant such as POST.
         * Matching ignores case through toUpperCase: "get" returns GET, while null or any other
         * text such as "PUT" returns null.
         */
        public Method fromMethod(String value) {
            if (value == null) {
                return null;
            }

            String uValue = value.toUpperCase();
            if (POST.toString().equals(uValue)) {
                return POST;
            } else if (GET.toString().equals(uValue)) {
                return GET;
            }

            return null;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }
    /**
     * Stores the raw response text as given; nothing here parses it or links it to the header.
     */
    public void setResponseData(String data) {
        mResponseData = data;
    }
    public String getResponseData() {
        return mResponseData;
    }
}

/*
 * Growable byte buffer that appends chunks to a backing array and copies out its filled part on
 * request. Only the first mCount bytes are content; the array beyond that is spare capacity.
 * Appends grow the array by at least doubling, so repeated small writes cost few reallocations.
 */
package com.sybenex.android.mop.cligate.util;

public class ByteArrBuf {
	private int mCount;
	/**
	 * May be longer than the content; bytes from mCount onward are not part of the data.
	 */
	protected byte[] mBuffer;
	
	public ByteArrBuf() {
		this(32);
	}

    public ByteArrBuf(int capacity) {
        // A zero capacity is rejected because doubling an empty array in capacity() would still
        // give zero.
        if (capacity <= 0) {
            throw new IllegalArgumentException();
        }
        
        mBuffer = new byte[capacity];
    }
    
    public ByteArrBuf(byte[] data) {
        this(data, data.length);
    }
    
    public ByteArrBuf(byte[] buffer, int count)
    {
        // Wraps the caller's array directly, so later writes that fit in it change that array.
        mBuffer = buffer;
        mCount = count;
    }

    /**
     * Clear the buffer.
     */
    public final void reset() {
    	// Only the count is cleared; old bytes stay in the array and are overwritten by later
    	// writes.
    	mCount = 0;
    }

    /**
     * Number of bytes currently in the buffer.
     */
    public final int size() {
        return mCount;
    }

    /**
     * Append the given bytes.
     */
    public final void write(byte[] buffer, int offset, int count) {
        int newcount = mCount + count;

        // Must run before the copy so the destination array can hold mCount + count bytes.
        capacity(newcount);

        System.arraycopy(buffer, offset, mBuffer, mCount, count);
        mCount = newcount;
    }

    /**
     * Make sure buffer has capacity for at least minimumCapacity bytes.
     */
    private void capacity(int minimumCapacity) {
        if (minimumCapacity > mBuffer.length) {
            // For example, capacity 32 holding 30 bytes plus a 10-byte write needs 40, so the new
            // size is max(64, 40) = 64.
            int newCapacity = Math.max(mBuffer.length << 1, minimumCapacity);
            byte[] newBuffer = new byte[newCapacity];
            System.arraycopy(mBuffer, 0, newBuffer, 0, mCount);
            mBuffer = newBuffer;
        }
    }

    /**
     * Returns a new byte[] containing the contents of the buffer.
     */
    public final byte[] getRawData() {
    	byte[] codeBytes = new byte[mCount];
        System.arraycopy(mBuffer, 0, codeBytes, 0, mCount);
    	
        return codeBytes;
    }
    
    public final byte[] getRawData(int offset, int length) {
    	// Copies from the backing array without checking against mCount, so bytes past the content
    	// may be returned.
    	byte[] codeBytes = new byte[length];
        System.arraycopy(mBuffer, offset, codeBytes, 0, length);
    	
        return codeBytes;
    }
    
    @Override
    public String toString() {
    	// Decodes the content with the platform default charset.
    	return new String(mBuffer, 0, mCount);
    }
}

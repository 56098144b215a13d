/*
 * Base class for outgoing request messages. Subclasses supply the head, body, full byte form,
 * length and debug text. This class adds a byte-sum checksum helper, a sub-array copy, and a
 * one-byte command code that toString prints.
 */
package com.drametia.bean.base;

import java.io.Serializable;

public abstract class AbstractRequestBean implements Serializable {
	private static final long serialVersionUID = 1L;

	byte[] content;
	
    public abstract byte[] getHead();
    
    public abstract byte[] getBody();
    
    public abstract byte[] toBytes();
	
    public abstract short getLength();
    
    public abstract String debug();

    /**
     * Calculate sum of bytes and store it in 'length' bytes.
     * 
     * @param msg	bytes to sum
     * @param length	number of result bytes (big-endian)
     */
    public byte[] checkSum (byte[] msg, int length) {
        long mSum = 0;
        byte[] mByte = new byte[length];
            
        /** Calculate byte sum */
        for (byte byteMsg: msg) {
            // Each byte is read as unsigned, 0 to 255, before it is added. For {0x01, 0xFF} the
            // sum is 256, not 0, and with length 2 the result is {0x01, 0x00}.
            long mNum = ((long)byteMsg >= 0) ? (long)byteMsg : ((long)byteMsg + 256);
            mSum += mNum;
        }
        
        for (int liv_Count = 0; liv_Count < length; liv_Count++) {
        	// Bytes fill from the right, lowest-order sum bits first, so only the low length*8
        	// bits survive: a sum of 0x1234 with length 1 gives {0x34}.
        	mByte[length - liv_Count - 1] = (byte) ((mSum >> (liv_Count * 8)) & 0xff);
        }
        
        return mByte;
    }
    
    public byte[] subBytes(byte[] src, int begin, int count) {  
        byte[] bs = new byte[count];  
        for (int i=begin; i<begin+count; i++) bs[i-begin] = src[i];  
        return bs;  
    } 
    
	private byte commondFont;	//功能代码表每一个功能代码对于一个指令功能即命令

	public byte getCommondFont() {
		return commondFont;
	}

	public void setCommondFont(byte commondFont) {
		this.commondFont = commondFont;
	}
	
	@Override
	public String toString() {
		return this.commondFont+"\t";
	}

}

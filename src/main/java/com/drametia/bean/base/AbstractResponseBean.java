/*
 * Base class for parsed response messages that keep their raw bytes in content. Its readers decode
 * little-endian 16-bit values, 4-byte times through ByteUtil.getInt, and a run of 16-bit values
 * from an offset, each from content or from a passed array. debug renders content as two-digit
 * hex.
 */
package com.drametia.bean.base;

import com.drametia.utils.ByteUtil;

import java.io.Serializable;

/**
 * 所有应答报文BEAN的基类
 */
public class AbstractResponseBean implements Serializable {
    //serialVersionUID
    private static final long serialVersionUID = 1L;
    
    protected byte content[];
    
    public String debug() {
	StringBuilder sb = new StringBuilder();
	sb.append("[");
	for (byte b : content) {
	    // Values 0 to 15 get a leading zero so every byte prints as two hex digits; negative bytes
	    // are masked to 128 to 255 and already print two.
	    if (b >= 0 && b < 16) {
		sb.append("0");
	    }
	    sb.append(Integer.toHexString(b & 0x00FF) + " ");
	}
	sb.append("]");
	return sb.toString();
    }
    
    public int getShort (int index) {
        // The low byte comes first: bytes {0x34, 0x12} at index give 0x1234, which is 4660.
        return ((content[index + 1] & 0xff) << 0x08) + (content[index] & 0xff);
    }
    
    public int getShort (int index, byte[] data) {
        return ((data[index + 1] & 0xff) << 0x08) + (data[index] & 0xff);
    }
    
    public int getTime (int index) {
        byte[] bytes = new byte[] {
            (byte)(content[index + 0] & 0xff), (byte)(content[index + 1] & 0xff), 
            (byte)(content[index + 2] & 0xff), (byte)(content[index + 3] & 0xff)
        };
        // Masking and casting back to byte leaves each of the four bytes unchanged, so the byte
        // order is whatever ByteUtil.getInt applies.
        return ByteUtil.getInt(bytes);
    }
    
    public int getTime (int index, byte[] data) {
        byte[] bytes = new byte[] {
            (byte)(data[index + 0] & 0xff), (byte)(data[index + 1] & 0xff), 
            (byte)(data[index + 2] & 0xff), (byte)(data[index + 3] & 0xff)
        };
        return ByteUtil.getInt(bytes);
    }
    
    /**
     * 获得一个 short 数组或者整数数组
     * 
     * @param begin
     * @param dataType
     */
    public int[] getIntArray (int begin, String dataType) {
        int[] intArray = null;
        /** short */
        if (dataType.equals("short")) {
            // Worked case: with a content length of 9 and a begin of 1, the size is (9-1-1)/2 = 3,
            // and i runs 1, 3, 5 into slots 0, 1, 2. Any dataType other than "short" returns null.
            intArray = new int[(content.length - 1 - begin) / 2];
            
            for (int i = begin; i < content.length - 2; i += 2) {
                intArray[(i - begin) / 2] = ((content[i + 1] & 0xff) << 0x08) + (content[i] & 0xff);
            }
            return intArray;
        }
        return intArray;
    }
}

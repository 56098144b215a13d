/*
 * Assembles one received frame from a header, a body and a trailing checksum byte, and turns it
 * into a typed response bean chosen by the command byte at header index 6. Callers set head and
 * body first; setCheckSum then joins all three into one buffer and runs the factory at once, so
 * getBean returns a bean built from whatever head and body were set at that moment. Command 0x01
 * is split further by the byte at buffer index 7, and commands with no matching branch leave the
 * bean null.
 */
package com.drametia.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.drametia.bean.AutomaticMeasureResponseBean;
import com.drametia.bean.BloodPressureReceiveBean;
import com.drametia.bean.CountDownReceiveBean;
import com.drametia.bean.ExceptionReceiveBean;
import com.drametia.bean.ManualMeasureResponseBean;
import com.drametia.bean.MeasureFailReceiveBean;
import com.drametia.bean.MeasurePressureReceiveBean;
import com.drametia.bean.PowerOffReceiveBean;
import com.drametia.bean.PowerResponseBean;
import com.drametia.bean.QueryPlanResponseBean;
import com.drametia.bean.QueryResultResponseBean;
import com.drametia.bean.QueryRunStateResponseBean;
import com.drametia.bean.QueryVersionResponseBean;
import com.drametia.bean.SleepReceiveBean;
import com.drametia.bean.StateResponseBean;
import com.drametia.bean.StopMeasureResponseBean;
import com.drametia.bean.SyncTimeResponseBean;
import com.drametia.bean.ToRemindReceiveBean;
import com.drametia.bean.base.AbstractResponseBean;

public class ReceiveProtocol {

	/**
	 * Frame header; it must hold at least seven bytes, since the command is read from index 6 and
	 * the length from indexes 2 and 3.
	 */
	private byte[] head;
	private byte[] body;
	private byte checkSum;
	
	private AbstractResponseBean bean;

	/**
	 * Reads a 16-bit length little-endian (index 2 low, index 3 high) and subtracts 5; for example
	 * bytes 0x0C, 0x00 give 12 - 5 = 7.
	 */
	public int getBodyLength() {
		return ((head[3] & 0xff) << 8) 
				+ (head[2] & 0xff) - 5;
	}
	
	byte getCommondFont() {
		return head[6];
	}
	
	public void setHead(byte[] head) {
		this.head = head;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public byte getCheckSum() {
		return checkSum;
	}

	public void setCheckSum(byte checkSum) {
		this.checkSum = checkSum;
		
		// The factory runs here, so setHead and setBody must already hold non-null arrays, or
		// beanFactory throws NullPointerException on their lengths.
		bean = beanFactory();
	}
	
	public AbstractResponseBean getBean() {
		return bean;
	}

	private AbstractResponseBean beanFactory(){
		byte[] buf = new byte[head.length + body.length + 1];
		System.arraycopy(head, 0, buf, 0, head.length);
		System.arraycopy(body, 0, buf, head.length, body.length);
		buf[buf.length - 1] = checkSum;
		
		byte commond = getCommondFont();
		
		// Masking with 0xff compares the byte as unsigned: 0xA1 stored in a byte is -95, which
		// would never equal the int 0xA1.
		if((commond & 0xff) == 0xA1){
			return new StateResponseBean(buf);
		}else if((commond & 0xff) == 0x0A){
			return new PowerResponseBean(buf);
		}else if((commond & 0xff) == 0xA2){
			return new SyncTimeResponseBean(buf);
		}else if((commond & 0xff) == 0xA3){
		}else if((commond & 0xff) == 0xD0){
			return new QueryVersionResponseBean(buf);
		}else if((commond & 0xff) == 0xC0){
			return new ManualMeasureResponseBean(buf);
		}else if((commond & 0xff) == 0xd3){
			// Only writes an uppercase hex dump of the frame to the log; the buffer itself is not
			// changed.
			bytesToHexString(buf);
			return new StopMeasureResponseBean(buf);
		}else if((commond & 0xff) == 0x01){
			 StringBuffer sb = new StringBuffer();
		        for (byte b : buf) {
		            if(b>=0 && b<16){
		                sb.append("0");
		            }
		            sb.append(Integer.toHexString(b&0xff)+" ");
		        }
		        // The subtype at buffer index 7 needs a frame of at least eight bytes; any subtype
		        // other than 0x07 or 0x08 returns null.
		        if((buf[7] & 0xff) == 0x07){
		        	Log.d("测量中压力数据", sb.toString());
		        	return new MeasurePressureReceiveBean(buf);
		        }else if((buf[7] & 0xff) == 0x08){
		        	Log.d("测量血压结果数据", sb.toString());
		        	return new BloodPressureReceiveBean(buf);
		        }
		        
			return null;
		}else if((commond & 0xff) == 0x02){
		}else if((commond & 0xff) == 0xD1){
			return new AutomaticMeasureResponseBean(buf);
		}else if((commond & 0xff) == 0xD4){
			return new QueryPlanResponseBean(buf);
		}else if((commond & 0xff) == 0xD5){
			bytesToHexString(buf);
			return new QueryResultResponseBean(buf);
		}else if((commond & 0xff) == 0xD8){
			return new QueryRunStateResponseBean(buf);
		}else if((commond & 0xff) == 0x05){
			return new PowerOffReceiveBean(buf);
		}else if((commond & 0xff) == 0x07){
			return new ExceptionReceiveBean(buf);
		}else if((commond & 0xff) == 0x08){
			return new ToRemindReceiveBean(buf);
		}else if((commond & 0xff) == 0x09){
			return new MeasureFailReceiveBean(buf);
		}else if((commond & 0xff) == 0x0B){
			return new CountDownReceiveBean(buf);
		}else if((commond & 0xff) == 0x0C){
			return new SleepReceiveBean(buf);
		}
		
		return null;
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
        if (this.head != null){
            for (byte b : this.head) {
                sb.append(Integer.toHexString(b & 0xFF) + " ");
            }
        }
        if (this.body != null){
            for (byte b : this.body) {
                sb.append(Integer.toHexString(b & 0xFF) + " ");
            }
        }
        // A zero checksum is left out of the dump, and bytes are not zero-padded here, so 0x05
        // prints as "5".
        if (this.checkSum != 0){
            sb.append(Integer.toHexString(this.checkSum & 0xFF));
        }

        return sb.toString();
	}
	
	
	@SuppressLint("DefaultLocale")
	private void bytesToHexString(byte[] buf) {
		 StringBuffer sb = new StringBuffer();
	        for (byte b : buf) {
	            // Only non-negative bytes below 16 need a leading zero; negative bytes map to
	            // 0x80–0xFF and already give two hex digits.
	            if(b>=0 && b<16){
	                sb.append("0");
	            }
	            sb.append(Integer.toHexString(b&0xFF).toUpperCase() + " ");
	        }
	        Log.d("buf @", sb.toString());
	}
}

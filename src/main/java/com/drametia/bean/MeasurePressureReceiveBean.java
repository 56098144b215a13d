/*
 * Decodes a received sample frame. Byte 8, read unsigned and halved, gives the sample count.
 * Hydrostatic and dynamic values are read as interleaved pairs every four bytes from offset 10,
 * and the heart rate comes from three bytes before the end. Constructor order matters, because
 * both array setters size their arrays from samplingNum.
 */
package com.drametia.bean;

import com.drametia.bean.base.AbstractResponseBean;

import java.util.Arrays;

/**
 * 传血压接收 Measure pressure receive
 */
public class MeasurePressureReceiveBean extends AbstractResponseBean
{

	private static final long serialVersionUID = 1L;

	private int samplingNum;

	private int[] hydrostatic;

	private int[] dynamic;

	private int heartRate;

	public MeasurePressureReceiveBean(byte[] content)
	{
		this.content = content;
		setSamplingNum();
		setHydrostatic();
		setDynamic();
		setHeartRate();
	}

	public int getSamplingNum()
	{
		return samplingNum;
	}

	private void setSamplingNum()
	{
		// Integer division drops an odd remainder, so 41 gives 20 samples.
		this.samplingNum = (0xFF & content[8]) / 2;
	}

	public int[] getHydrostatic()
	{
		return hydrostatic;
	}

	private void setHydrostatic()
	{
		// Sample i reads offset 10 + 4i, and the int cast truncates, so a raw value of 1270 gives
		// 100.
		hydrostatic = new int[samplingNum];
		for (int i = 0; i < hydrostatic.length; i++)
		{
			// 静压=返回数/12.6(结果精确至1mmhg)
			hydrostatic[i] = (int) (getShort(10 + i * 4) / 12.6F);
		}
	}

	public int[] getDynamic()
	{
		return dynamic;
	}

	private void setDynamic()
	{
		dynamic = new int[samplingNum];
		for (int i = 0; i < dynamic.length; i++)
		{
			dynamic[i] = getShort(12 + i * 4);
		}
	}

	public int getHeartRate()
	{
		return heartRate;
	}

	private void setHeartRate()
	{
		this.heartRate = getShort(content.length - 3);
	}

	@Override
	public String toString()
	{
		return "MeasurePressureReceiveBean [samplingNum=" + samplingNum + ", hydrostatic=" + Arrays.toString(hydrostatic) + ", dynamic=" + Arrays.toString(dynamic)
				+ ", heartRate=" + heartRate + "]";
	}
}

/*
 * Decodes ResponseBean payloads into typed values. Most methods first call booleanAnalysis to
 * confirm that the response's op code and object code match the ones requested. They then read
 * getData() or getEvent() and convert the bytes through DataFormatUtil. Multi-byte values in these
 * payloads are treated as little-endian pairs, which is why the methods swap bytes before
 * decoding. A mismatch, a payload made entirely of 0xFF, or a caught exception all lead to null.
 */
package com.talvaria.cgmadi.bluetooth4.util;

import com.talvaria.cgmadi.bluetooth4.bean.ResponseBean;
import com.talvaria.cgmadi.bluetooth4.bean.THStatus;
import com.talvaria.cgmadi.bluetooth4.enums.OBJCode;
import com.talvaria.cgmadi.bluetooth4.enums.OPCode;

import java.util.ArrayList;
import java.util.List;

/**
 * OBJ解析
 */
public class ResponseAnalysis
{
	/**
	 * 判断是否是需要解析的码<br>
	 * 
	 * @param original <i>ResponseBean</i>
	 * @param opCode
	 *            <i>OPCode</i>
	 * @param objcode
	 *            <i>OBJCode</i>
	 * @return
	 */
	public static boolean booleanAnalysis(ResponseBean original, OPCode opCode, OBJCode objcode)
	{
		// Enum constants are compared by identity, and a null response never matches.
		if (original != null && opCode == original.getOpCode() && objcode == original.getObjCode())
		{
			return true;
		}
		return false;
	}

	/**
	 * 将byte[] 转换成所有int数据的数组
	 * 
	 * @param original
	 * @param objcode
	 * @return
	 */
	public static Integer[] intAnalysis(ResponseBean original, OPCode opCode, OBJCode objcode)
	{
		if (booleanAnalysis(original, opCode, objcode) == true)
		{
			// Each pair is swapped before being read big-endian, which decodes little-endian
			// words: {0x34, 0x12} gives 0x1234 = 4660. Empty data returns null.
			byte[] data = DataFormatUtil.changeHighAndLow(original.getData());
			return DataFormatUtil.byteArray2Int(data);
		}
		return null;
	}

	/**
	 * 电流数据data(每2位的数据),<b>电流算法是0.1 * int2(Byte1,Byte0)</b>的值
	 * 
	 * @param original
	 * @param objcode
	 * @return
	 */
	public static double[] electricAnalysis(ResponseBean original, OPCode opCode, OBJCode objcode)
	{
		if (booleanAnalysis(original, opCode, objcode) == true)
		{
			byte[] data = original.getData();// 因为高低字节相反
			double[] electricData = new double[data.length / 2];
			// 注意是倒序处理哦！
			for (int i = data.length - 1; i >= 0; i = i - 2)
			{
				byte[] rowData = new byte[2];
				rowData[0] = data[i];
				rowData[1] = data[i - 1];
				electricData[(i - 1) / 2] = DataFormatUtil.wordBytes2int(rowData) * 0.1;
			}
			return electricData;
		}
		return null;
	}

	/**
	 * 采用US-ASCII解析
	 * 
	 * @param original
	 * @param opCode
	 * @param objcode
	 * @return
	 */
	public static String stringASCIIAnalysis(ResponseBean original, OPCode opCode, OBJCode objcode)
	{
		if (booleanAnalysis(original, opCode, objcode) == true)
		{
			byte[] asciiData = original.getData();
			try
			{
				// A payload made entirely of 0xFF counts as empty and yields null, as does an
				// empty array. trim also strips NUL padding and other control characters from both
				// ends.
				if (isEmpty(asciiData) == false)
				{
					return new String(asciiData, "US-ASCII").trim();
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 采用US-ASCII解析
	 * 
	 * @param original
	 * @return
	 */
	public static String stringASCIIAnalysis(byte[] original)
	{
		try
		{
			if (isEmpty(original) == false)
			{
				return new String(original, "US-ASCII").trim();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * 解析状态值，使用byte的每一位的值来记录一个状态<br>
	 * <br>
	 * 如： byte = 178, 这个178的二进制值是 10110010<br>
	 * , 位序为 [0(最低位),7(最高位)],<br>
	 * 则该方法返回的匹配点为（每个描述相差一位）： 描述[7]的值为 1； 描述[6]的值为 0； 描述[5]的值为 1；
	 * 描述[4]的值为 1； 描述[3]的值为 0； 描述[2]的值为 0； 描述[1]的值为 1； 描述[0]的值为 0；
	 * <p>
	 * 
	 * @param data
	 *            53 -> 0011,0101
	 * @return THStatus
	 * 
	 */
	public static THStatus[] statusAnalysis(byte[] data)
	{
		try
		{
			if (isEmpty(data) == false)
			{
				List<THStatus> result = new ArrayList<THStatus>();
				for (byte temp : data)
				{
					// Padding the binary string to eight characters puts the most significant bit
					// at index 0. charAt(7) is therefore bit 0: 178 is 10110010, so the first
					// status is false and the second is true.
					String binary = Integer.toBinaryString(DataFormatUtil.byte2int(temp));
					if (binary.length() < 8)
					{
						binary = DataFormatUtil.complement(binary, '0', 8 - binary.length());
					}

					THStatus status = new THStatus(//
						binary.charAt(7) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态1
						binary.charAt(6) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态2
						binary.charAt(5) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态3
						binary.charAt(4) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态4
						binary.charAt(3) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态5
						binary.charAt(2) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态6
						binary.charAt(1) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态7
						binary.charAt(0) == '0' ? Boolean.FALSE : Boolean.TRUE// Object状态8
					);

					result.add(status);
				}

				return result.toArray(new THStatus[0]);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * 解析状态值，使用byte的每一位的值来记录一个状态<br>
	 * <br>
	 * 如： byte = 178, 这个178的二进制值是 10110010<br>
	 * , 位序为 [0(最低位),7(最高位)],<br>
	 * 则该方法返回的匹配点为（每个描述相差一位）： 描述[7]的值为 1； 描述[6]的值为 0； 描述[5]的值为 1；
	 * 描述[4]的值为 1； 描述[3]的值为 0； 描述[2]的值为 0； 描述[1]的值为 1； 描述[0]的值为 0；
	 * <p>
	 * 
	 * @param original
	 *            <i>ResponseBean</i>
	 * @param objcode
	 *            <i>OBJCode</i>
	 * @return
	 */
	public static THStatus[] statusAnalysis(ResponseBean original, OPCode opCode, OBJCode objcode)
	{
		if (booleanAnalysis(original, opCode, objcode) == true)
		{
			try
			{
				byte[] data = original.getData();

				if (isEmpty(data) == false)
				{
					List<THStatus> result = new ArrayList<THStatus>();
					for (byte temp : data)
					{
						// Same bit mapping as the byte[] overload: the first constructor argument
						// is bit 0 and the last is bit 7.
						String binary = Integer.toBinaryString(DataFormatUtil.byte2int(temp));
						if (binary.length() < 8)
						{
							binary = DataFormatUtil.complement(binary, '0', 8 - binary.length());
						}

						THStatus status = new THStatus(//
							binary.charAt(7) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态1
							binary.charAt(6) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态2
							binary.charAt(5) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态3
							binary.charAt(4) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态4
							binary.charAt(3) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态5
							binary.charAt(2) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态6
							binary.charAt(1) == '0' ? Boolean.FALSE : Boolean.TRUE, // Object状态7
							binary.charAt(0) == '0' ? Boolean.FALSE : Boolean.TRUE// Object状态8
						);

						result.add(status);
					}

					return result.toArray(new THStatus[0]);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 判断该字节组是否为空,用OxFF 填充的数据就认为是空
	 * 
	 * @param data
	 * @return boolean
	 */
	protected static boolean isEmpty(byte[] data)
	{
		// An empty array passes the loop and counts as empty, just like data filled with 0xFF.
		for (int i = 0; i < data.length; i++)
		{
			if (data[i] != (byte) 0xFF)
			{
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	/**
	 * 从Event中获取电压的值<br>
	 * 只有长度值才是3的才是这种解析<br>
	 * 
	 * @param original
	 *            <i>ResponseBean</i>
	 * @param objcode
	 *            <i>OBJCode</i>
	 * @return
	 */
	public static Double voltageAnalysis(ResponseBean original, OPCode opCode, OBJCode objcode)
	{
		if (booleanAnalysis(original, opCode, objcode) == true)
		{
			try
			{
				byte[] event = original.getEvent();
				// Only three-byte events are decoded: event[2] is the high byte and event[1] the
				// low byte. For event[2] = 0x01 and event[1] = 0x2C, the value is 300 * 0.01,
				// about 3.00. Other lengths return null.
				if (event.length == 3)
				{
					byte[] data = new byte[2];
					data[0] = event[2];// 因为高低字节相反
					data[1] = event[1];
					Double[] vccData = DataFormatUtil.byteArray2Vcc(data);
					if (vccData != null && vccData.length == 1)
					{
						return vccData[0];
					}
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 解析返回值，一个Object只含有一个byte的话使用<br>
	 * 
	 * @param original
	 *            <i>ResponseBean</i>
	 * @param objcode
	 *            <i>OBJCode</i>
	 * @return Boolean
	 */
	public static Boolean intToBooleanAnalysis(ResponseBean original, OPCode opCode, OBJCode objcode)
	{
		if (booleanAnalysis(original, opCode, objcode) == true)
		{
			try
			{
				byte[] data = original.getData();

				if (isEmpty(data) == false)
				{
					// Only a first byte of exactly 0x01 means true. Any other value that is not
					// all 0xFF means false, while empty or all-0xFF data gives null.
					if (data.length > 0 && data[0] == 0x01)
					{
						return true;
					}
					else
					{
						return false;
					}
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return null;
	}
}

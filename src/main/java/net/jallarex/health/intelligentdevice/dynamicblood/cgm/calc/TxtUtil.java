/*
 * Converts between date strings, Date objects and epoch times with SimpleDateFormat, and loads
 * tab-separated sample rows from a classpath resource into CgmEntity objects. Every helper builds
 * its own formatter, using the default time zone and locale. Parse failures yield null or 0
 * instead of throwing. Formatters whose pattern ends in ":00" print the seconds as a literal zero.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc;

import android.annotation.SuppressLint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TxtUtil {

	public static void setInitList(ArrayList<CgmEntity> list){		
		readTxtFile(list);				  
	}   
	
	/**
	 * Each GBK line of /assets/gl.txt is read as id, value, time ("yyyy/MM/dd HH:mm"), in that
	 * column order. An exception on any line ends the read, but rows added before it stay in the
	 * list.
	 */
	public static void readTxtFile(ArrayList<CgmEntity> list) {
		  InputStream in = null;
		  InputStreamReader isr = null;
		  try {
			  in = TxtUtil.class.getResourceAsStream("/assets/gl.txt"); 
			  isr = new InputStreamReader(in,"GBK");
			  BufferedReader br = new BufferedReader(isr);
			  String lineTxt = null;
			  while ((lineTxt = br.readLine()) != null) {
			  	String[] array = lineTxt.split("\t");
			  	CgmEntity c = new CgmEntity();
			  	c.setId(Integer.valueOf(array[0]));
			  	c.setTime(StringToLong(array[2]));
			  	c.setValue(Double.valueOf(array[1]));
			  	list.add(c);
			  }
			  isr.close();
		  } catch (Exception e) {
		   System.out.println("读取文件内容出错");
		   e.printStackTrace();
		  } finally {
			  try {
				  // Closing the reader also closes the stream under it, so the stream is closed
				  // directly only when the reader was never created.
				  if (isr != null) isr.close();
				  else if (in != null) in.close();
			  } catch (IOException ignored) {
			  }
		  }
	}
	
	/**
	 * 将 yyyy/MM/dd HH:mm:ss 格式的字符串转为Date
	 */	
	public static Date StringToDate(String time) {
		@SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
    	// Stays null when the text does not match the pattern.
    	Date date = null;
    	try {
    		date = df.parse(time);			
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	return date;
	}
	/**
	 * 按指定格式将字符串转为Date
	 */	
	public static Date StringToDate(String time,String format) {
		@SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat(format);  
    	Date date = null;
    	try {
    		date = df.parse(time);			
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	return date;
	}
	
	
	/**
	 * 将 yyyy-MM-dd HH:mm:ss 格式的字符串转为Date
	 */	
	public static Date StringToDate2(String time) {
		@SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
    	Date date = null;
    	try {
    		date = df.parse(time);			
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	return date;
	}

	
	/**
	 * 获取时间戳(yyyy/MM/dd HH:mm)
	 */	
	@SuppressLint("SimpleDateFormat")
	public static long StringToLong(String strTime) {
		// Stays 0 on a parse failure. DateFormat.parse need not consume the whole string, so
		// trailing seconds such as ":30" are ignored.
		long time = 0;
	    DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");	 
	    try {
			Date date = formatter.parse(strTime);
			time = date.getTime();
		} catch (ParseException e) {
		}
		return time;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String longToString(long time) {
		// The literal "00" drops the seconds, for example 10:15:42 prints as 10:15:00.
		DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:00");			 
		return formatter.format(new Date(time));	
	}
	

	@SuppressLint("SimpleDateFormat")
	public static String longToString2(long time) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");	 
		return formatter.format(new Date(time));	 
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String longToString3(long time) {
		// The pattern puts two spaces between the date and the time.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm");	 
		return formatter.format(new Date(time));	 
	}
	
		
	@SuppressLint("SimpleDateFormat")
	public static long StringToLong2(String time) {
		long value = 0;
		// Null input returns 0 without parsing.
		if(time==null)
			return value;
		@SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		Date date = null;
		try {
			date = df.parse(time);			
			value = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return value;
	}	
	
	@SuppressLint("SimpleDateFormat")
	public static String longToString4(long time) {
		DateFormat formatter = new SimpleDateFormat("HH:mm  yyyy-MM-dd");	 
		return formatter.format(new Date(time));	 
	}
	
	
	/**
	 * 按指定格式获取当前时间字符串
	 */	
	@SuppressLint("SimpleDateFormat")
	public static String getCurString(String formatStr) {
	    DateFormat formatter = new SimpleDateFormat(formatStr);	 
	    return formatter.format(new Date());
	}
	
	public static long getCurTime(){
		// Rounds down to the current minute by formatting now with seconds fixed at 00 and parsing
		// it back, so 10:15:42 gives the epoch millis of 10:15:00.
		return StringToLong2(getCurString("yyyy-MM-dd HH:mm:00") );
	}
	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	@SuppressLint("SimpleDateFormat")
	public static String toPatten(String time,String formatStr) {
		// The input must be in yyyy-MM-dd HH:mm:ss form, as StringToDate2 expects.
		Date date = StringToDate2(time);
	    DateFormat formatter = new SimpleDateFormat(formatStr);	 
	    return formatter.format(date);
	}
	@SuppressLint("SimpleDateFormat")
	public static String toPatten(long time,String formatStr) {
		Date date = new Date(time);
	    DateFormat formatter = new SimpleDateFormat(formatStr);	 
	    return formatter.format(date);
	}
	@SuppressLint("SimpleDateFormat")
	public static String toPatten(int time,String formatStr) {
		// The input is seconds; multiplying by 1000L widens to long, so values such as
		// 2,000,000,000 do not overflow int.
		Date date = new Date(time*1000L);
	    DateFormat formatter = new SimpleDateFormat(formatStr);	 
	    return formatter.format(date);
	}
	@SuppressWarnings("deprecation")
    public static boolean isDay(String time1,String time2){
		Date startTime = StringToDate2(time1);
		Date preTime = StringToDate2(time2);
		// Compares year, month and day of month in the default time zone, so times on the same
		// calendar day match whatever their hour.
		return startTime.getYear() == preTime.getYear()
				&& startTime.getMonth() == preTime.getMonth()
				&& startTime.getDate() == preTime.getDate();
    }
	@SuppressWarnings("deprecation")
	public static boolean isDay(int time1,int time2){
		Date startTime = new Date(time1*1000L);
		Date preTime = new Date(time2*1000L);
		return startTime.getYear() == preTime.getYear()
				&& startTime.getMonth() == preTime.getMonth()
				&& startTime.getDate() == preTime.getDate();
	}
	
	public static float StringToFloat(String updateTime) {
		float value = 0;
		Date updateDate = TxtUtil.StringToDate2(updateTime);

		return value;
	}
	
	public static int getMinute(String updateTime) {
		Date updateDate = TxtUtil.StringToDate2(updateTime);
		// Gives minutes since midnight, for example 13:25 gives 13*60+25 = 805.
		int min = updateDate.getHours()*60 + updateDate.getMinutes();
		return min;
	}
	
	public static int getLongTime(String strTime, String formatStr) {
		int intTime;
		long time = 0;
	    DateFormat formatter = new SimpleDateFormat(formatStr);	 
	    try {
			Date date = formatter.parse(strTime);
			time = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
	    // Millis are truncated to whole seconds. A failed parse, caught by either handler, leaves
	    // time at 0, so the result is 0.
	    intTime = (int)(time/1000L);
		return intTime;
	}
	
	public static String getStringTime(int time, String formatStr) {
		// Takes seconds, as getLongTime returns, and formats them with the given pattern.
		Date date = new Date(time*1000L);
	    DateFormat formatter = new SimpleDateFormat(formatStr);	 
	    return formatter.format(date);
	}

}

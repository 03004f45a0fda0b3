/*
 * Declares the static START, END and AREA lists, but nothing here fills them: both readFile
 * overloads do nothing, getAreaByIp and findArea return null, and ipToInt returns 0.
 */
package udf;

import java.util.ArrayList;

import org.apache.hadoop.conf.Configuration;

public class CopyOfFindArea{
	/**
	 * Never assigned in this class, so the three lists stay null unless other code sets them.
	 */
	public static ArrayList START;
	public static ArrayList END;
	public static ArrayList AREA;

	public void readFile(Configuration conf,String filepath) {}
	public void readFile(String filepath) {
	
	}

	public CopyOfFindArea() {		
	}

	public String getAreaByIp(String ip) {
		return null;
	}

	private String findArea(long ipint) {
		return null;
	}

	private long ipToInt(String ip) {
		
		
		return 0l;
	}

	public static void main(String[] args) {
	}
}

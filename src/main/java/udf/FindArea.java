package udf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * START, END and AREA are static and shared by all instances, so they load once per JVM. A line
 * lacking its start or end field is skipped, so index i holds the start, the end and the whole
 * source line of one range.
 */
public class FindArea{
	public static ArrayList START;
	public static ArrayList END;
	public static ArrayList AREA;

	public void readFile(String filepath,String dt) {
		// The argument is overwritten, so neither the path passed in nor dt changes what is read.
		filepath = "/music/package/music/0/music_gelunbu_ip_udw";
		try {
			if (START != null && END != null && AREA != null) {
																	
				return;// 如果读取完成则不重复读
			}
			Configuration conf = new Configuration();
			FileSystem fs = FileSystem.get(conf);
			FSDataInputStream fds = fs.open(new Path(filepath));
			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(
					fds, "utf-8"));
			String readLine = "";
			String[] lines;

			START = new ArrayList();
			END = new ArrayList();
			AREA = new ArrayList();
			while ((readLine = bufferReader.readLine()) != null) {
				// Field 0 is the start address. The part of field 1 before ":" is the end address.
				lines = readLine.split("\\|");
				if (lines.length < 2 || Tools.nullToString(lines[0]).equals("")
						|| Tools.nullToString(lines[1]).equals(""))
					continue;
				// A malformed address is stored as 0 rather than skipped.
				START.add(ipToInt(lines[0]));
				END.add(ipToInt(lines[1].split(":")[0]));
				AREA.add(Tools.nullToString(readLine));
			}
			bufferReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public FindArea(String dt) {
		readFile("",dt);// 读文件，完成列表得初始化
	}

	/**
	 * 输入ip地址输出地域信息
	 * 当输入无效ip地址时，返回 00000000000
	 * 
	 * @param ip
	 *            ip地址
	 * @return 返回地域信息
	 */
	public String getAreaByIp(String ip) {
		String area = "00000000000";
		if (ip != null) {
			long ipint = ipToInt(ip);
			if (ipint == 0)
				return area;
			area = findArea(ipint);
		}
		return area;

	}

	/**
	 * 根据ip的整型查找地域并输出，使用二分查找法查找当前ip所在区间
	 * 
	 * @param ipint
	 *            整型ip地址
	 * @return 返回地域信息
	 */
	private String findArea(long ipint) {
		// Binary search over START, which must be sorted ascending. An exact start match returns
		// that row. Otherwise c is the last row whose start is below ipint, and it is returned
		// only when ipint does not exceed its END; no such row gives "else".
		int a = 0;
		int b = START.size();
		int c = b / 2;
		long value = 0l;
		try {
			while (a < b) {
				value = Long.valueOf(String.valueOf(START.get(c)))
						.longValue();
				if (value == ipint)// 如果起始地址对应的值就等于ip地址,那么就直接返回当前地址位置 c
					break;
				if (ipint < value)
					b = c;
				else
					a = c + 1;
				c = (a + b) / 2;
			}
			if (a < b) {
				return String.valueOf(AREA.get(c));
			}
			c = a - 1;
			if (c < 0)
				return "else:com.corp.example";

			value = Long.valueOf(String.valueOf(END.get(c)))
					.longValue();
			if (ipint <= value) {
				return String.valueOf(AREA.get(c));
			}
		} catch (Exception e) {
			// Any failure comes back as a string rather than an exception.
			return "exception:com.corp.example";
		}
		return "else:com.corp.example";
	}

	/**
	 * 将字符串的ip地址转换成整型
	 * 
	 * @param ip
	 *            字符串ip地址
	 */
	static long ipToInt(String ip) {
		long ipint = 0l;
		String[] ips = ip.split("\\.");
		try {
			if (ips.length == 4)
				ipint = Long.valueOf(ips[0]).longValue()
						* 256
						* 256
						* 256
						+ Long.valueOf(ips[1]).longValue() * 256 * 256
						+ Long.valueOf(ips[2]).longValue() * 256
						+ Long.valueOf(ips[3]).longValue();
		} catch (Exception e) {
			return 0l;
		}
		return ipint;
	}

	public static void main(String[] args) {
		System.out.println(" ".getBytes());
	}
}

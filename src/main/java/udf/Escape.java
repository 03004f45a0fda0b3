/*
 * Converts strings to and from the JavaScript escape format. ASCII letters, digits and *@-_+./
 * pass through, other chars below 256 become %XX, and the rest become %uXXXX. The constructor
 * builds lookup tables that both methods share.
 */
package udf;

import java.util.regex.Pattern;

import org.apache.hadoop.io.Text;

/**
 * JavaScript 风格的 escape / unescape
 */
public class Escape {
	Pattern pIsChar;
	private String[] hex;
	private byte[] val;

	public Escape() {
		// 原样保留的字符
		pIsChar = Pattern.compile("[A-Za-z0-9*@\\-_+./]");
		// 0-255 对应的 %XX
		hex = new String[256];
		for (int i = 0; i < 256; i++) {
			hex[i] = String.format("%%%02X", i);
		}
		// ASCII 十六进制字符对应的值，其余为 -1
		val = new byte[128];
		for (int i = 0; i < 128; i++) {
			val[i] = (byte) Character.digit(i, 16);
		}
	}

	public String escape(String source) {
		StringBuffer sbuf = new StringBuffer();
		for (int i = 0; i < source.length(); i++) {
			char ch = source.charAt(i);
			if (ch < 128 && pIsChar.matcher(String.valueOf(ch)).matches()) {
				sbuf.append(ch);
			} else if (ch < 256) {
				sbuf.append(hex[ch]);
			} else {
				// Example: 周 (U+5468) gives hex[0x54] "%54" and hex[0x68] "%68", each with its %
				// dropped, so the output is "%u5468".
				sbuf.append("%u").append(hex[ch >>> 8].substring(1)).append(hex[ch & 0xff].substring(1));
			}
		}
		return sbuf.toString();
	}

	public String unescape(String raw) {
		StringBuffer sbuf = new StringBuffer();
		int i = 0;
		while (i < raw.length()) {
			char ch = raw.charAt(i);
			// %uXXXX 或 %XX 转为字符，其余（包括不完整的 % 序列）原样保留
			boolean unicode = raw.startsWith("%u", i);
			int first = unicode ? i + 2 : i + 1;
			int end = unicode ? i + 6 : i + 3;
			// cint starts at 0 only on '%'. Otherwise it starts at -1, the loop is skipped and the
			// char is copied as is.
			int cint = ch == '%' ? 0 : -1;
			for (int k = first; cint >= 0 && k < end; k++) {
				// The >= 128 test runs before indexing val, which keeps the index in range. A
				// short tail or a non-hex digit leaves the sequence literal.
				if (k >= raw.length() || raw.charAt(k) >= 128 || val[raw.charAt(k)] < 0) {
					cint = -1;
				} else {
					cint = cint * 16 + val[raw.charAt(k)];
				}
			}
			if (cint >= 0) {
				sbuf.append((char) cint);
				// Jumps past the whole sequence, 3 chars for %XX or 6 for %uXXXX.
				i = end;
			} else {
				sbuf.append(ch);
				i++;
			}
		}
		return sbuf.toString();
	}

	public static void main(String args[]) throws Exception {
		Escape js = new Escape();
		Text text = new Text("周杰伦 - 七里香 (live)");
		String escaped = js.escape(text.toString());
		System.out.println(escaped);
		System.out.println(js.unescape(escaped));
	}

}

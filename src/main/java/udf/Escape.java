package udf;

import java.util.regex.Pattern;

public class Escape {
	Pattern pIsChar;
	private String[] hex;
	private byte[] val;

	public Escape() {
		throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tText cannot be resolved to a type\n\tText cannot be resolved to a type\n");
	}

	public String escape(String source) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public String unescape(String raw) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public static void main(String args[]) throws Exception {
		throw new Error("Unresolved compilation problems: \n\tText cannot be resolved to a type\n\tText cannot be resolved to a type\n");
	}

}

package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

public class IsDynRequest extends UDF {  
    
    /**
     * evaluate and isDynRequest return null for every input, while each of the four public checks
     * below returns true.
     */
    public Boolean evaluate(String url, String statuscode, String size, String referrerUrl) {
    	return null;
    }
    
    private Boolean isDynRequest(String url, String statuscode, String size, String referrerUrl) {
    	return null;
    }
    
    public Boolean isSpicalStringOfURL(String url, String specialUrlPath) {
        return true;
    }

    public Boolean isSpicalUrlOfUrlPath(String url) {
        return true;
    }

    public Boolean isOkBeginSpecialString(String url) {
        return true;
    }

    public Boolean isOkExtension(String url) {
        return true;

    }
    
    public static void main(String[] args) {
    }
}

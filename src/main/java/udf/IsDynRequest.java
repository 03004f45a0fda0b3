/*
 * Hive UDF that decides whether an access-log row is a page request. evaluate turns away a null
 * url, and isDynRequest then ANDs the status, leading-slash, extension and special-path checks.
 */
package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

public class IsDynRequest extends UDF {  
    
    /**
     * 是否动态（页面）请求：状态码 200 或 304，url 以 / 开头，不是静态资源，也不是 robots.txt、crossdomain.xml；
     * size 和 referrerUrl 不使用，url 为 null 时返回 false
     */
    public Boolean evaluate(String url, String statuscode, String size, String referrerUrl) {
    	if (url == null)
    		return false;
    	return isDynRequest(url, statuscode, size, referrerUrl);
    }
    
    private Boolean isDynRequest(String url, String statuscode, String size, String referrerUrl) {
    	// The checks run left to right and stop at the first failure; a null statuscode simply
    	// fails both equals calls.
    	return ("200".equals(statuscode) || "304".equals(statuscode)) && isOkBeginSpecialString(url)
    			&& isOkExtension(url) && !isSpicalUrlOfUrlPath(url);
    }
    
    public Boolean isSpicalStringOfURL(String url, String specialUrlPath) {
        return url.startsWith(specialUrlPath);
    }

    public Boolean isSpicalUrlOfUrlPath(String url) {
        // This is a prefix test, so "/robots.txt?x=1" also counts as special.
        return isSpicalStringOfURL(url, "/robots.txt") || isSpicalStringOfURL(url, "/crossdomain.xml");
    }

    public Boolean isOkBeginSpecialString(String url) {
        return url.startsWith("/");
    }

    public Boolean isOkExtension(String url) {
        // 只看 ? 之前的路径
        String path = url.indexOf('?') < 0 ? url : url.substring(0, url.indexOf('?'));
        path = path.toLowerCase();
        // The match ignores case and looks only at the path, e.g. "/a/B.PNG?v=1" is static while
        // "/a.png.html" is not.
        for (String ext : new String[] { ".js", ".css", ".gif", ".jpg", ".jpeg", ".png", ".bmp", ".ico", ".swf" }) {
            if (path.endsWith(ext))
                return false;
        }
        return true;

    }
    
    public static void main(String[] args) {
    }
}

/*
 * Runnable that calls the page function named in its holder with one string argument, escaped so
 * the value cannot close the quoted JavaScript literal.
 */
package app.jsbridge;

import app.util3.CommonUtils2;

public class ScriptCallback implements Runnable {
    public final ScriptCallbackHolder owner;
    public final String value;

    public ScriptCallback(ScriptCallbackHolder owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        String url = "javascript:" + owner.functionName + "('" + escapeJsString(value) + "')";
        CommonUtils2.loadWebUrl(owner.owner.webView, url);
    }

    private static String escapeJsString(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}

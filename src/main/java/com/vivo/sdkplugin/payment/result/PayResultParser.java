/*
 * Pulls the resultStatus value out of an Alipay result string and ignores the other parts.
 */
package com.vivo.sdkplugin.payment.result;

/**
 * Reads the Alipay result string: resultStatus={...};memo={...};result={...}.
 */
public final class PayResultParser {
    /**
     * Stays "" when the string has no resultStatus part.
     */
    private String resultStatus = "";

    public PayResultParser(String rawResult) {
        int start = rawResult.indexOf("resultStatus={");
        if (start >= 0) {
            start += "resultStatus={".length();
            // Takes the text up to the first "}" after the opening brace. Example:
            // "resultStatus={42};memo={}" gives "42". Without a closing brace indexOf gives -1 and
            // substring throws.
            this.resultStatus = rawResult.substring(start, rawResult.indexOf('}', start));
        }
    }

    public String getResultStatus() {
        return this.resultStatus;
    }
}

/*
 * Formats numeric strings as money amounts with thousands grouping and two decimal places, through
 * a lazily created singleton.
 */
package com.ralsanex.xfj.util;

import java.text.DecimalFormat;

public class DigitUtils {
    private static DigitUtils mInstance;

    private DigitUtils() {
    }

    public static DigitUtils getInstance() {

        if (mInstance == null) {
            synchronized (DigitUtils.class) {
                if (mInstance == null)
                    mInstance = new DigitUtils();
            }
        }
        return mInstance;
    }

    /**
     * Null or empty input counts as "0" and gives "0.00". For example, "1234.5" gives "1,234.50",
     * while text that Double.valueOf cannot parse logs the exception and returns "".
     */
    public String getMoneyFommat(String formatStr) {
        if (formatStr == null || "".equals(formatStr)) {
            formatStr = "0";
        }
        String money = "";
        try {
            DecimalFormat format = new DecimalFormat("#,##0.00");
            money = format.format(Double.valueOf(formatStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money;
    }
}

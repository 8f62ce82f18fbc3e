package com.pelvedex.xgjc.render.template;

public class AdTypeUtil {

    /**
     * Keeps the first four characters, for example 10021 becomes 1002; four digits or fewer pass
     * through unchanged.
     */
    public static int truncateAdType(int adType) {
        final String s = String.valueOf(adType);
        return s.length() > 4 ? Integer.parseInt(s.substring(0, 4)) : adType;
    }
}

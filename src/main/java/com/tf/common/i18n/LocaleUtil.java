package com.tf.common.i18n;

import java.util.Locale;

/**
 * Locale helpers.
 */
public class LocaleUtil {

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * Chinese, Japanese and Korean labels show their mnemonic as a letter in parentheses.
     */
    public static boolean needsMnemonicConversion(Locale locale) {
        String language = locale.getLanguage();
        return language.equals("ja") || language.equals("ko") || language.equals("zh");
    }
}

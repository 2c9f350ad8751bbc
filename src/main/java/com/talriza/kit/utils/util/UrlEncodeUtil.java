/*
 * String helpers for form-style URL encoding, URI encoding and empty or blank checks.
 */
package com.talriza.kit.utils.util;

import android.net.Uri;
import android.text.TextUtils;

import com.talriza.kit.KitConfig.CONFIG;
import com.talriza.kit.KitServices;

import java.net.URLEncoder;

public class UrlEncodeUtil {

    public static int optionOne = 0;
    public static int optionTwo = 1;
    public static int optionThree = 2;

    public static String encodeUrl(String data) {
        // The charset comes from kit config when none is given.
        return encodeUrl(data, KitServices.getInstance().config.getValue(CONFIG.CHARSET_URL).toString());
    }

    public static String encodeUrl(String data, String code) {
        String result = "";
        try {
            // An empty charset falls back to UTF-8 and null data becomes empty; URLEncoder turns
            // spaces into plus signs, and an unknown charset is printed and gives an empty result.
            if (isEmpty(code)) {
                code = "UTF-8";
            }
            if (isEmpty(data)) {
                data = "";
            }
            result = URLEncoder.encode(data, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String encodeUri(String data) {
        return encodeUri(data, null);
    }

    public static String encodeUri(String data, String code) {
        String result = "";
        try {
            // code is passed as Uri.encode's set of characters to leave as they are, so null keeps
            // only the standard unreserved ones.
            result = Uri.encode(data, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断字符串是否为null或空串
     * 
     * @param str
     *            输入字符串
     * @return true则为空
     */
    public static boolean isEmpty(String str) {
        // null and the empty string are both empty; whitespace is not.
        return str == null ? true : TextUtils.isEmpty(str);
    }

    /**
     * 判断字符串是否为isEmpty或是由whitespace组成
     * 
     * @param str
     *            输入字符串
     * @return the boolean
     */
    public static boolean isBlank(String str) {
        // Every whitespace character is removed, so a string of tabs or newlines is blank too.
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.replaceAll("\\s", ""));
    }

    /**
     * 判断字符串不为null值
     * 
     * @see #isEmpty(String)
     * @param str
     * @return true则不为空
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}

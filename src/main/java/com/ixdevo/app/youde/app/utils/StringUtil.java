/*
 * Stateless static helpers for letter-and-digit checks, blank checks, comma joining, name masking
 * and digit-only checks.
 */
package com.ixdevo.app.youde.app.utils;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 判断字符串是否同时包含字母和数字，且只由字母和数字组成
     *
     * @param str
     * @return
     */
    public static boolean isLetterDigit(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {   //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        // The regex limits the whole string to ASCII letters and digits. "abc123" gives true,
        // while "abc", "123" and "" give false.
        String regex = "^[a-zA-Z0-9]+$";
        boolean isRight = isDigit && isLetter && str.matches(regex);
        return isRight;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() < 1;
    }

    /**
     * A null or empty list returns null, not "". Otherwise items are joined and the last comma
     * cut, e.g. ["3","7"] gives "3,7".
     */
    public static String getStringByList(List<String> idList) {
        String strings = "";
        if (idList == null || idList.size() == 0) {
            return null;
        } else {
            for (String string : idList) {
                strings += string + ",";
            }
            strings = strings.substring(0, strings.length() - 1);
        }
        return strings;
    }

    public static String getName(String name){
        if (isEmpty(name)){
            return "";
        }
        // 王小明 becomes 王***明; names of one or two characters come back unmasked.
        if (name.length()>2){
            return name.charAt(0)+"***"+name.charAt(name.length()-1);
        }else {
            return name;
        }
    }

    public static boolean isNumeric(String str){
        // The * lets "" match, so isNumeric("") is true; "-1" and "1.5" are false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }
}

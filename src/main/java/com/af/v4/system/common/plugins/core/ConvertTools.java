/*
 * Decodes Base64 bytes and parses hexadecimal strings into bytes using the JDK codecs.
 */
package com.af.v4.system.common.plugins.core;

import java.util.Base64;
import java.util.HexFormat;

/**
 * 转换工具: 所属更大程序的类, 此处只补写调用到的方法
 *
 */
public class ConvertTools {
    /**
     * Base64解码
     */
    public static byte[] base64Decode(byte[] bytes) {
        return Base64.getDecoder().decode(bytes);
    }

    /**
     * 十六进制字符串转字节数组
     */
    public static byte[] hexStrToByte(String hex) {
        // parseHex needs an even number of hex digits, so "0a1" is rejected with
        // IllegalArgumentException.
        return HexFormat.of().parseHex(hex);
    }
}

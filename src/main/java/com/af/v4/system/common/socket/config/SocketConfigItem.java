/*
 * Mutable settings for one socket server: its name, socket type, port list, the bean name of its
 * business logic and the encoding used to turn received bytes into text. The channel handler reads
 * the encoding and logic name through the thread's channel data.
 */
package com.af.v4.system.common.socket.config;

import java.util.List;

/**
 * Socket服务配置项
 *
 */
public class SocketConfigItem {
    private String name;
    private SocketType type;
    private List<Integer> port;
    /**
     * Looked up as a Spring bean name by ClientManager.getLogic, so it must name a
     * Function<String, String> bean, such as "upper".
     */
    private String logicName;
    /**
     * Defaults to NONE, so an item that sets no encoding has its bytes read as UTF-8 text.
     */
    private EncodeType encodeType = EncodeType.NONE;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SocketType getType() {
        return type;
    }

    public void setType(SocketType type) {
        this.type = type;
    }

    public List<Integer> getPort() {
        return port;
    }

    public void setPort(List<Integer> port) {
        this.port = port;
    }

    public String getLogicName() {
        return logicName;
    }

    public void setLogicName(String logicName) {
        this.logicName = logicName;
    }

    public EncodeType getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(EncodeType encodeType) {
        this.encodeType = encodeType;
    }

    /** Socket类型 */
    public enum SocketType {
        UDP;

        /**
         * Returns the constant's own name, for example "UDP".
         */
        public String getValue() {
            return name();
        }
    }

    /** 编码类型 */
    public enum EncodeType {
        /**
         * Each value picks one branch of the switch in runBusiness.
         */
        NONE, BASE64, HEX, HEX_BASE64
    }
}

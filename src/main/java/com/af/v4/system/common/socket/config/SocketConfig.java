/*
 * Holds the socket server entries that Spring Boot binds from properties under the socket prefix.
 * Because the accessors are named socketServerList, entries bind through that name.
 */
package com.af.v4.system.common.socket.config;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * 全局Socket配置
 *
 */
@Configuration
@ConfigurationProperties(prefix = "socket")
@Component
public class SocketConfig {
    /**
     * Stays null when no entries are configured.
     */
    private List<SocketConfigItem> socketConfigItemList;

    public List<SocketConfigItem> getSocketServerList() {
        return socketConfigItemList;
    }

    public void setSocketServerList(List<SocketConfigItem> socketConfigItemList) {
        this.socketConfigItemList = socketConfigItemList;
    }
}

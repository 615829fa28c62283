/*
 * Keeps each thread's channel data in a thread-local. It also holds the Spring context in a static
 * field, so that static callers can reach the config item and look up logic beans by name.
 */
package com.af.v4.system.common.socket.core.client;

import com.af.v4.system.common.socket.config.SocketConfigItem;
import com.af.v4.system.common.socket.core.channel.ChannelData;

import java.util.function.Function;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * 客户端管理器: 当前线程的通道记录与业务逻辑
 *
 */
@Component
public class ClientManager {
    /**
     * A value set here is visible only to the thread that set it, so readers must run on the same
     * thread as setChannelData.
     */
    private static final ThreadLocal<ChannelData> CHANNEL_DATA = new ThreadLocal<>();
    private static ApplicationContext applicationContext;

    /**
     * Spring builds this bean and passes in its context. Until then applicationContext is null,
     * and getLogic would throw NullPointerException.
     */
    public ClientManager(ApplicationContext applicationContext) {
        ClientManager.applicationContext = applicationContext;
    }

    public static void setChannelData(ChannelData channelData) {
        CHANNEL_DATA.set(channelData);
    }

    public static SocketConfigItem getConfig() {
        return CHANNEL_DATA.get().configItem();
    }

    /** 按业务逻辑名取Function<String, String> Bean */
    @SuppressWarnings("unchecked")
    public static Function<String, String> getLogic(String logicName) {
        // Looks the bean up by both name and type. Spring throws if no bean has that name or if
        // the bean is not a Function.
        return applicationContext.getBean(logicName, Function.class);
    }
}

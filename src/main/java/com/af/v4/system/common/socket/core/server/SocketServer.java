/*
 * Base for socket servers: a subclass supplies a configured bootstrap, and run logs the config
 * item, then binds that single bootstrap to every port the item lists, in list order. Each bind is
 * waited on, so run returns once all ports are listening or a bind fails.
 */
package com.af.v4.system.common.socket.core.server;

import com.af.v4.system.common.socket.config.SocketConfigItem;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Socket服务抽象类
 *
 * @param <B> Bootstrap子类
 * @param <C> Channel子类
 */
public abstract class SocketServer<B extends AbstractBootstrap<B, C>, C extends Channel> {
    private final Logger LOGGER = LoggerFactory.getLogger(SocketServer.class);

    /**
     * 初始化启动类
     *
     * @return 启动类
     */
    protected abstract AbstractBootstrap<B, C> initBootstrap();

    /**
     * 启动服务
     *
     * @param socketConfigItem socket配置项
     */
    public void run(SocketConfigItem socketConfigItem) {
        String socketType = socketConfigItem.getType().getValue();
        LOGGER.info("开始初始化{}服务端[{}],监听端口{},回调业务逻辑名[{}]", socketType, socketConfigItem.getName(), socketConfigItem.getPort(), socketConfigItem.getLogicName());

        AbstractBootstrap<B, C> bootstrap = this.initBootstrap();

        socketConfigItem.getPort().forEach(port -> {
            try {
                // sync blocks until the bind completes and rethrows its failure. For ports [9000,
                // 9001], 9001 is bound only after 9000 succeeds.
                ChannelFuture channelFuture = bootstrap.bind(port).sync();
                channelFuture.channel().closeFuture().addListener((ChannelFutureListener) future -> future.channel().close());
            } catch (InterruptedException e) {
                LOGGER.error("启动{}服务端[{}]时发生异常", socketType, socketConfigItem.getName(), e);
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * 销毁服务
     */
    public abstract void destroy();

    /**
     * 判断是否Linux系统
     *
     * @return 是否Linux系统
     */
    protected boolean isLinux() {
        return System.getProperty("os.name").toLowerCase().contains("linux");
    }
}

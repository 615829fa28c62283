/*
 * Builds a Netty UDP bootstrap for one config item. It uses epoll classes when isLinux() is true
 * and NIO classes otherwise. When the channel is set up, the initializer stores the item and
 * channel in ClientManager's thread-local and then adds the datagram handler. destroy shuts down
 * the event loop group that this server owns.
 */
package com.af.v4.system.common.socket.core.server.impl;

import com.af.v4.system.common.socket.config.SocketConfigItem;
import com.af.v4.system.common.socket.core.channel.ChannelData;
import com.af.v4.system.common.socket.core.channel.impl.DatagramPacketChannelHandler;
import com.af.v4.system.common.socket.core.client.ClientManager;
import com.af.v4.system.common.socket.core.server.SocketServer;

import io.netty.bootstrap.AbstractBootstrap;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.EpollDatagramChannel;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;

/**
 * UDP服务
 *
 */
public class UdpSocketServer extends SocketServer<Bootstrap, Channel> {
    private final SocketConfigItem configItem;
    /**
     * The group is created with the server and chosen by the same isLinux() test as the channel
     * class, because an epoll channel needs an epoll group and a NIO channel needs a NIO group.
     */
    private final EventLoopGroup group = isLinux() ? new EpollEventLoopGroup() : new NioEventLoopGroup();

    public UdpSocketServer(SocketConfigItem configItem) {
        this.configItem = configItem;
    }

    @Override
    protected AbstractBootstrap<Bootstrap, Channel> initBootstrap() {
        return new Bootstrap().group(group)
                .channel(isLinux() ? EpollDatagramChannel.class : NioDatagramChannel.class)
                .handler(new ChannelInitializer<>() {
                    @Override
                    protected void initChannel(Channel channel) {
                        // initChannel runs on the channel's event loop thread, which is also the
                        // thread that later delivers its datagrams. That lets getConfig inside
                        // runBusiness find this item.
                        ClientManager.setChannelData(new ChannelData(configItem, channel));
                        channel.pipeline().addLast(new DatagramPacketChannelHandler());
                    }
                });
    }

    @Override
    public void destroy() {
        // This waits without interruption until the group has fully stopped, so its channels are
        // closed and their ports can be bound again once destroy returns.
        group.shutdownGracefully().syncUninterruptibly();
    }
}

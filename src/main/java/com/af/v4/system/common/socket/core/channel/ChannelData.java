package com.af.v4.system.common.socket.core.channel;

import com.af.v4.system.common.socket.config.SocketConfigItem;

import io.netty.channel.Channel;

/**
 * Channel通道记录对象
 *
 * @param configItem 配置项
 * @param channel    通道
 */
public record ChannelData(SocketConfigItem configItem, Channel channel) {
}

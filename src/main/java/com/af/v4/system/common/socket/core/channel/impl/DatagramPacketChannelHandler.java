/*
 * Answers each incoming UDP datagram. The payload goes through the inherited business logic, and
 * the returned string is turned into bytes according to the configured encode type. Those bytes
 * are sent back in one datagram to the sender of the incoming packet.
 */
package com.af.v4.system.common.socket.core.channel.impl;

import com.af.v4.system.common.plugins.core.ConvertTools;
import com.af.v4.system.common.socket.config.SocketConfigItem;
import com.af.v4.system.common.socket.core.channel.AbstractChannelHandler;
import com.af.v4.system.common.socket.core.client.ClientManager;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UDP DatagramPacket处理器
 *
 */
public class DatagramPacketChannelHandler extends AbstractChannelHandler<DatagramPacket> {
    private final Logger LOGGER = LoggerFactory.getLogger(DatagramPacketChannelHandler.class);

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket message) {
        SocketConfigItem configItem = ClientManager.getConfig();

        String response = super.runBusiness(message.content());
        // Turns the business reply back into raw bytes. BASE64 and HEX_BASE64 base64-decode it,
        // HEX parses it as hex text, and any other type sends the string as UTF-8.
        byte[] bs = switch (configItem.getEncodeType()) {
            case BASE64 -> ConvertTools.base64Decode(response.getBytes());
            case HEX -> ConvertTools.hexStrToByte(response);
            case HEX_BASE64 -> ConvertTools.base64Decode(ConvertTools.hexStrToByte(response));
            default -> response.getBytes(StandardCharsets.UTF_8);
        };

        // A fresh allocator that prefers direct buffers is created for every packet.
        ByteBufAllocator allocator = new UnpooledByteBufAllocator(true);
        ByteBuf buf = allocator.buffer().writeBytes(bs);

        DatagramPacket packet = new DatagramPacket(buf, message.sender());
        ctx.writeAndFlush(packet);
    }

}

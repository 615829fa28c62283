/*
 * Turns the bytes of one received message into text according to the encoding of the current
 * thread's config item. It then passes that text to the Function bean named by the item and
 * returns the function's reply.
 */
package com.af.v4.system.common.socket.core.channel;

import com.af.v4.system.common.socket.config.SocketConfigItem;
import com.af.v4.system.common.socket.core.client.ClientManager;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.SimpleChannelInboundHandler;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;

/**
 * 通道处理器抽象类
 *
 * @param <T> 消息类型
 */
public abstract class AbstractChannelHandler<T> extends SimpleChannelInboundHandler<T> {
    /**
     * 按编码类型把收到的字节转为文本, 执行业务逻辑
     *
     * @param msg 收到的数据
     * @return 业务逻辑结果
     */
    protected String runBusiness(ByteBuf msg) {
        // This only works after ClientManager.setChannelData has run on this same thread;
        // otherwise the thread-local is null and this throws NullPointerException.
        SocketConfigItem configItem = ClientManager.getConfig();
        byte[] bs = ByteBufUtil.getBytes(msg);
        String text = switch (configItem.getEncodeType()) {
            // For example, the bytes of "abc" become "YWJj".
            case BASE64 -> Base64.getEncoder().encodeToString(bs);
            // For example, the bytes of "abc" become "616263".
            case HEX -> HexFormat.of().formatHex(bs);
            // The input is Base64-encoded first, and then the ASCII bytes of that result are
            // hex-formatted, so "abc" becomes "YWJj" and then "59574a6a".
            case HEX_BASE64 -> HexFormat.of().formatHex(Base64.getEncoder().encode(bs));
            default -> new String(bs, StandardCharsets.UTF_8);
        };
        return ClientManager.getLogic(configItem.getLogicName()).apply(text);
    }
}

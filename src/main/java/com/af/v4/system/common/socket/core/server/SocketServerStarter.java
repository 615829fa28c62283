/*
 * Once the Spring application has started, this creates and runs a UDP server for every configured
 * item and keeps each one in a list. On shutdown it destroys all of them.
 */
package com.af.v4.system.common.socket.core.server;

import com.af.v4.system.common.socket.config.SocketConfig;
import com.af.v4.system.common.socket.core.server.impl.UdpSocketServer;

import jakarta.annotation.PreDestroy;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

/**
 * 启动配置的全部Socket服务, 关闭时销毁
 *
 */
@Component
public class SocketServerStarter implements ApplicationRunner {
    private final List<SocketServer<?, ?>> servers = new ArrayList<>();
    private final SocketConfig socketConfig;

    public SocketServerStarter(SocketConfig socketConfig) {
        this.socketConfig = socketConfig;
    }

    @Override
    public void run(ApplicationArguments args) {
        socketConfig.getSocketServerList().forEach(item -> {
            // Every item gets a UdpSocketServer whatever its type says, and UDP is the only
            // SocketType.
            SocketServer<?, ?> server = new UdpSocketServer(item);
            // The server is added before run, so destroy still reaches it if run throws.
            servers.add(server);
            server.run(item);
        });
    }

    @PreDestroy
    public void destroy() {
        // This shuts down the event loop group of each server in the list, so their ports are
        // released.
        servers.forEach(SocketServer::destroy);
    }
}

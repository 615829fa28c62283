package com.af.v4.system.common.socket;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Starts the example application and sends one UTF-8 datagram to each of several local ports. It
 * checks each reply against what that port's configured encoding and logic return. After the
 * context closes, it checks that the ports are free again.
 */
class SocketExampleApplicationTest {
    @Test
    void answersEachPortByItsEncodingAndFreesPortsAtShutdown() throws Exception {
        try (ConfigurableApplicationContext context = SpringApplication.run(SocketExampleApplication.class);
             DatagramSocket socket = new DatagramSocket()) {
            // With a five-second timeout, a missing reply makes receive throw
            // SocketTimeoutException instead of hanging the test.
            socket.setSoTimeout(5000);
            assertEquals("HELLO", send(socket, 9101, "hello"));
            assertEquals("HELLO", send(socket, 9102, "hello"));
            assertEquals("abc", send(socket, 9103, "abc"));
            assertEquals("abI", send(socket, 9104, "abc"));
            assertEquals("abc", send(socket, 9105, "abc"));
        }
        // Binding port 9101 succeeds only if the closed context released it; otherwise this throws
        // BindException and the test fails.
        new DatagramSocket(9101).close();
    }

    private static String send(DatagramSocket socket, int port, String text) throws Exception {
        byte[] bs = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(bs, bs.length, InetAddress.getLoopbackAddress(), port));
        // The reply buffer holds 512 bytes, and any longer datagram is cut to that size.
        DatagramPacket reply = new DatagramPacket(new byte[512], 512);
        socket.receive(reply);
        // getLength limits decoding to the bytes actually received, not the whole 512-byte buffer.
        return new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
    }
}

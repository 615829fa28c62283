/*
 * A Spring Boot application that starts the socket module and registers a Function bean that
 * upper-cases text.
 */
package com.af.v4.system.common.socket;

import java.util.function.Function;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 示例应用: 业务逻辑upper把文本转为大写
 *
 */
@SpringBootApplication
public class SocketExampleApplication {
    public static void main(String[] args) {
        SpringApplication.run(SocketExampleApplication.class, args);
    }

    /**
     * The bean name is the method name "upper", so an item whose logicName is "upper" resolves to
     * it.
     */
    @Bean
    public Function<String, String> upper() {
        return String::toUpperCase;
    }
}

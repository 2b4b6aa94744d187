package com.gitee.alnelia.develop.alibaba.elasticsearch;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Elasticsearch settings under ali.elasticsearch: one node and its basic-auth credentials.
 */
@ConfigurationProperties(prefix = "ali.elasticsearch")
public class AliElasticsearchProperties {

    private String hostname;

    /**
     * Because this is a primitive int, it is 0 when ali.elasticsearch.port is not set.
     */
    private int port;

    private String username;

    private String password;

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

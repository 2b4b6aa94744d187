/*
 * Holds the bound Elasticsearch properties together with the `RestHighLevelClient` built from them
 * in the auto-configuration. `AliElasticsearchUtil` calls `getHighClient` on every request, and
 * `close` shuts the client down at shutdown.
 */
package com.gitee.alnelia.develop.alibaba.elasticsearch;

import java.io.IOException;

import org.elasticsearch.client.RestHighLevelClient;

public class AliElasticsearch {

    private AliElasticsearchProperties aliElasticsearchProperties;
    /**
     * Stays null until `setHighClient` is called, so `close` and the util methods depend on the
     * configuration having set it.
     */
    private RestHighLevelClient highClient;

    public AliElasticsearchProperties getAliElasticsearchProperties() {
        return aliElasticsearchProperties;
    }

    public void setAliElasticsearchProperties(AliElasticsearchProperties aliElasticsearchProperties) {
        this.aliElasticsearchProperties = aliElasticsearchProperties;
    }

    public RestHighLevelClient getHighClient() {
        return highClient;
    }

    public void setHighClient(RestHighLevelClient highClient) {
        this.highClient = highClient;
    }

    /** Spring calls this when the context closes, which releases the client's threads. */
    public void close() throws IOException {
        highClient.close();
    }
}

/*
 * Static helpers that run single Elasticsearch operations through the client held by an
 * `AliElasticsearch`. Each one builds a request from the index, type and id or query it is given,
 * and sends it with default request options. Each returns the raw response; IO failures propagate
 * as `IOException`.
 */
package com.gitee.alnelia.develop.alibaba.elasticsearch;

import java.io.IOException;

import org.elasticsearch.action.delete.DeleteRequest;
import org.elasticsearch.action.delete.DeleteResponse;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.action.update.UpdateResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.common.xcontent.XContentBuilder;
import org.elasticsearch.search.builder.SearchSourceBuilder;

public class AliElasticsearchUtil {

    /**
     * The same builder serves as both the partial update document and the upsert source. If the id
     * exists, its fields are merged into the stored document; if it does not, the builder is
     * indexed as a new document under that id.
     */
    public static UpdateResponse upsert(AliElasticsearch aliElasticsearch, String index, String type, String id, XContentBuilder builder) throws IOException {
        IndexRequest indexRequest = new IndexRequest(index, type, id).source(builder);
        UpdateRequest updateRequest = new UpdateRequest(index, type, id).doc(builder).upsert(indexRequest);
        UpdateResponse response = aliElasticsearch.getHighClient().update(updateRequest, RequestOptions.DEFAULT);
        return response;
    }

    /**
     * The response is returned as-is; a missing id does not throw, and the caller reads the
     * outcome from the response.
     */
    public static DeleteResponse delete(AliElasticsearch aliElasticsearch, String index, String type, String id) throws IOException {
        DeleteRequest deleteRequest = new DeleteRequest(index, type, id);
        DeleteResponse response = aliElasticsearch.getHighClient().delete(deleteRequest, RequestOptions.DEFAULT);
        return response;
    }

    /**
     * The search is limited to one index and one type. The query, paging and sorting all come from
     * the supplied `SearchSourceBuilder`.
     */
    public static SearchResponse search(AliElasticsearch aliElasticsearch, String index, String type, SearchSourceBuilder searchSourceBuilder) throws IOException {
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.indices(index);
        searchRequest.types(type);
        searchRequest.source(searchSourceBuilder);
        SearchResponse response = aliElasticsearch.getHighClient().search(searchRequest, RequestOptions.DEFAULT);
        return response;
    }
}

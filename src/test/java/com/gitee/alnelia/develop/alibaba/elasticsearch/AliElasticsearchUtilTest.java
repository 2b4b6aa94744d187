/*
 * Runs AliElasticsearchUtil against the Elasticsearch node that the ExampleApplication context is
 * configured for. @BeforeAll sets the port properties before Spring builds the context that reads
 * them. Writes go through upsert on type doc, and reads go through search after an explicit index
 * refresh. Each test uses its own index, so no test depends on documents written by another.
 */
package com.gitee.alnelia.develop.alibaba.elasticsearch;

import example.ExampleApplication;
import org.elasticsearch.ElasticsearchStatusException;
import org.elasticsearch.action.DocWriteResponse;
import org.elasticsearch.action.admin.indices.refresh.RefreshRequest;
import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.io.IOException;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.elasticsearch.common.xcontent.XContentFactory.jsonBuilder;

@SpringBootTest(classes = ExampleApplication.class)
class AliElasticsearchUtilTest {

    @Autowired
    private AliElasticsearch aliElasticsearch;

    @BeforeAll
    static void startStandIns() throws Exception {
        ExampleApplication.startStandIns();
    }

    /**
     * Writes {title: ...} under the given id; upsert creates the document when the id is new.
     */
    private void upsertTitle(String index, String id, String title) throws IOException {
        AliElasticsearchUtil.upsert(aliElasticsearch, index, "doc", id, jsonBuilder().startObject().field("title", title).endObject());
    }

    private SearchResponse searchTitle(String index, String title) throws IOException {
        // The refresh comes first so that documents written just before are visible to search.
        // Without it, a fresh upsert may not yet show up in the hits.
        aliElasticsearch.getHighClient().indices().refresh(new RefreshRequest(index), RequestOptions.DEFAULT);
        return AliElasticsearchUtil.search(aliElasticsearch, index, "doc", new SearchSourceBuilder().query(QueryBuilders.matchQuery("title", title)));
    }

    @Test
    void upsertIndexesANewIdThenMergesFieldsIntoIt() throws IOException {
        upsertTitle("upserts", "1", "first");
        // A second upsert on the same id answers UPDATED, and the get shows both fields. This
        // means upsert merges into the stored source rather than replacing it.
        assertThat(AliElasticsearchUtil.upsert(aliElasticsearch, "upserts", "doc", "1", jsonBuilder().startObject().field("pages", 10).endObject())
                .getResult()).isEqualTo(DocWriteResponse.Result.UPDATED);
        assertThat(aliElasticsearch.getHighClient().get(new GetRequest("upserts", "doc", "1"), RequestOptions.DEFAULT).getSourceAsMap())
                .containsEntry("title", "first").containsEntry("pages", 10);
    }

    @Test
    void searchFindsDocumentsByQueryAndThrowsOnAMissingIndex() throws IOException {
        upsertTitle("searches", "1", "red apple");
        upsertTitle("searches", "2", "green pear");
        SearchResponse response = searchTitle("searches", "apple");
        assertThat(response.getHits().getTotalHits()).isEqualTo(1);
        assertThat(response.getHits().getAt(0).getId()).isEqualTo("1");
        assertThatThrownBy(() -> searchTitle("missing", "apple")).isInstanceOf(ElasticsearchStatusException.class);
    }

    @Test
    void deleteRemovesTheDocument() throws IOException {
        upsertTitle("deletes", "1", "gone");
        assertThat(AliElasticsearchUtil.delete(aliElasticsearch, "deletes", "doc", "1").getResult()).isEqualTo(DocWriteResponse.Result.DELETED);
        // Zero hits after the refresh show that the delete reached the index.
        assertThat(searchTitle("deletes", "gone").getHits().getTotalHits()).isZero();
    }
}

package example;

import com.alibaba.fastjson.JSON;
import com.gitee.alnelia.develop.alibaba.elasticsearch.AliElasticsearch;
import com.gitee.alnelia.develop.alibaba.elasticsearch.AliElasticsearchUtil;
import com.gitee.alnelia.develop.alibaba.oss.AliOss;
import com.gitee.alnelia.develop.alibaba.oss.AliOssUtil;
import com.gitee.alnelia.develop.alibaba.umeng.Umeng;
import com.gitee.alnelia.develop.alibaba.umeng.UmengUtil;
import com.gitee.alnelia.develop.alibaba.vod.AliVod;
import com.gitee.alnelia.develop.alibaba.vod.AliVodUtil;
import com.umeng.uapp.param.UmengUappGetTodayDataParam;
import org.elasticsearch.action.admin.indices.refresh.RefreshRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import standin.AliCloudStandIn;
import standin.ElasticsearchStandIn;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import static org.elasticsearch.common.xcontent.XContentFactory.jsonBuilder;

/**
 * An application that uses the starter, with its services pointed at the stand-ins in stubs/.
 */
@SpringBootApplication
public class ExampleApplication {

    /**
     * Starts the stand-ins once for this JVM; application.properties reads their ports.
     */
    public static void startStandIns() throws Exception {
        System.setProperty("stand-in.port", String.valueOf(AliCloudStandIn.start("cn-stand-in")));
        System.setProperty("stand-in.elasticsearch-port", String.valueOf(ElasticsearchStandIn.startOnce()));
    }

    public static void main(String[] args) throws Exception {
        startStandIns();
        ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args);

        AliOss aliOss = context.getBean(AliOss.class);
        // Files.write answers the path it wrote, so the temp file is created and filled in one
        // expression.
        Path file = Files.write(Files.createTempFile("hello", ".txt"), "hello".getBytes(StandardCharsets.UTF_8));
        System.out.println("upload: " + AliOssUtil.upload(aliOss, "uploads/hello.txt", "text/plain", file.toString()));
        System.out.println("upload token: " + JSON.toJSONString(AliOssUtil.getUploadToken(aliOss, "example")));
        System.out.println("preheat: " + AliOssUtil.preheat(aliOss, Arrays.asList("http://cdn.example.com/a.png", "http://cdn.example.com/b.png")));

        AliVod aliVod = context.getBean(AliVod.class);
        String videoId = AliVodUtil.createUploadVideo(aliVod, "Hello", "hello.mp4").getVideoId();
        System.out.println("video " + videoId + " play auth: " + AliVodUtil.getVideoPlayAuth(aliVod, videoId).getPlayAuth());

        AliElasticsearch aliElasticsearch = context.getBean(AliElasticsearch.class);
        System.out.println("upsert: " + AliElasticsearchUtil.upsert(aliElasticsearch, "example", "doc", "1",
                jsonBuilder().startObject().field("title", "hello").endObject()).getResult());
        // The refresh makes the document just upserted visible to the search below, which takes
        // the first hit. Without it, getAt(0) may find no hit.
        aliElasticsearch.getHighClient().indices().refresh(new RefreshRequest("example"), RequestOptions.DEFAULT);
        // An empty SearchSourceBuilder matches every document of the index.
        System.out.println("search: " + AliElasticsearchUtil.search(aliElasticsearch, "example", "doc", new SearchSourceBuilder())
                .getHits().getAt(0).getSourceAsString());

        System.out.println("umeng: " + UmengUtil.getTodayData(context.getBean(Umeng.class), new UmengUappGetTodayDataParam()).getClass().getSimpleName());
        // SpringApplication.exit closes the context and answers its exit code, and System.exit
        // then ends the JVM with that code.
        System.exit(SpringApplication.exit(context));
    }
}

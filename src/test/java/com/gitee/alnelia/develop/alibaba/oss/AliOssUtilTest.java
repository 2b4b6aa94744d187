/*
 * Runs AliOssUtil against the OSS, STS and CDN endpoints that the ExampleApplication context
 * points at AliCloudStandIn. Results are checked by reading objects back over plain HTTP, and
 * through AliCloudStandIn.LAST_CALLS, which holds the query of the last call for each Action. The
 * AliOss bean and its properties are shared by every test in the context. A test that changes
 * hostName or filePath therefore leaves that value for the next test; the duration test restores
 * 900 itself.
 */
package com.gitee.alnelia.develop.alibaba.oss;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyuncs.exceptions.ClientException;
import example.ExampleApplication;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.util.StreamUtils;
import standin.AliCloudStandIn;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@SpringBootTest(classes = ExampleApplication.class)
class AliOssUtilTest {

    @Autowired
    private AliOss aliOss;

    @BeforeAll
    static void startStandIns() throws Exception {
        ExampleApplication.startStandIns();
    }

    /**
     * Fetches an uploaded object as any HTTP client would; when the object is missing, openStream
     * throws FileNotFoundException on the 404.
     */
    private static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
        }
    }

    @Test
    void uploadFromAStreamAnswersHostNameSlashKeyThatReadsBack() throws IOException {
        // This is where AliCloudStandIn serves objects: path /bucket on its HTTP port.
        String hostName = "http://localhost:" + System.getProperty("stand-in.port") + "/bucket";
        for (String configured : Arrays.asList(hostName, hostName + "/")) {
            aliOss.getAliOssProperties().setHostName(configured);
            String url = AliOssUtil.upload(aliOss, "a/stream.txt", "text/plain", new ByteArrayInputStream(configured.getBytes(StandardCharsets.UTF_8)));
            assertThat(url).isEqualTo(hostName + "/a/stream.txt");
            assertThat(read(url)).isEqualTo(configured);
        }
    }

    @Test
    void uploadFromAFilePath() throws IOException {
        Path file = Files.createTempFile("upload", ".txt");
        Files.write(file, "from a file".getBytes(StandardCharsets.UTF_8));
        assertThat(read(AliOssUtil.upload(aliOss, "file.txt", "text/plain", file.toString()))).isEqualTo("from a file");
        assertThatThrownBy(() -> AliOssUtil.upload(aliOss, "none.txt", "text/plain", file + ".missing")).isInstanceOf(FileNotFoundException.class);
    }

    @Test
    void deleteObjectRemovesTheObject() throws IOException {
        String url = AliOssUtil.upload(aliOss, "gone.txt", "text/plain", new ByteArrayInputStream(new byte[1]));
        AliOssUtil.deleteObject(aliOss, "gone.txt");
        // After deleteObject, the GET answers 404, which openStream turns into
        // FileNotFoundException.
        assertThatThrownBy(() -> read(url)).isInstanceOf(FileNotFoundException.class);
    }

    @Test
    void defaultUploadTokenAllowsPutAndGetUnderFilePath() throws ClientException {
        for (String filePath : Arrays.asList("uploads", "uploads/")) {
            aliOss.getAliOssProperties().setFilePath(filePath);
            AliOssToken token = AliOssUtil.getUploadToken(aliOss, "session");
            assertThat(token.getEndpoint()).isEqualTo(aliOss.getAliOssProperties().getEndpoint());
            assertThat(token.getBucketName()).isEqualTo("bucket");
            assertThat(token.getHostName()).isEqualTo(aliOss.getAliOssProperties().getHostName());
            assertThat(token.getFilePath()).isEqualTo(filePath);
            // The credentials come from the AssumeRole answer, not from the configured key pair.
            assertThat(token.getAccessKeyId()).startsWith("STS.");
            assertThat(token.getAccessKeySecret()).isNotEmpty();
            assertThat(token.getSecurityToken()).isNotEmpty();
            assertThat(token.getExpiration()).endsWith("Z");
            Map<String, String> call = AliCloudStandIn.LAST_CALLS.get("AssumeRole");
            // The default policy is one Allow statement covering only PutObject and GetObject, and
            // only under the file path of the configured bucket.
            assertThat(call).containsEntry("RoleArn", "acs:ram::1:role/uploader").containsEntry("DurationSeconds", "900");
            JSONObject statement = JSON.parseObject(call.get("Policy")).getJSONArray("Statement").getJSONObject(0);
            assertThat(statement.getString("Effect")).isEqualTo("Allow");
            assertThat(statement.getJSONArray("Action")).containsExactly("oss:PutObject", "oss:GetObject");
            assertThat(statement.getJSONArray("Resource")).containsExactly("acs:oss:*:*:bucket/uploads/*");
        }
    }

    @Test
    void uploadTokenSendsTheCallersPolicyAndPassesOnARefusal() throws ClientException {
        String policy = "{\"Version\":\"1\",\"Statement\":[]}";
        AliOssUtil.getUploadToken(aliOss, "session", policy);
        assertThat(AliCloudStandIn.LAST_CALLS.get("AssumeRole")).containsEntry("Policy", policy);

        // 60 seconds is below the 900 to 3600 that the local STS accepts, so its 400 reaches the
        // caller as ClientException. The duration is set back afterwards because the bean is
        // shared.
        aliOss.getAliOssProperties().setStsTokenDurationSeconds(60L);
        assertThatThrownBy(() -> AliOssUtil.getUploadToken(aliOss, "session", policy)).isInstanceOf(ClientException.class);
        aliOss.getAliOssProperties().setStsTokenDurationSeconds(900L);
    }

    @Test
    void preheatSendsOneUrlALine() throws ClientException {
        String answer = AliOssUtil.preheat(aliOss, Arrays.asList("http://a/1", "http://a/2"));
        // The URLs are joined with \n into one ObjectPath. The answer, read as pushTaskId, holds
        // one comma-separated id per URL, so two URLs give two ids.
        assertThat(AliCloudStandIn.LAST_CALLS.get("PushObjectCache")).containsEntry("ObjectPath", "http://a/1\nhttp://a/2");
        assertThat(JSON.parseObject(answer).getString("pushTaskId").split(",")).hasSize(2);
    }

    @Test
    void listToStringJoinsOnlyBetweenItems() {
        // An empty list gives an empty string, and one item gives no separator. Each item is
        // mapped before joining, so 1, 2, 3 times 10 joined with ", " give "10, 20, 30".
        assertThat(AliOssUtil.listToString(Collections.emptyList(), ",", String::valueOf)).isEmpty();
        assertThat(AliOssUtil.listToString(Collections.singletonList(1), ",", String::valueOf)).isEqualTo("1");
        assertThat(AliOssUtil.listToString(Arrays.asList(1, 2, 3), ", ", i -> i * 10)).isEqualTo("10, 20, 30");
    }
}

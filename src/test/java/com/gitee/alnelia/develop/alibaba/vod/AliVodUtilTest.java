/*
 * Drives AliVodUtil through a video's lifecycle against the vod endpoint of AliCloudStandIn. It
 * creates an upload, refreshes its credentials, then asks for a play auth, each step using the
 * VideoId from the create. The refresh must keep the id and the upload address but give a new
 * UploadAuth. The play auth must carry the title given at create, and an unknown VideoId must
 * surface as ClientException.
 */
package com.gitee.alnelia.develop.alibaba.vod;

import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.vod.model.v20170321.CreateUploadVideoResponse;
import com.aliyuncs.vod.model.v20170321.GetVideoPlayAuthResponse;
import com.aliyuncs.vod.model.v20170321.RefreshUploadVideoResponse;
import example.ExampleApplication;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@SpringBootTest(classes = ExampleApplication.class)
class AliVodUtilTest {

    @Autowired
    private AliVod aliVod;

    @BeforeAll
    static void startStandIns() throws Exception {
        ExampleApplication.startStandIns();
    }

    @Test
    void createdVideoRefreshesAndGetsAPlayAuth() throws ClientException {
        CreateUploadVideoResponse created = AliVodUtil.createUploadVideo(aliVod, "A title", "a.mp4");
        assertThat(created.getUploadAddress()).isNotEmpty();

        RefreshUploadVideoResponse refreshed = AliVodUtil.refreshUploadVideo(aliVod, created.getVideoId());
        assertThat(refreshed.getVideoId()).isEqualTo(created.getVideoId());
        assertThat(refreshed.getUploadAddress()).isEqualTo(created.getUploadAddress());
        // The server builds UploadAuth from fresh credentials on each call, so a refresh never
        // repeats the one from the create.
        assertThat(refreshed.getUploadAuth()).isNotEqualTo(created.getUploadAuth());

        GetVideoPlayAuthResponse playAuth = AliVodUtil.getVideoPlayAuth(aliVod, created.getVideoId());
        assertThat(playAuth.getPlayAuth()).isNotEmpty();
        assertThat(playAuth.getVideoMeta().getTitle()).isEqualTo("A title");

        assertThatThrownBy(() -> AliVodUtil.getVideoPlayAuth(aliVod, "unknown")).isInstanceOf(ClientException.class);
    }
}

/*
 * Builds Alibaba Cloud VOD requests from plain arguments and sends each through the
 * DefaultAcsClient of the AliVod passed in, returning the typed response as is. No state is kept
 * between calls, and a ClientException from the client reaches the caller uncaught.
 */
package com.gitee.alnelia.develop.alibaba.vod;

import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.vod.model.v20170321.CreateUploadVideoRequest;
import com.aliyuncs.vod.model.v20170321.CreateUploadVideoResponse;
import com.aliyuncs.vod.model.v20170321.GetVideoPlayAuthRequest;
import com.aliyuncs.vod.model.v20170321.GetVideoPlayAuthResponse;
import com.aliyuncs.vod.model.v20170321.RefreshUploadVideoRequest;
import com.aliyuncs.vod.model.v20170321.RefreshUploadVideoResponse;

public class AliVodUtil {

    // 创建上传视频
    public static CreateUploadVideoResponse createUploadVideo(AliVod aliVod, String title, String fileName)
            throws ClientException {
        CreateUploadVideoRequest request = new CreateUploadVideoRequest();
        request.setTitle(title);
        request.setFileName(fileName);
        // Title and file name are set without any null or blank check; a null aliVod or an unset
        // client fails here with NullPointerException.
        CreateUploadVideoResponse response = aliVod.getAcsClient().getAcsResponse(request);
        return response;
    }

    // 刷新上传视频
    public static RefreshUploadVideoResponse refreshUploadVideo(AliVod aliVod, String videoId) throws ClientException {
        RefreshUploadVideoRequest request = new RefreshUploadVideoRequest();
        // videoId is passed through as given, with no null or blank check.
        request.setVideoId(videoId);
        RefreshUploadVideoResponse response = aliVod.getAcsClient().getAcsResponse(request);
        return response;
    }

    // 获取视频播放授权
    public static GetVideoPlayAuthResponse getVideoPlayAuth(AliVod aliVod, String videoId) throws ClientException {
        GetVideoPlayAuthRequest request = new GetVideoPlayAuthRequest();
        // The response is returned without reading any of its fields.
        request.setVideoId(videoId);
        GetVideoPlayAuthResponse response = aliVod.getAcsClient().getAcsResponse(request);
        return response;
    }
}

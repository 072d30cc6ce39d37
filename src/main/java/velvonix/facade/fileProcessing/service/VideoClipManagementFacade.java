package velvonix.facade.fileProcessing.service;

import java.util.List;

import velvonix.facade.fileProcessing.entity.UpLoadFile;

/**
 * <p>
 * title:VideoClipManagementFacade 视频剪辑管理的门面接口
 * </p>
 * <p>
 * description:视频剪辑管理接口
 * </p>
 */

public interface VideoClipManagementFacade {

    /**
     * clipVideo:剪辑上传到FastDFS的视频
     * 返回准备下载到本地的信息
     * @return List<Object>
     */
    List<Object> clipVideo(String localUrl,  String videoCutSite, Long sourceId, String fileType,Long uId);

    /**
     * concatVideo:视频整合
     * @param localUrl 本地地址
     * @return UpLoadFile 整合后的视频
     */
    UpLoadFile concatVideo(String localUrl, Long sourceId, Long... videoIds);

    /**
     * intraVideo:获取合并的视频的剪辑路径
     * @param id
     * @return String
     */
    String  intraVideo(Long id);

    /**
     * getVideoBySourceId:根据sourceId获取视频
     * @param sourceId   参考id
     * @return List<UpLoadFile>
     */
    List<UpLoadFile> getVideoBySourceId(Long sourceId);

    /**
     * getVideoById:通过视频id获取视频
     * @param videoId   视频id
     * @return UpLoadFile  返回找到的视频
     */
    public UpLoadFile getVideoById(Long videoId);

    /**
     * getAllTime:获取视频时长
     * @param localUrl  视频本地路径
     * @return String   视频时长
     */
    String getAllTime(String localUrl);

    /**
     *获取视频截屏
     * @param targetPath  目标视频的路径
     * @param videoId     视频id
     * @return UpLoadFile
     */
    public UpLoadFile screenshotFromVideo(String targetPath, Long videoId);
}

package velvonix.facade.fileProcessing.service;

/**
 * <p>
 * title:VideoClipFacade 视频剪辑的门面接口
 * </p>
 * <p>
 * description:视频剪辑接口
 * </p>
 */
public interface VideoClipFacade {

    /**
     * 视频拼接（多个拼成一个）
     * @param targetPath 材料视频路径
     * @return          返回生成文件路径
     */
    String concatVideo(String... targetPath);

    /**
     * 视频剪辑
     * @param targetPath    目标视频路径
     * @param cutSiteStart  视频从哪里开始
     * @param cutSiteEnd    视频在哪里结束
     * @return              剪辑视频成功则返回新的本地路径，否则返回null
     */
    String clipVideo(String targetPath, String cutSiteStart, String cutSiteEnd);

    /**
     * 获取视频时长
     * @param targetPath 目标视频路径
     * @return           视频时长
     */
    String allTimeOfVideo(String targetPath);

    /**
     * 视频截屏
     * @param targetPath 目标视频路径
     * @return           截屏路径
     */
    String screenshotFromVideo(String targetPath);

}

package velvonix.facade.fileProcessing.service;

import velvonix.facade.fileProcessing.entity.UpLoadFile;

/**
 * <p>
 * title:FileManagementFacade 文件管理门面
 * </p>
 * <p>
 * description: 文件管理 门面接口
 * </p>
 */
public interface FileManagementFacade {

	/**
	 * upLoad:文件上传
	 * @param localUrl  本地url
	 * @return String[] 上传成功，将其主路径存入数组
	 */
	public String[] upLoad(String localUrl);


	/**
	 * upLoadVideo:视频上传
	 * @param localUrl
	 * @param customName
	 * @param fileType
	 * @param md5
	 * @param sourceId
	 * @param uId
	 * @return UpLoadFile
	 */
	public UpLoadFile upLoadVideo(String localUrl, String customName, String fileType, String md5,  Long sourceId,
			Long uId);

	/**
	 * downloadFile:文件下载
	 * @param targetGroupName 目标组
	 * @param netAccessUrl    主路径
	 * @return byte[]         文件流
	 */
	public byte[] downloadFile(String targetGroupName, String netAccessUrl);

	/**
	 * deleteFile:文件删除
	 * @param targetGroupName  目标组
	 * @param netAccessUrl     主路径
	 * @return boolean         删除成功则返回true
	 */
	public boolean deleteFile(String targetGroupName, String netAccessUrl);


	/**
	 * getMD5:获取文件md5值
	 * @param localUrl  本地url
	 * @return String   返回md5值
	 */
	public String getMD5(String localUrl);
	

	/**
	 * persistenceNewVideo:拼装入数据库的对象
	 * @param fastDFSVideoPath  FastDFS中的视频路径
	 * @param upLoadFile        新数据的upLoadFile对象
	 * @return UpLoadFile       入数据库的upLoadFile对象
	 */
	public UpLoadFile persistenceNewVideo(String[] fastDFSVideoPath, UpLoadFile upLoadFile);
	

	/**
	 * upLoadImg:FastDFS 图片上传
	 * @param localUrl   本地url
	 * @return UpLoadFile
	 */
	public UpLoadFile upLoadImg(String localUrl);
	
	
	/**
	 * getUpLoadFileById:根据id获取上传文件
	 * @param id  传入的引用id
	 * @return UpLoadFile
	 */
	public UpLoadFile getUpLoadFileById(Long id);
}

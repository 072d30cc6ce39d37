package velvonix.facade.fileProcessing.service;

/**
 * <p>
 * title:FastDFSManagementFacade FastDFS的操作门面
 * </p>
 * <p>
 * description:FastDFS文件操作接口
 * </p>
 */
public interface FastDFSManagementFacade {
	/**
	 * uploadFileBytes:FastDFS文件上传
	 * @param targetGroupName  目标组
	 * @param fileExtName      文件扩展名
	 * @param fileByte         文件字节流
	 * @return String          返回的主路径
	 */
	public String uploadFileBytes(String targetGroupName, String fileExtName, byte[] fileByte);


	/**
	 * downLoadFile:FastDFS文件下载
	 * @param fileId  主路径(fileId)
	 * @return byte[]         字节流
	 */
	public byte[] downLoadFile(String fileId);

	
	/**
	 * uploadFile:FastDFS文件上传
	 * @param targetGroupName  目标组
	 * @param localUrl         本地文件名称
	 * @return String          返回的主路径
	 */
	public String uploadFile(String targetGroupName, String localUrl);

	
	/**
	 * deleteFile:FastDFS删除文件
	 * @param fileId   主路径  例："/ab/a1/1.jpg"
	 * @return int             删除结果
	 */
	public int deleteFile(String fileId);
	
}

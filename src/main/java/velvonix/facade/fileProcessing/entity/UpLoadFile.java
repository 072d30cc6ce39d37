/*
 * Holds the record of one uploaded file as mutable properties on top of BaseEntity, which provides
 * the id that two of the constructors assign. Setters store values as given with no checks, so
 * every field stays null until it is set. The FileManagementFacade and VideoClipManagementFacade
 * methods accept and return this type.
 */
package velvonix.facade.fileProcessing.entity;

import java.io.File;

import velvonix.common.entity.BaseEntity;

/**
 * <p>
 * title:UpLoadFile 在线文件上传模块的中文名
 * </p>
 */
public class UpLoadFile extends BaseEntity {


	private Long sourceId;

	private Long intraId;
	private String localUrl; // 本地url
	private String customName; // 自定义名称
	private String fileType; // 文件类型
	private String netAccessUrl;
	private String mappingUrl;
	private String coverImg;
	private Long imgId; // 图片id
	private String allTime; // 视频长度
	private Long uId;
	private String md5;
	private String templeUrl;
	/**
	 * Keeps a java.io.File reference alongside the string paths. Nothing here ties it to localUrl,
	 * so the two can disagree if they are set separately.
	 */
	private File file;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public Long getSourceId() {
		return sourceId;
	}

	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}

	public Long getuId() {
		return uId;
	}

	public void setuId(Long uId) {
		this.uId = uId;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public Long getIntraId() {
		return intraId;
	}

	public void setIntraId(Long intraId) {
		this.intraId = intraId;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getNetAccessUrl() {
		return netAccessUrl;
	}

	public void setNetAccessUrl(String netAccessUrl) {
		this.netAccessUrl = netAccessUrl;
	}

	public String getMappingUrl() {
		return mappingUrl;
	}

	public void setMappingUrl(String mappingUrl) {
		this.mappingUrl = mappingUrl;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public String getTempleUrl() {
		return templeUrl;
	}

	public void setTempleUrl(String templeUrl) {
		this.templeUrl = templeUrl;
	}

	public Long getImgId() {
		return imgId;
	}

	public void setImgId(Long imgId) {
		this.imgId = imgId;
	}

	public String getAllTime() {
		return allTime;
	}

	public void setAllTime(String allTime) {
		this.allTime = allTime;
	}

	public UpLoadFile() {
	}

	/**
	 * Sets only the inherited id and the custom name, and every other field stays null. A literal
	 * null as the second argument does not compile without a cast, because it matches both this
	 * overload and the (Long, Long) one.
	 */
	public UpLoadFile(Long id, String customName) {
		this.id = id;
		this.customName = customName;
	}

	/**
	 * Sets only the inherited id and intraId, leaving the rest null.
	 */
	public UpLoadFile(Long id, Long intraId) {
		this.id = id;
		this.intraId = intraId;
	}

	@Override
	public String toString() {
		// Lists every field declared here but not the inherited id. A null field prints as "null",
		// and file prints through File.toString, which gives its path.
		return "UpLoadFile [sourceId=" + sourceId + ", intraId=" + intraId + ", localUrl=" + localUrl
				+ ", customName=" + customName + ", fileType=" + fileType + ", netAccessUrl=" + netAccessUrl
				+ ", mappingUrl=" + mappingUrl + ", coverImg=" + coverImg + ", imgId=" + imgId + ", allTime=" + allTime
				+ ", uId=" + uId + ", md5=" + md5 + ", templeUrl=" + templeUrl + ", file=" + file + "]";
	}

}

/*
 * Links local files, FastDFS storage and the upload_file table. The low-level methods take a full
 * storage file id and run through call, which turns any exception into the FILE_IS_NOT_UPLOAD
 * error. The higher-level methods split that id into a group and a path, and join them back when
 * needed. A video upload checks the local file, stores it, and only then inserts a row, writing
 * the generated id back onto the same UpLoadFile object.
 */
package velvonix.facade.fileProcessing.service.impl;

import java.io.File;
import java.nio.file.*;
import java.util.Objects;

import org.csource.fastdfs.ClientGlobal;
import org.csource.fastdfs.StorageClient1;
import org.springframework.beans.factory.annotation.*;
import org.springframework.jdbc.core.*;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

import velvonix.facade.account.exception.FileprocessingBizException;
import velvonix.facade.fileProcessing.entity.UpLoadFile;
import velvonix.facade.fileProcessing.service.*;

/** <p>title:FileManagementFacadeImpl FastDFS操作与文件管理实现</p> */
@Service
public class FileManagementFacadeImpl implements FastDFSManagementFacade, FileManagementFacade {

	/**
	 * Lets the storage lambdas throw checked exceptions, which call translates.
	 */
	private interface Call<T> {
		T run(StorageClient1 client) throws Exception;
	}

	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Sets the tracker list in the client's global state, which every StorageClient1 created later
	 * relies on.
	 */
	public FileManagementFacadeImpl(@Value("${fdfs.tracker}") String tracker) throws Exception {
		ClientGlobal.initByTrackers(tracker);
	}

	/** the client opens and closes a tracker connection for each call */
	private <T> T call(Call<T> call) {
		try {
			return call.run(new StorageClient1());
		} catch (Exception e) {
			throw FileprocessingBizException.FILE_IS_NOT_UPLOAD.print();
		}
	}

	public String uploadFileBytes(String targetGroupName, String fileExtName, byte[] fileByte) {
		// A null file id from the client turns into an exception inside call instead of a null
		// return value.
		return call(client -> Objects.requireNonNull(client.upload_file1(targetGroupName, fileByte, fileExtName, null)));
	}

	public byte[] downLoadFile(String fileId) {
		// This call is not wrapped in requireNonNull, so a missing file gives null rather than an
		// exception.
		return call(client -> client.download_file1(fileId));
	}

	public String uploadFile(String targetGroupName, String localUrl) {
		// a null extension: the client takes the file's own
		return call(client -> Objects.requireNonNull(client.upload_file1(targetGroupName, localUrl, null, null)));
	}

	public int deleteFile(String fileId) {
		return call(client -> client.delete_file1(fileId));
	}

	public String[] upLoad(String localUrl) {
		if (!new File(localUrl).isFile()) {
			throw FileprocessingBizException.FILE_IS_NOT_EXIST.print();
		}
		// Splits at the first slash only, so "g/a/b.txt" gives ["g", "a/b.txt"].
		return uploadFile(null, localUrl).split("/", 2);
	}

	public UpLoadFile upLoadVideo(String localUrl, String customName, String fileType, String md5, Long sourceId,
			Long uId) {
		UpLoadFile upLoadFile = new UpLoadFile(null, customName);
		upLoadFile.setLocalUrl(localUrl);
		upLoadFile.setFileType(fileType);
		upLoadFile.setMd5(md5);
		upLoadFile.setSourceId(sourceId);
		upLoadFile.setuId(uId);
		return persistenceNewVideo(upLoad(localUrl), upLoadFile);
	}

	public byte[] downloadFile(String targetGroupName, String netAccessUrl) {
		return downLoadFile(targetGroupName + "/" + netAccessUrl);
	}

	public boolean deleteFile(String targetGroupName, String netAccessUrl) {
		// Any nonzero status, such as the one for a file that is already deleted, gives false.
		return deleteFile(targetGroupName + "/" + netAccessUrl) == 0;
	}

	public String getMD5(String localUrl) {
		try {
			// Reads the whole file into memory, and any failure, including a null path, becomes
			// FILE_IS_NOT_EXIST.
			return DigestUtils.md5DigestAsHex(Files.readAllBytes(Paths.get(localUrl)));
		} catch (Exception e) {
			throw FileprocessingBizException.FILE_IS_NOT_EXIST.print();
		}
	}

	/**
	 * Expects a [group, path] pair as returned by upLoad, and changes and returns the object it is
	 * given.
	 */
	public UpLoadFile persistenceNewVideo(String[] fastDFSVideoPath, UpLoadFile upLoadFile) {
		upLoadFile.setNetAccessUrl(fastDFSVideoPath[1]);
		upLoadFile.setMappingUrl(String.join("/", fastDFSVideoPath));
		// Insert columns come from the table metadata and are matched to bean properties; the
		// generated key becomes the id.
		upLoadFile.setId(new SimpleJdbcInsert(jdbcTemplate).withTableName("upload_file").usingGeneratedKeyColumns("id")
				.executeAndReturnKey(new BeanPropertySqlParameterSource(upLoadFile)).longValue());
		return upLoadFile;
	}

	public UpLoadFile upLoadImg(String localUrl) {
		// The file type is the text after the last dot, so "a/b.png" gives "png"; with no dot it
		// is the whole path.
		return upLoadVideo(localUrl, null, localUrl.substring(localUrl.lastIndexOf('.') + 1), null, null, null);
	}

	public UpLoadFile getUpLoadFileById(Long id) {
		// An empty result gives null rather than an exception, and columns map to properties with
		// underscores turned into camelCase.
		return jdbcTemplate.query("select * from upload_file where id = ?", new BeanPropertyRowMapper<>(UpLoadFile.class),
				id).stream().findFirst().orElse(null);
	}
}

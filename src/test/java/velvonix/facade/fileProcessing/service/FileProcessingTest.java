package velvonix.facade.fileProcessing.service;

import static org.junit.Assert.*;

import java.nio.file.Files;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import velvonix.config.FileProcessingConfig;
import velvonix.facade.account.exception.FileprocessingBizException;
import velvonix.facade.fileProcessing.entity.UpLoadFile;

public class FileProcessingTest {

	static AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(FileProcessingConfig.class);
	static FastDFSManagementFacade fastDFS = context.getBean(FastDFSManagementFacade.class);
	static FileManagementFacade fileManagement = context.getBean(FileManagementFacade.class);
	byte[] bytes = "hello".getBytes();

	String file(String suffix) throws Exception {
		return Files.write(Files.createTempFile("test", suffix), bytes).toString();
	}

	@Test
	public void bizExceptionFormatsAndPrintsCopies() {
		assertEquals("no a", FileprocessingBizException.FILE_IS_NOT_EXIST.newInstance("no %s", "a").print().getMessage());
	}

	@Test
	public void storesFetchesAndDeletes() throws Exception {
		String fileId = fastDFS.uploadFileBytes(null, "txt", bytes);
		assertArrayEquals(bytes, fastDFS.downLoadFile(fileId));
		assertEquals(0, fastDFS.deleteFile(fileId));
		String[] paths = fileManagement.upLoad(file(".txt"));
		assertArrayEquals(bytes, fileManagement.downloadFile(paths[0], paths[1]));
		assertTrue(fileManagement.deleteFile(paths[0], paths[1]));
		assertNull(fileManagement.downloadFile(paths[0], paths[1]));
		assertFalse(fileManagement.deleteFile(paths[0], paths[1]));
		assertEquals("5d41402abc4b2a76b9719d911017c592", fileManagement.getMD5(file(".txt")));
		assertEquals("不存在文件", assertThrows(FileprocessingBizException.class, () -> fileManagement.upLoad("/no")).getMessage());
	}

	@Test
	public void recordsUploads() throws Exception {
		UpLoadFile saved = fileManagement.upLoadVideo(file(".mp4"), "name", "mp4", "md5", 1L, 2L);
		assertEquals(saved.toString(), fileManagement.getUpLoadFileById(saved.getId()).toString());
		assertArrayEquals(bytes, fastDFS.downLoadFile(saved.getMappingUrl()));
		assertEquals("png", fileManagement.getUpLoadFileById(fileManagement.upLoadImg(file(".png")).getId()).getFileType());
	}
}

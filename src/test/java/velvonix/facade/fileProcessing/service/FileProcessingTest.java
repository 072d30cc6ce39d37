/*
 * Integration tests that run against the real beans, so they need the configured database, a
 * FastDFS tracker and ffmpeg on the path. One static context serves every test. Temporary files
 * holding the bytes of "hello" are used as uploads, and the video test builds a three-second clip
 * with ffmpeg's test source.
 */
package velvonix.facade.fileProcessing.service;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.List;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import velvonix.config.FileProcessingConfig;
import velvonix.facade.account.exception.FileprocessingBizException;
import velvonix.facade.fileProcessing.entity.UpLoadFile;

public class FileProcessingTest {

	static AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(FileProcessingConfig.class);
	static FastDFSManagementFacade fastDFS = context.getBean(FastDFSManagementFacade.class);
	static FileManagementFacade fileManagement = context.getBean(FileManagementFacade.class);
	static VideoClipManagementFacade videoClipManagement = context.getBean(VideoClipManagementFacade.class);
	byte[] bytes = "hello".getBytes();

	String file(String suffix) throws Exception {
		// The suffix matters because uploads keep the file's own extension and upLoadImg reads the
		// file type from it.
		return Files.write(Files.createTempFile("test", suffix), bytes).toString();
	}

	@Test
	public void bizExceptionFormatsAndPrintsCopies() {
		assertEquals("no a", FileprocessingBizException.FILE_IS_NOT_EXIST.newInstance("no %s", "a").print().getMessage());
	}

	@Test
	public void storesFetchesAndDeletes() throws Exception {
		// Tests the raw file-id methods first, then the group-and-path methods built on them.
		String fileId = fastDFS.uploadFileBytes(null, "txt", bytes);
		assertArrayEquals(bytes, fastDFS.downLoadFile(fileId));
		assertEquals(0, fastDFS.deleteFile(fileId));
		String[] paths = fileManagement.upLoad(file(".txt"));
		assertArrayEquals(bytes, fileManagement.downloadFile(paths[0], paths[1]));
		assertTrue(fileManagement.deleteFile(paths[0], paths[1]));
		// After deletion a download returns null, and a second delete reports false.
		assertNull(fileManagement.downloadFile(paths[0], paths[1]));
		assertFalse(fileManagement.deleteFile(paths[0], paths[1]));
		// Hashes a fresh file holding the same bytes and compares the result with a fixed hex
		// digest.
		assertEquals("5d41402abc4b2a76b9719d911017c592", fileManagement.getMD5(file(".txt")));
		// A path that is not a regular file fails before any upload, with FILE_IS_NOT_EXIST's
		// message.
		assertEquals("不存在文件", assertThrows(FileprocessingBizException.class, () -> fileManagement.upLoad("/no")).getMessage());
	}

	@Test
	public void recordsUploads() throws Exception {
		UpLoadFile saved = fileManagement.upLoadVideo(file(".mp4"), "name", "mp4", "md5", 1L, 2L);
		assertEquals(saved.toString(), fileManagement.getUpLoadFileById(saved.getId()).toString());
		// The mapping URL is the complete file id, so it works with the raw download.
		assertArrayEquals(bytes, fastDFS.downLoadFile(saved.getMappingUrl()));
		assertEquals("png", fileManagement.getUpLoadFileById(fileManagement.upLoadImg(file(".png")).getId()).getFileType());
	}

	@Test
	public void clipsJoinsAndScreenshotsVideos() throws Exception {
		String video = file(".mp4");
		assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=3",
				"-pix_fmt", "yuv420p", video).inheritIO().start().waitFor());
		// A unique source id means getVideoBySourceId sees only this run's clip row and joined
		// row.
		long sourceId = System.nanoTime();
		List<Object> clip = videoClipManagement.clipVideo(video, "00:00:01,00:00:02", sourceId, "mp4", 3L);
		UpLoadFile clipFile = videoClipManagement.getVideoById(((UpLoadFile) clip.get(0)).getId());
		// Cutting from 1 s to 2 s leaves one second.
		assertEquals("00:00:01.00", clipFile.getAllTime());
		assertArrayEquals(Files.readAllBytes(Paths.get(clipFile.getLocalUrl())),
				fileManagement.downloadFile((String) clip.get(1), (String) clip.get(2)));
		// Clipping a missing file returns null rather than throwing.
		assertNull(context.getBean(VideoClipFacade.class).clipVideo("/no.mp4", "00:00:01", "00:00:02"));
		UpLoadFile joined = videoClipManagement.concatVideo(video, sourceId, clipFile.getId());
		// Three seconds of source plus the one-second clip gives four seconds.
		assertEquals("00:00:04.00", joined.getAllTime());
		assertEquals(joined.getLocalUrl(), videoClipManagement.intraVideo(clipFile.getId()));
		assertNull(videoClipManagement.intraVideo(joined.getId()));
		// Index 1 is used because the clip row was inserted first and has the lower id.
		assertEquals(joined.toString(), videoClipManagement.getVideoBySourceId(sourceId).get(1).toString());
		assertThrows(FileprocessingBizException.class, () -> videoClipManagement.getAllTime("/no.mp4"));
		UpLoadFile cover = videoClipManagement.screenshotFromVideo(video, joined.getId());
		// The cover fields on the returned object match the reloaded row.
		assertEquals(cover.toString(), videoClipManagement.getVideoById(joined.getId()).toString());
		assertEquals(-40, fastDFS.downLoadFile(cover.getCoverImg())[1]); // JPEG
	}
}

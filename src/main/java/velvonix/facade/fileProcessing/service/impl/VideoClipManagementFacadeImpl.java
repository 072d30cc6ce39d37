/*
 * Runs the ffmpeg command line to cut, join, measure and screenshot videos, and records the
 * results through FileManagementFacade. Each ffmpeg job writes into a fresh temporary file and
 * returns that file's path, or null when ffmpeg fails. The recording methods pass that path to
 * save, which hashes, measures, uploads and inserts it. The join then points each input row at the
 * joined row through intra_id. The screenshot links a video to its cover through cover_img and
 * img_id.
 */
package velvonix.facade.fileProcessing.service.impl;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.*;
import org.springframework.stereotype.Service;

import velvonix.facade.account.exception.FileprocessingBizException;
import velvonix.facade.fileProcessing.entity.UpLoadFile;
import velvonix.facade.fileProcessing.service.*;

/** <p>title:VideoClipManagementFacadeImpl 视频剪辑(ffmpeg)与剪辑管理实现</p> */
@Service
public class VideoClipManagementFacadeImpl implements VideoClipFacade, VideoClipManagementFacade {

	@Autowired
	private FileManagementFacade fileManagementFacade;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	/** runs ffmpeg into a new temporary file: its path, or for a null suffix its output; null when it fails */
	private String ffmpeg(String suffix, String... args) {
		// -nostdin keeps ffmpeg from reading the console, and -y lets it overwrite the temporary
		// file that createTempFile has already created.
		List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y"));
		command.addAll(Arrays.asList(args));
		try {
			String target = suffix == null ? null : File.createTempFile("video", suffix).getPath();
			if (target != null) {
				// The target path goes last so that ffmpeg treats it as the output.
				command.add(target);
			}
			Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
			// The merged stderr carries ffmpeg's log, and reading all of it before waitFor stops a
			// full pipe from stalling the process.
			String output = new Scanner(process.getInputStream()).useDelimiter("\\A").next();
			return process.waitFor() != 0 ? null : target == null ? output : target;
		} catch (IOException | InterruptedException e) {
			return null;
		}
	}

	public String concatVideo(String... targetPath) {
		List<String> list = new ArrayList<>();
		for (String path : targetPath) {
			// Builds the concat-demuxer list lines, and the -safe 0 option below allows these
			// absolute paths.
			list.add("file '" + new File(path).getAbsolutePath() + "'");
		}
		try {
			return ffmpeg(".mp4", "-f", "concat", "-safe", "0", "-i",
					Files.write(Files.createTempFile("video", ".txt"), list).toString());
		} catch (IOException e) {
			return null;
		}
	}

	public String clipVideo(String targetPath, String cutSiteStart, String cutSiteEnd) {
		// Both times come after -i, so they bound the output: "00:00:01" to "00:00:02" gives one
		// second.
		return ffmpeg(".mp4", "-i", targetPath, "-ss", cutSiteStart, "-to", cutSiteEnd);
	}

	public String allTimeOfVideo(String targetPath) {
		// -t 0 into the null muxer writes nothing, because only the log with the input's duration
		// is needed.
		String output = ffmpeg(null, "-i", targetPath, "-t", "0", "-f", "null", "-");
		if (output == null) {
			throw FileprocessingBizException.FILE_IS_NOT_EXIST.print();
		}
		// From "Duration: 00:00:03.00, start: ..." this returns "00:00:03.00".
		return output.split("Duration: ")[1].split(",")[0];
	}

	public String screenshotFromVideo(String targetPath) {
		return ffmpeg(".jpg", "-i", targetPath, "-frames:v", "1");
	}

	/** upload and record a new video */
	private UpLoadFile save(String localUrl, Long sourceId, String fileType, Long uId) {
		UpLoadFile upLoadFile = new UpLoadFile();
		// Because hashing comes first, a null path from a failed ffmpeg job shows up as
		// FILE_IS_NOT_EXIST.
		upLoadFile.setMd5(fileManagementFacade.getMD5(localUrl));
		upLoadFile.setCustomName(new File(localUrl).getName());
		upLoadFile.setLocalUrl(localUrl);
		upLoadFile.setSourceId(sourceId);
		upLoadFile.setFileType(fileType);
		upLoadFile.setuId(uId);
		upLoadFile.setAllTime(allTimeOfVideo(localUrl));
		return fileManagementFacade.persistenceNewVideo(fileManagementFacade.upLoad(localUrl), upLoadFile);
	}

	public List<Object> clipVideo(String localUrl, String videoCutSite, Long sourceId, String fileType, Long uId) {
		// Expects "start,end", and each part is passed to ffmpeg unchanged.
		String[] cutSite = videoCutSite.split(",");
		UpLoadFile upLoadFile = save(clipVideo(localUrl, cutSite[0], cutSite[1]), sourceId, fileType, uId);
		// For the mapping URL "g/a/b.mp4", the list holds the record, "g" and "a/b.mp4".
		return Arrays.asList(upLoadFile, upLoadFile.getMappingUrl().split("/")[0], upLoadFile.getNetAccessUrl());
	}

	public UpLoadFile concatVideo(String localUrl, Long sourceId, Long... videoIds) {
		// The local video comes first, followed by each id's file in argument order.
		UpLoadFile upLoadFile = save(concatVideo(Stream.concat(Stream.of(localUrl),
				Stream.of(videoIds).map(id -> getVideoById(id).getLocalUrl())).toArray(String[]::new)), sourceId, null, null);
		for (Long id : videoIds) {
			// Links each input row to the joined row, which is the link intraVideo follows.
			jdbcTemplate.update("update upload_file set intra_id = ? where id = ?", upLoadFile.getId(), id);
		}
		return upLoadFile;
	}

	public String intraVideo(Long id) {
		Long intraId = getVideoById(id).getIntraId();
		// Null when the video was never joined into another one.
		return intraId == null ? null : getVideoById(intraId).getLocalUrl();
	}

	public List<UpLoadFile> getVideoBySourceId(Long sourceId) {
		return jdbcTemplate.query("select * from upload_file where source_id = ? order by id",
				new BeanPropertyRowMapper<>(UpLoadFile.class), sourceId);
	}

	public UpLoadFile getVideoById(Long videoId) {
		return fileManagementFacade.getUpLoadFileById(videoId);
	}

	public String getAllTime(String localUrl) {
		return allTimeOfVideo(localUrl);
	}

	public UpLoadFile screenshotFromVideo(String targetPath, Long videoId) {
		UpLoadFile img = fileManagementFacade.upLoadImg(screenshotFromVideo(targetPath));
		UpLoadFile video = getVideoById(videoId);
		// The returned object is updated in memory to match the row written next.
		video.setCoverImg(img.getMappingUrl());
		video.setImgId(img.getId());
		jdbcTemplate.update("update upload_file set cover_img = ?, img_id = ? where id = ?", img.getMappingUrl(), img.getId(),
				videoId);
		return video;
	}
}

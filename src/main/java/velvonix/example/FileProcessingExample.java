/*
 * Command-line run of the whole pipeline, where args[0] is a local video path and args[1] is a cut
 * such as "00:00:01,00:00:02". It uploads and records the video and prints its length. It then
 * records a clip and sets a screenshot as the cover of the original record. Finally it joins the
 * original with the clip and downloads the clip back from storage.
 */
package velvonix.example;

import java.util.List;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import velvonix.config.FileProcessingConfig;
import velvonix.facade.fileProcessing.entity.UpLoadFile;
import velvonix.facade.fileProcessing.service.*;

/** <p>title:FileProcessingExample 示例，参数：视频路径 start,end</p> */
public class FileProcessingExample {

	public static void main(String[] args) {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(FileProcessingConfig.class)) {
			FileManagementFacade fileManagement = context.getBean(FileManagementFacade.class);
			VideoClipManagementFacade videoClipManagement = context.getBean(VideoClipManagementFacade.class);
			UpLoadFile video = fileManagement.upLoadVideo(args[0], "example", "video", fileManagement.getMD5(args[0]), 1L, 1L);
			System.out.println(video + "\nlength: " + videoClipManagement.getAllTime(args[0]));
			List<Object> clip = videoClipManagement.clipVideo(args[0], args[1], 1L, "video", 1L);
			System.out.println(clip + "\n" + videoClipManagement.screenshotFromVideo(args[0], video.getId()));
			// Index 0 of the clip list is its record, and indexes 1 and 2 are the group and path
			// used for the download below.
			System.out.println(videoClipManagement.concatVideo(args[0], 1L, ((UpLoadFile) clip.get(0)).getId()));
			System.out.println("clip downloaded: " + fileManagement.downloadFile((String) clip.get(1), (String) clip.get(2)).length);
		}
	}
}

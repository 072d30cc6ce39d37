/*
 * Defines file-processing business errors on top of BizException. Two shared constants carry fixed
 * codes and messages, one for a missing file and one for a failed upload. Callers get per-use
 * exceptions from them through newInstance or print, so the constants themselves are never
 * changed.
 */
package velvonix.facade.account.exception;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import velvonix.common.exceptions.BizException;

public class FileprocessingBizException extends BizException{
	
	private static final long serialVersionUID = 1L;

	private static final Log log = LogFactory.getLog(FileprocessingBizException.class);
	
	
	/**
	 * 不存在文件
	 */
	public static final FileprocessingBizException FILE_IS_NOT_EXIST = new FileprocessingBizException( 90010001 , "不存在文件");
	
	
	/**
	 * 上传失败
	 */
	public static final FileprocessingBizException FILE_IS_NOT_UPLOAD = new FileprocessingBizException( 90010002 , "上传失败");
	
	public FileprocessingBizException() {
		super();
	}

	public FileprocessingBizException(int code, String msgFormat, Object... args) {
		super(code, msgFormat, args);
	}
	
	public FileprocessingBizException( int code, String msg ){
		super( code, msg );
	}
	
	/**
	 * Builds a new exception with this instance's inherited code and a newly formatted message,
	 * leaving this instance as it was.
	 */
	public FileprocessingBizException newInstance( String msgFormat, Object... args ){
		return new FileprocessingBizException( code, msgFormat, args );
	}
	
	/**
	 * Logs the inherited code and msg at info level, then returns a fresh copy with the same code
	 * and message instead of this instance.
	 */
	public FileprocessingBizException print(){
		log.info( "==>BizException, code:"+ code + ", msg:" + msg );
		return new FileprocessingBizException(code, msg);
	}
}

/*
 * Unchecked business error that carries a numeric code and its message, which can be built with
 * String.format.
 */
package velvonix.common.exceptions;

/** <p>title:BizException 业务异常基类</p> */
public class BizException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	protected int code;

	protected String msg;

	/**
	 * Leaves code at zero and the message null.
	 */
	public BizException() {
	}

	public BizException(int code, String msgFormat, Object... args) {
		this(code, String.format(msgFormat, args));
	}

	public BizException(int code, String msg) {
		super(msg);
		this.code = code;
		this.msg = msg;
	}
}

package com.zentezo.boc.util.charset;

import org.mozilla.intl.chardet.nsDetector;
import org.mozilla.intl.chardet.nsICharsetDetectionObserver;

/**
 * <br>
 * 类描述: 字符集检测器,在{@link nsDetector}之上保存检测器确定的字符集<br>
 * 功能详细描述: <br>
 * 检测器确定字符集时通过{@link #Notify(String)}通知本对象,{@link #getCharset()}返回该字符集.
 * 
 */
public class CharsetDetector extends nsDetector implements
		nsICharsetDetectionObserver {

	/**
	 * 检测器确定的字符集,未确定时为空字串
	 */
	private String charset = "";

	/**
	 * 构造器,检测所有语言,并把自己注册为检测结果的观察者
	 */
	public CharsetDetector() {
		Init(this);
	}

	/**
	 * 检测器确定字符集时调用
	 * 
	 * @param charset 确定的字符集
	 */
	public void Notify(String charset) {
		this.charset = charset;
	}

	/**
	 * 取得检测器确定的字符集
	 * 
	 * @return 确定的字符集,检测器未确定时返回空字串
	 */
	public String getCharset() {
		return charset;
	}
}

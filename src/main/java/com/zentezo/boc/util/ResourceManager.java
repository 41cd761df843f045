/*
 * Loads a properties file kept beside this class on the classpath once, lazily, and serves its
 * string values by key. getInstance creates the single instance under the class lock, and every
 * later getValue reads the same loaded Properties.
 */
package com.zentezo.boc.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * <br>
 * 类描述: 资源管理类,读取类路径中与本类同包的资源属性文件"<code>resource.properties</code>"
 * <p>
 * 此操作为单例,属性文件只在首次调用{@link #getInstance()}时读取一次 <br>
 * 
 */
public class ResourceManager {

	/**
	 * 资源属性文件的名称,相对于本类所在的包
	 */
	private static final String RESOURCE_FILENAME = "resource.properties";

	/**
	 * 惟一的实例
	 */
	private static ResourceManager instance = null;

	/**
	 * 读取的属性
	 */
	private Properties properties = new Properties();

	/**
	 * 构造器,读取资源属性文件
	 */
	private ResourceManager() {
		InputStream in = ResourceManager.class
				.getResourceAsStream(RESOURCE_FILENAME);
		try {
			properties.load(in);
			in.close();
		} catch (IOException ex) {
			// A read failure escapes the constructor, so getInstance never assigns the instance
			// and the next call tries loading again.
			throw new IllegalStateException("fail to read the resource file "
					+ RESOURCE_FILENAME, ex);
		}
	}

	/**
	 * 取得惟一的实例
	 * 
	 * @return
	 */
	public synchronized static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/**
	 * 取得属性<code>key</code>的值
	 * 
	 * @param key 属性名
	 * @return 属性的值,没有此属性时返回null
	 */
	public String getValue(String key) {
		return properties.getProperty(key);
	}
}

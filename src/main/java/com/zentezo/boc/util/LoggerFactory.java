package com.zentezo.boc.util;

import java.net.URL;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * <br>
 * 类描述: 日志类工厂,负责生产全局惟一的读取配置文件后配置好的{@link Logger}
 * <p>
 * 此操作为单例 <br>
 * 功能详细描述: <br>
 * <p>
 * 日志属性文件的位置由{@link ResourceManager}中的"<code>logger.config.filename</code>"属性给出,
 * 该文件通过当前线程的类加载器在类路径中查找.
 * 
 */
public class LoggerFactory {

	/**
	 * 日志对象
	 */
	private static Logger logger = null;

	/**
	 * 构造器
	 */
	private LoggerFactory() {

	}

	/**
	 * 取得名为"TraceLogger"的全局logger,首次调用时初始化log4j配置
	 * 
	 * @return
	 */
	public synchronized static Logger newInstance() {
		// The synchronized method makes sure log4j is configured only once, on the first call;
		// later calls return the same logger.
		if (logger == null) {
			logger = Logger.getLogger("TraceLogger");// 以指定名称取得日志记录器实例
			initByPropertyFile();// 初始化log4j环境配置
		}
		return logger;
	}

	/**
	 * 设置log4j属性
	 */
	private static void initByPropertyFile() {
		ResourceManager rm = ResourceManager.getInstance();
		// The config name is looked up through the context class loader, so the file must be on
		// that loader's classpath.
		URL logFileURL = Thread.currentThread().getContextClassLoader()
				.getResource(rm.getValue("logger.config.filename"));

		PropertyConfigurator.configure(logFileURL);
	}

}

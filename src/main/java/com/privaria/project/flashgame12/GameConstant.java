/*
 * Shared static strings for update, advertisement and game identifiers, assignable at runtime,
 * plus two fixed endpoints for install and start statistics.
 */
package com.privaria.project.flashgame12;

public class GameConstant {

	//服务器
	public static String UPDATE_SERVER = "";
	public static String UPDATE_VERSION_JSON = "";
	public static String PACKAGE_NAME = "";
	public static String APK_NAME = "";
	public static String  ADVERTISEMENT_URL = "";
	public static String  ADVERTISEMENT_IMAGE_PATH = "";
	public static String  ADVERTISEMENT_IMAGE_NAME = "";
	public static String  GAMEID = "";
	
	/**
	 * Has no initializer, so it stays null until assigned.
	 */
	public static String updatefilename;
	public static final String INSTALLCOUNT = "http://203.0.113.1/userstat/installcount.php";//应用安装次数
	public static final String STARTCOUNT = "http://203.0.113.1/userstat/startcount.php";//应用启动次数
}

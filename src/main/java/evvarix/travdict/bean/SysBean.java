package evvarix.travdict.bean;

/**
 * Holds the server host and the TCP host as package-private strings.
 */
public class SysBean {
	/**
	 * 服务器地址
	 */
	String serverHost;

	/**
	 * tcp 服务地址
	 */
	String tcpHost;
}

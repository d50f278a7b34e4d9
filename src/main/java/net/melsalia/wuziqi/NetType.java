/*
 * Integer codes for connection kinds: unknown, Wi-Fi, 2G and 3G.
 */
package net.melsalia.wuziqi;

//
//要连接网络前，方便使用的常量定义
//
public class NetType
{
	
	
	// 只使用2G、3G、WIFI三种连接方式
	public static final int _UNKNOWN = 0;
	
	public static final int _WIFI = 1;
	
	public static final int _N2G = 2;
	public static final int _N3G = 3;

}

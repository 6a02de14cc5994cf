/*
 * Holds one process-wide, mutable switch that starts as false.
 */
package cn.zalvovo.joker.config;

public class AppConfig {
	public static boolean enabled = false;
}

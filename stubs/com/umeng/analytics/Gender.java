package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics' com.umeng.analytics.Gender (the SDK is not served by any
 * registry): the three genders a social account may report.
 */
public enum Gender {
	Male, Female, Unknown
}

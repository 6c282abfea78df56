/*
 * Stand-in for the ad SDK's notice kinds (an outside service, not rebuilt here).
 */
package com.fentalix.ads;

public enum NoticeType {
	ENoUseRight
}
